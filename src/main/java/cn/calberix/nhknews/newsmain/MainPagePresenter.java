/*
 * Loads the main page's data and hands it to the view: keywords and main news come from local
 * files parsed with Gson on an io thread, while a tag's news is fetched over the network page by
 * page. Each load adds its results on the main thread to a list the view passed in, then calls the
 * view to redraw and end refreshing. Errors are logged and shown in a snackbar, yet the view's
 * finish callbacks still run, so its refresh counter keeps counting down.
 */
package cn.calberix.nhknews.newsmain;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.datamodel.keyword.KeywordItem;
import cn.calberix.nhknews.datamodel.keyword.KeywordJson;
import cn.calberix.nhknews.datamodel.mainnews.MainNewsJson;
import cn.calberix.nhknews.datamodel.newnews.NewsJson;
import cn.calberix.nhknews.dboperation.DataFileConfig;
import cn.calberix.nhknews.dboperation.LocalFileReader;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.global.GlobalSnackbar;
import cn.calberix.nhknews.http.RetrofitClient;
import cn.calberix.nhknews.util.log.Log;
import cn.calberix.nhknews.util.parser.KeywordIndexParser;
import cn.calberix.nhknews.util.parser.SerialJSONGetter;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPagePresenter implements MainPageContract.Presenter {

    private static String TAG = "MainPagePresenter";

    private MainPageContract.View mView;

    /**
     * Building the presenter is what hands the view its presenter, and the view's first refresh
     * depends on it.
     */
    public MainPagePresenter(MainPageContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getKeywords(List<KeywordItem> list) {
        List<KeywordItem> parsed = new ArrayList<>();
        // just(true) only triggers the map below, so the file read and parsing run on the io
        // thread chosen by subscribeOn.
        Observable.just(true)
                .map(aBoolean -> {
                    String data = LocalFileReader.read(DataFileConfig.MAINPAGE_KEYWORD);
                    KeywordJson json = new Gson().fromJson(data,KeywordJson.class);
                    // Links are rewritten to their parsed index before the contains check, so
                    // duplicates are judged on the rewritten items. The view's list, which the tag
                    // layout reads on the main thread, is only touched there.
                    for( KeywordItem item :json.getItem()) {
                        item.setLink(KeywordIndexParser.parse(item.getLink()));
                        parsed.add(item);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean){
                // Adds only items the list does not already contain, as judged by List.contains,
                // so repeated refreshes don't repeat tags.
                for (KeywordItem item : parsed)
                    if(!list.contains(item))
                        list.add(item);
                mView.finishKeywordRefresh();
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, e.toString());
                GlobalSnackbar.makeErrorFeedback("PARSING PROBLEMS OCCURRED!");
                // Falls through to onNext so items parsed before the failure are still merged and
                // finishKeywordRefresh still counts this load down.
                onNext(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getMainNews(List<News> list) {
        List<News> parsed = new ArrayList<>();
        Observable.just(true)
                .map(aBoolean -> {
                    String data = LocalFileReader.read(DataFileConfig.MAINPAGE_MAINNEWS);
                    MainNewsJson json = new Gson().fromJson(data,MainNewsJson.class);
                    // Collects on the io thread; the view's list, which its adapter reads on the main
                    // thread, is filled there just before the view is notified.
                    for( News news :json.channel.item) {
                        news.modify();
                        parsed.add(news);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean){
                        // Appends to whatever the list holds; refreshContent clears it beforehand.
                        list.addAll(parsed);
                        mView.finishMainNewsRefresh();
                        mView.cancleProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.toString());
                        GlobalSnackbar.makeErrorFeedback("PARSING PROBLEMS OCCURRED!");
                        // Falls through to onNext, so items parsed before the error are shown and
                        // the refresh counter and indicator are still handled.
                        onNext(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getTagNews(String tag,int initIndex,List<News> list){
        // The fragment passes a keyword link with index 1; each further page is requested by a
        // recursive call that keeps the same list.
        RetrofitClient.getRequestCallerInstance().getNewsJson(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsJson>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull NewsJson newsJson) {
                        // Every page's items are appended as they arrive, but the view is told
                        // only once the last page is in.
                        for(News news : newsJson.channel.item)
                            news.modify();
                        list.addAll(newsJson.channel.item);
                        // keep loading following pages until the channel reports no more
                        if(newsJson.channel.hasNext) {
                            // Trace: a call with (link, 1) requests nextUrl(link, 1) with index 2,
                            // which in turn requests nextUrl of that URL with index 3, until a
                            // page reports hasNext false.
                            String nextTag = SerialJSONGetter.nextUrl(tag,initIndex);
                            getTagNews(nextTag,initIndex+1,list);
                        } else {
                            mView.finishMainNewsRefresh();
                            mView.cancleProgressBar();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e(TAG, tag+ "\n" + e.toString());
                        // Pages loaded before the failure stay in the list and are shown by the
                        // finish call below.
                        GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources()
                                .getString(R.string.tip_network_other_problem));
                        // The refresh counter drops on failure too, so a pull-to-refresh ends.
                        mView.finishMainNewsRefresh();
                        mView.cancleProgressBar();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
