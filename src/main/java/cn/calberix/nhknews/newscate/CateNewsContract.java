package cn.calberix.nhknews.newscate;

import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.interfaces.BaseView;

import java.util.List;

/**
 * Contract between the category news page and its presenter, keeping data loading out of the view.
 */
public interface CateNewsContract {

    interface Presenter {
        /**
         * tabPosition selects the tab and page the page index passed to the database query.
         */
        void loadMoreNews(int tabPosition, int page);

        void loadMoreNews();
    }

    interface View extends BaseView<Presenter>{
        void addMoreNews(List<News> moreNews);
        int getCurTabIndex();
        int getCurTabPosition();
    }
}
