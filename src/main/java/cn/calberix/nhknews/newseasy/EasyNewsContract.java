/*
 * Declares the two roles of the easy-news screen. The presenter loads pages on subscribe, refresh
 * and load-more. The view shows the first page, appended pages, an empty state, messages, and the
 * refresh and load-more indicators.
 */
package cn.calberix.nhknews.newseasy;

import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.interfaces.BasePresenter;
import cn.calberix.nhknews.interfaces.BaseView;

import java.util.List;

public interface EasyNewsContract {
    interface View extends BaseView<Presenter>{

        void setRefreshIndicator(boolean active);

        void cancelLoadingMore();

        void showInitNews(List<EasyNews> newsList);

        void addMoreNews(List<EasyNews> toAddedNewsList);

        void showNoData();

        void showLoadingError();

        void showAlreadyRefreshed();

        void showAddSuccessful();
    }

    interface Presenter extends BasePresenter {

        boolean isFirstLoad();

        void loadMoreNews();

        void refreshNews();
    }
}
