package cn.calberix.nhknews.newseasy;

import android.database.sqlite.SQLiteException;

import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.dboperation.NewsDaoEasy;
import cn.calberix.nhknews.global.AppContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EasyNewsPresenter implements EasyNewsContract.Presenter {

    private EasyNewsContract.View mView;
    private int currentIndex;
    private boolean isFirstLoad = true;
    private Disposable mDisposable;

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
        if (mDisposable != null) mDisposable.dispose();
    }

    public void firstInitNews() {
        NewsDaoEasy newsDaoEasy = new NewsDaoEasy(AppContext.get());
        // The index is reset to 0 and bumped before the query, on the calling thread as in
        // loadMoreNews, so a refresh always loads page 1.
        currentIndex = 0;
        int page = ++currentIndex;
        mDisposable = Observable.<List<EasyNews>>create(e -> {
            List<EasyNews> list = newsDaoEasy.getMoreEasyNews(page);
            // Only onNext is sent; the stream never completes, and an error is shown as such.
            e.onNext(list);
        })
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<EasyNews> list)-> {
                    isFirstLoad = false;
                    mView.showInitNews(list);
                    mView.setRefreshIndicator(false);
                }, error -> {
                    mView.showLoadingError();
                    mView.setRefreshIndicator(false);
                });
    }

    @Override
    public void loadMoreNews() {
        NewsDaoEasy newsDaoEasy = new NewsDaoEasy(AppContext.get());
        // Runs on the calling thread with no scheduler, unlike the first load; the index is
        // pre-incremented so page 2 follows page 1. A failing query is shown as the first load's is.
        try {
            mView.addMoreNews(newsDaoEasy.getMoreEasyNews(++currentIndex));
        } catch (SQLiteException e) {
            mView.showLoadingError();
        }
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
