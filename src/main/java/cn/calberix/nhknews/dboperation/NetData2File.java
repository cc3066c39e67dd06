/*
 * Downloads JSON from three endpoints into private app files. Each public entry pairs a URL with a
 * file name and passes both to writeData2File. That method streams the response on an RxJava io
 * thread and reports back on the Android main thread. When a download finishes, the given
 * callback's increase is called. When it fails, an error snackbar is shown and then onErrorOccur
 * is called.
 */
package cn.calberix.nhknews.dboperation;

import android.content.Context;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.global.GlobalSnackbar;
import cn.calberix.nhknews.http.InitializeNetData;
import cn.calberix.nhknews.http.RequestApi;
import cn.calberix.nhknews.util.log.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class NetData2File {

    private static String TAG = "NetData2File";

    public static void getMainPageMainNews(final InitializeNetData.Callback callback){
        writeData2File(RequestApi.API_BASE_URL + RequestApi.API_KEY_MAIN_NEWS, DataFileConfig.MAINPAGE_MAINNEWS,callback);
    }
    public static void getMainPageKeyword(final InitializeNetData.Callback callback){
        writeData2File(RequestApi.API_BASE_URL + RequestApi.API_KEY_WORDS, DataFileConfig.MAINPAGE_KEYWORD,callback);
    }
    public static void getRadioInfo(final InitializeNetData.Callback callback){
        // Unlike the other two, this URL is used as given, with no base URL added.
        writeData2File(RequestApi.API_KEY_RADIO, DataFileConfig.RADIO_INFO,callback);
    }
    /**
     * The synchronized lock covers only building and subscribing the stream. The download itself
     * runs later on an io thread, so this lock does not make downloads wait for each other.
     */
    private static synchronized void writeData2File( final String url, final String filename, InitializeNetData.Callback callback) {
        Observable.create(emitter -> {
                InputStream is = getInputStream(transformString2Url(url));
                FileOutputStream fos = getOutputStream(filename);
                byte[] buffer = new byte[20 * 1024];
                int size;
                // The streams are closed even when a read or write fails.
                try {
                    // Each read asks for at most 1024 bytes, so only the start of the 20 KB buffer
                    // is used. The loop stops when read returns -1 at the end of the stream.
                    while ( ( size = is.read(buffer, 0, 1024)) != -1){
                        fos.write(buffer, 0, size);
                    }
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException ee) {
                        ee.printStackTrace();
                    }
                }
                // A single empty item signals success, and no onComplete follows it. Any exception
                // thrown earlier in this block goes to onError instead.
                emitter.onNext("");
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Counts one finished file toward the caller's progress.
                        callback.increase();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.toString());
                        GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_network_other_problem));
                        callback.onErrorOccur();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static FileOutputStream getOutputStream(String filename) throws FileNotFoundException {
        return AppContext.get().openFileOutput(filename, Context.MODE_PRIVATE);
    }

    private static InputStream getInputStream(URL url) throws Exception {
        return url.openConnection().getInputStream();
    }

    private static URL transformString2Url(String url) throws MalformedURLException {
        return new URL(url);
    }
}
