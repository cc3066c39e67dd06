/*
 * Pairs a view and a presenter for the radio page: the presenter loads radio news, and the view
 * shows the list, messages and the loading state.
 */
package cn.calberix.nhknews.newsradio;

import cn.calberix.nhknews.interfaces.BaseView;

import java.util.List;

public class RadioPageContract {

    public interface View extends BaseView<RadioPageContract.Presenter> {
        void showLoadingData();

        void finishLoadingData();

        void noticeNoneWifiNetwork();

        void showMessage(String info);

        void showNews(List<RadioNews> list);
    }

    public interface Presenter extends BaseView {
        void getRadioInfo();
    }
}
