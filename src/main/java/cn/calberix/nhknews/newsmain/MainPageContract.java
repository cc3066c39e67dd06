/*
 * Pairs a presenter that fills lists it is handed with keywords, main news or a tag's news with
 * view callbacks that redraw, end the pull-to-refresh and hide the loading indicator.
 */
package cn.calberix.nhknews.newsmain;

import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.datamodel.keyword.KeywordItem;
import cn.calberix.nhknews.interfaces.BaseView;

import java.util.List;

public interface MainPageContract {
    interface View extends BaseView<Presenter> {
        void finishRefresh();

        void finishKeywordRefresh();

        void finishMainNewsRefresh();

        void cancleProgressBar();
    }

    interface Presenter {
        void getKeywords(List<KeywordItem> list);

        void getMainNews(List<News> list);

        void getTagNews(String tag, int initIndex, List<News> list);
    }
}
