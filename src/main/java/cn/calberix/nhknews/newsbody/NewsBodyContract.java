package cn.calberix.nhknews.newsbody;

import cn.calberix.nhknews.interfaces.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */

public interface NewsBodyContract {
    /**
     * The view gets the finished body text to display.
     */
    interface View extends BaseView<Presenter>{
        void setNewsBody(String data);
    }
    /**
     * Each load method fetches a body from the given page URL.
     */
    interface Presenter {
        void loadOrdinaryNewsBody(String url);
        void loadEasyNewsBody(String url);
        /** Stops a load still running, so it no longer reaches the view. */
        void unsubscribe();
    }
}
