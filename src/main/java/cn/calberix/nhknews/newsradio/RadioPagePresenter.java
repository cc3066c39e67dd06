/*
 * Loads radio news from a local file and hands it to the view. The file text is read and unwrapped
 * on an IO thread, then parsed by Gson into RadioNewsJson. The result is delivered on the main
 * thread, where the view gets the news list and its refresh is stopped. On failure an error
 * snackbar is shown and the error is logged. The refresh is still stopped, so the spinner does not
 * stay on.
 */
package cn.calberix.nhknews.newsradio;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.dboperation.DataFileConfig;
import cn.calberix.nhknews.dboperation.LocalFileReader;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.global.GlobalSnackbar;
import cn.calberix.nhknews.util.log.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RadioPagePresenter implements RadioPageContract.Presenter {

    private RadioPageContract.View mView;
    private final String TAG = "RadioPagePresenter";

    /**
     * Constructing the presenter registers it with the view, so the view can call getRadioInfo
     * once this returns.
     */
    public RadioPagePresenter(RadioPageContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void getRadioInfo() {
        Observable.<RadioNewsJson>create(e -> {
            // strip the JSONP wrapper around the json payload
            String radioInfo = LocalFileReader.read(DataFileConfig.RADIO_INFO);
            // Both markers are removed wherever they appear, not only at the ends; for example,
            // radionews({...}); becomes {...}.
            radioInfo = radioInfo.replace("radionews(", "");
            radioInfo = radioInfo.replace(");", "");
            Gson gson = new Gson();
            RadioNewsJson json = gson.fromJson(radioInfo, RadioNewsJson.class);
            e.onNext(json);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RadioNewsJson>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RadioNewsJson radioNewsJson) {
                        // This runs on the main thread because of observeOn, so the view may
                        // update its widgets here.
                        mView.showNews(radioNewsJson.news);
                        mView.finishLoadingData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        GlobalSnackbar.makeErrorFeedback(AppContext.
                                get().getResources().getString(R.string.tip_local_file_error));
                        Log.e(TAG, e.toString());
                        mView.finishLoadingData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
