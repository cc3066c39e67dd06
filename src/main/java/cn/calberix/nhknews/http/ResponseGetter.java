/*
 * Issues news-service requests through one shared Retrofit RequestCaller and pushes the results
 * straight into views, lists and adapters. Every request subscribes on an io thread and handles
 * its results on the main thread, so the view and adapter updates in onNext run on the UI thread.
 * Paged feeds are followed recursively by getNewsJson, which adds each page to a list the caller
 * owns and refreshes the adapter only after the last page. Failures are logged, and most also show
 * an error snackbar through GlobalSnackbar.
 */
package cn.calberix.nhknews.http;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.datamodel.common.NewsAdapter;
import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.datamodel.easynews.EasyNewsItem;
import cn.calberix.nhknews.datamodel.keyword.KeywordItem;
import cn.calberix.nhknews.datamodel.keyword.KeywordJson;
import cn.calberix.nhknews.datamodel.mainnews.MainNewsJson;
import cn.calberix.nhknews.datamodel.newnews.NewsJson;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.global.GlobalSnackbar;
import cn.calberix.nhknews.util.TaskLock;
import cn.calberix.nhknews.util.libs.tagflow.TagAdapter;
import cn.calberix.nhknews.util.log.Log;
import cn.calberix.nhknews.util.parser.HtmlParser;
import cn.calberix.nhknews.util.parser.KeywordIndexParser;
import cn.calberix.nhknews.util.parser.SerialJSONGetter;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;

import okhttp3.ResponseBody;

/**
 * 获得相应信息
 **/
public class ResponseGetter {
    private static final String TAG = "ResponseGetter";

    /**
     * Built once when the class loads, then shared by every request here and by InitializeNetData
     * through getCaller.
     */
    private static RequestCaller caller = RetrofitClient.getRequestCallerInstance();

    /**
     * Loads article HTML and renders it into the TextView; finishRefresh(-1) stops the refresh
     * indicator, on failure as well, and the content is shown either way.
     */
    public static void getNewsContent(final TextView contentBody, final SmartRefreshLayout loading, final News news, final ScrollView mScrollView){
        caller.getNewsContent(news.getLink()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            // string() reads the whole body on the main thread because observeOn
                            // moved delivery there; a read failure is passed to onError so the
                            // same cleanup runs.
                            String res = responseBody.string();
                            contentBody.setText(HtmlParser.parse(res));
                            loading.finishRefresh(-1);
                            mScrollView.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, news.getLink() + "--" +e.toString());
                        GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_network_other_problem));
                        loading.finishRefresh(-1);
                        mScrollView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
    public static RequestCaller getCaller() {
        return caller;
    }

    /**
     * Follows a paged feed where cnt is the page number of url, 1 for the first page. Each page's
     * items are normalized by modify and appended to newsList. If hasNext is set, the next page is
     * requested recursively; otherwise the lock's task runs and the adapter is notified once.
     * Example: with three pages, newsList grows three times and notifyDataSetChanged is called
     * once, after page three.
     */
    public static void getNewsJson(final String url, final Context context, final int cnt, final NewsAdapter newsAdapter, final List<News> newsList, final TaskLock taskLock){
        Log.e(TAG,url);
        caller.getNewsJson(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsJson>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NewsJson newsJson) {
                        for(News news: newsJson.channel.item){
                            news.modify();
                        }
                        // Appends without clearing or removing duplicates, so two calls on the
                        // same list keep both copies.
                        newsList.addAll(newsJson.channel.item);
                        if(newsJson.channel.hasNext){
                            String nextUrl = SerialJSONGetter.nextUrl(url, cnt);
                            getNewsJson(nextUrl, context, cnt+1, newsAdapter, newsList,taskLock);
                        }else{
                            // taskLock is optional here; passing null skips it.
                            if(taskLock != null){
                                taskLock.executeTask();
                            }
                            newsAdapter.notifyDataSetChanged();
                        }
                    }

                    // On failure only a log line and a snackbar follow: the lock's task does not
                    // run, the adapter is not notified, and items from earlier pages stay in
                    // newsList.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG,url + "\n" + e.toString());
                        GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_network_other_problem));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Appends each main-page item to newsList after modify. The list is filled on the main thread,
     * but this method makes no adapter call, so the view shows the new items only after the caller
     * refreshes it.
     */
    public static void getMainNewsJson(final NewsAdapter newsAdapter, final List<News> newsList, final TaskLock taskLock){
        caller.getMainNewsJson().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MainNewsJson>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MainNewsJson mainNewsJson) {
                        for(News news: mainNewsJson.channel.item){
                            news.modify();
                            newsList.add(news);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors here are only logged; no snackbar is shown.
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the easy-news list and checks only the first regex match, building a text summary
     * that ends with the raw body when nothing matches.
     */
    public static void getEasyNewsJson(final TaskLock taskLock) {
        Log.e("getEasyNewsJson", "begin");
        caller.getEasyNewsJson(RequestApi.API_KEY_EASY_NEWS_LIST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            // The body is read on the main thread here because observeOn comes
                            // before subscribe.
                            String savedContent = responseBody.string();
                            StringBuffer res = new StringBuffer();

                            Matcher m = EasyNewsItem.pattern.matcher(savedContent);
                            if (m.find()) {
                                EasyNews e = EasyNewsItem.createEasyNews(m);
                                res.append(e.getNewsTitle() + "\n\n\n");
                            } else {
                                res.append("Not found\n");
                                res.append(savedContent);
                            }

                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the keyword feed, turns it into a string in map on an io thread, and logs each stage
     * of the subscription.
     */
    public static void tryMap(){
        ResponseGetter.getCaller().getKeyword()
                .subscribeOn(Schedulers.io())
                .map(new Function<KeywordJson, String>() {
                    @Override
                    public String apply(@NonNull KeywordJson keywordJson) throws Exception {
                        return keywordJson.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e("TryMap","onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("TryMap",s);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("TryMap",e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("TryMap","compelte");
                    }
                });
    }

    /**
     * Merges the keyword feed into keywordItems, skipping items that are already present by
     * equals, then refreshes the tag view and runs the lock's task.
     */
    public static void getKeyword(final TagAdapter<KeywordItem> tagAdapter, final TaskLock taskLock, final List<KeywordItem> keywordItems) {
        caller.getKeyword().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<KeywordJson>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull KeywordJson keywordJson) {
                        for(KeywordItem item: keywordJson.getItem()){
                            // Links are rewritten before the duplicate check, so the contains test
                            // compares items that already hold the parsed link.
                            item.setLink(KeywordIndexParser.parse(item.getLink()));
                            if(!keywordItems.contains(item)) {
                                keywordItems.add(item);
                            }
                        }
                        tagAdapter.notifyDataChanged();
                        // Called with no null check, unlike in getNewsJson, so a non-null taskLock
                        // is required here.
                        taskLock.executeTask();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure, not only a missing connection, shows the no-network message
                        // here; the other methods in this class show the other-problem message.
                        GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_network_no_network));
                        Log.e("ResponseGetter",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
