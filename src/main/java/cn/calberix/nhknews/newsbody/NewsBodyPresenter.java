/*
 * Loads an easy news body for a NewsBodyContract.View. On an I/O thread it fetches the page HTML,
 * extracts the body with NewsBodyParser and rewrites ruby tags, then hands the string to the view
 * on the main thread. The constructor registers itself with the view, and the Disposable kept from
 * the latest load lets unsubscribe cancel it.
 */
package cn.calberix.nhknews.newsbody;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.global.GlobalSnackbar;
import cn.calberix.nhknews.http.OrdinaryHttpClient;
import cn.calberix.nhknews.newsbody.parser.NewsBodyParser;
import cn.calberix.nhknews.util.log.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewsBodyPresenter implements NewsBodyContract.Presenter {
    private NewsBodyContract.View mView;
    private EasyNews mEasyNews;
    private Disposable mDisposable;

    private static String TAG = "NewsBodyPresenter";

    public void setEasyNews(EasyNews easyNews) {
        mEasyNews = easyNews;
    }
    public NewsBodyPresenter(NewsBodyContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadOrdinaryNewsBody(String url) {

    }

    @Override
    public void unsubscribe() {
        // The null check covers an unsubscribe before any load has started.
        if (mDisposable != null) mDisposable.dispose();
    }

    @Override
    public void loadEasyNewsBody(String url) {
        Observable.create((ObservableOnSubscribe<String>) e -> {
            String response = NewsBodyParser.parseEasyNews(OrdinaryHttpClient.getHtmlContent(url));
            // Ruby markup becomes brace form: "<ruby>漢字<rt>かんじ</rt></ruby>" turns into "{漢字;かんじ}".
            // One string is emitted per load.
            e.onNext(response.replace("<ruby>", "{").replace("<rt>", ";").replace("</rt></ruby>", "}"));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }
            @Override
            public void onNext(String s) {
                mView.setNewsBody(s);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, e.toString());
                GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_network_other_problem));
                mView.setNewsBody("Network Error");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
