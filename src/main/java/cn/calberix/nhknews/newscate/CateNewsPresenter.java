/*
 * Passes each category load from the view to the ordinary-news database and hands the result
 * straight back to the view, on the calling thread.
 */
package cn.calberix.nhknews.newscate;

import cn.calberix.nhknews.dboperation.NewsDaoOrdinary;

public class CateNewsPresenter implements CateNewsContract.Presenter {

    private CateNewsContract.View mView;
    private NewsDaoOrdinary mNewsDaoOrdinary;

    public CateNewsPresenter(CateNewsContract.View view) {
        mView = view;
        mNewsDaoOrdinary = new NewsDaoOrdinary();
        mView.setPresenter(this);
    }

    @Override
    public void loadMoreNews(int tabPosition, int page) {
        mView.addMoreNews(mNewsDaoOrdinary.query(tabPosition, page));
    }

    @Override
    public void loadMoreNews() {
        // getCurTabIndex advances the tab's counter, so this call fetches the next page.
        loadMoreNews(mView.getCurTabPosition(), mView.getCurTabIndex());
    }
}
