package cn.calberix.nhknews.newseasy;

import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.dboperation.NewsDaoEasy;
import cn.calberix.nhknews.global.AppContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EasyNewsPresenter implements EasyNewsContract.Presenter {

    private EasyNewsContract.View mView;
    private int currentIndex;
    private boolean isFirstLoad = true;

    public EasyNewsPresenter(EasyNewsContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        mView.setRefreshIndicator(true);
    }

    @Override
    public void unsubscribe() {

    }

    public void firstInitNews() {
        NewsDaoEasy newsDaoEasy = new NewsDaoEasy(AppContext.get());
        Observable.<List<EasyNews>>create(e -> {
            // The index is reset to 0 and bumped before the query, so a refresh always loads page
            // 1.
            currentIndex = 0;
            List<EasyNews> list = newsDaoEasy.getMoreEasyNews(++currentIndex);
            // Only onNext is sent; the stream never completes and errors go to no handler.
            e.onNext(list);
        })
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<EasyNews> list)-> {
                    mView.showInitNews(list);
                    mView.setRefreshIndicator(false);
                });
    }

    @Override
    public void loadMoreNews() {
        NewsDaoEasy newsDaoEasy = new NewsDaoEasy(AppContext.get());
        // Runs on the calling thread with no scheduler, unlike the first load; the index is
        // pre-incremented so page 2 follows page 1.
        mView.addMoreNews(newsDaoEasy.getMoreEasyNews(++currentIndex));
        mView.cancelLoadingMore();
    }

    @Override
    public void refreshNews() {
        firstInitNews();
    }

    @Override
    public boolean isFirstLoad() {
        return isFirstLoad;
    }

}
