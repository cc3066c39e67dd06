/*
 * Fetches the startup data sets over the network and stores them locally, reporting each finished
 * load to one shared Callback counter. goAhead starts all loads at once, and they run
 * concurrently. Parsing and database writes happen in map steps on RxJava io threads, while
 * increase and onErrorOccur are called on the main thread. The Callback runs its final task when
 * the count reaches its task number, so that number must match the total number of reports.
 */
package cn.calberix.nhknews.http;

import android.app.ProgressDialog;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.datamodel.easynews.EasyNewsItem;
import cn.calberix.nhknews.datamodel.newnews.NewsJson;
import cn.calberix.nhknews.dboperation.NetData2File;
import cn.calberix.nhknews.dboperation.NewsDaoEasy;
import cn.calberix.nhknews.dboperation.NewsDaoOrdinary;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.global.GlobalSnackbar;
import cn.calberix.nhknews.util.log.Log;
import cn.calberix.nhknews.util.parser.SerialJSONGetter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import okhttp3.ResponseBody;

public class InitializeNetData {
    private static String TAG = InitializeNetData.class.getSimpleName();
    private static RequestCaller sCaller = RetrofitClient.getRequestCallerInstance();

    /**
     * Fires every load without waiting. The shown code reports nine category completions plus one
     * easy-news completion, and the three NetData2File calls report through the same callback.
     */
    public static void goAhead(Callback callback){
        //Get Main News
        NetData2File.getMainPageMainNews(callback);
        //Get KeyWord
        NetData2File.getMainPageKeyword(callback);
        //GetRadio info
        NetData2File.getRadioInfo(callback);

        //Get other content
        getAllCateNews(callback);

        //get easy news
        getEasyNewsData(callback);
    }

    public static void getEasyNewsData(Callback callback){
        ResponseGetter.getCaller().getEasyNewsJson(RequestApi.API_KEY_EASY_NEWS_LIST)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody responseBody) throws Exception {
                        // A regex pulls each easy-news item out of the raw body text. A read or
                        // parse failure is only printed, so whatever matched so far, possibly
                        // nothing, is still inserted and the load still counts as done.
                        List<EasyNews> res = new ArrayList<>();
                        try {
                            String savedContent = responseBody.string();
                            Matcher matcher = EasyNewsItem.pattern.matcher(savedContent);
                            while (matcher.find()) {
                                res.add(EasyNewsItem.createEasyNews(matcher));
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        NewsDaoEasy newsDaoEasy = new NewsDaoEasy(AppContext.get());
                        newsDaoEasy.insert(res);

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        callback.increase();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.toString());
                        GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_network_other_problem));
                        callback.onErrorOccur();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static void getAllCateNews(Callback callback) {
        getAllCateNewsJson(callback);
    }

    public static void getAllCateNewsJson(Callback callback) {
        for(String url: RequestApi.URLS){
            getCateNewsJson(url, 1, callback);
        }
    }

    /**
     * Loads one category page by page, where cnt is the page just requested, starting at 1.
     * Example: a category with three pages requests cnt 1, 2 and 3 and calls increase only once,
     * after page three.
     */
    static private void getCateNewsJson(String url, int cnt, Callback callback){
        // observeOn(io) placed before map keeps parsing and the database insert off the main
        // thread.
        RetrofitClient.getRequestCallerInstance().getNewsJson(url).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(new Function<NewsJson, Boolean>() {
                    @Override
                    public Boolean apply(NewsJson newsJson) throws Exception {
                        NewsDaoOrdinary nd = new NewsDaoOrdinary();
                        for(News news: newsJson.channel.item){
                            news.modify();
                        }
                        nd.insert(newsJson.channel.item);
                        return newsJson.channel.hasNext;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean hasNext) {
                        if(hasNext){
                            // The next request is issued from the main thread after this page has
                            // been stored; its URL is built from the current url and cnt.
                            String nextUrl = SerialJSONGetter.nextUrl(url,cnt);
                            getCateNewsJson(nextUrl,cnt+1, callback);
                        }else{
                            callback.increase();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page ends that category's chain and counts once toward the
                        // total.
                        GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_network_other_problem));
                        callback.onErrorOccur();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Counts finished tasks and drives an optional ProgressDialog; subclasses put the work that
     * follows the last task in doAddtionalTask.
     */
    public static abstract class Callback{
        private int curIndex = 0;
        private int taskNum;
        private ProgressDialog pd;
        private boolean error = false;

        public Callback(int taskNum, ProgressDialog pd){
            this.taskNum = taskNum;
            this.pd = pd;
            if(this.pd != null) { // We have a progress bar.
                this.pd.setMax(taskNum);
            }
        }
        /**
         * Synchronized so that concurrent reports are not lost. Example with taskNum 13: reports 1
         * to 12 set the progress, and report 13 dismisses the dialog and runs doAddtionalTask. A
         * 14th report only sets progress 14, so the final task runs at most once; with taskNum 0
         * it never runs.
         */
        public synchronized void increase(){
            ++curIndex;
            if(curIndex == taskNum){
                if(pd != null){
                    pd.dismiss();
                }
                doAddtionalTask();
            }else{
                if(pd != null){
                    pd.setProgress(curIndex);
                }
            }
        }

        /**
         * A failure is counted like a success so the total still reaches taskNum; the flag records
         * that one happened.
         */
        public synchronized void onErrorOccur(){
            error = true;
            increase();
        }

        public abstract void doAddtionalTask();
    }
}
