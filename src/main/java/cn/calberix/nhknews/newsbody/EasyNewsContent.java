/*
 * Shows one easy news item taken from the intent: title, date, its video, an audio toggle and a
 * body with readings loaded by NewsBodyPresenter. Creating the presenter makes it call
 * setPresenter here, which fills mPresenter before fillContent asks it to load the page URL. The
 * presenter later calls setNewsBody, which draws the text and swaps the spinner for the content.
 * onDestroy disposes a load still running.
 */
package cn.calberix.nhknews.newsbody;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.audioplayer.SoundPlayer;
import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.util.libs.japanese.FuriganaView;
import cn.calberix.nhknews.util.log.Log;
import cn.calberix.nhknews.util.transformer.Sp2Px;

import com.umeng.analytics.MobclickAgent;

public class EasyNewsContent extends AppCompatActivity implements NewsBodyContract.View {
    private static String TAG = "EasyNewsContent";
    private EasyNews mEasyNews;
    private View mContent;
    private ProgressBar mProgressBar;
    private FloatingActionButton mFab;
    private ImageView mImageView;
    private VideoView mVideoView;
    private TextView mNewsDate;
    private TextView mNewsTitle;
    private FuriganaView mNewsContent;
    private TextView mNewsBodyTemp;
    private String mp3;
    private String url;

    /**
     * Shared by all instances and set up once in the static block: black, anti-aliased, 15 sp in
     * pixels.
     */
    private static TextPaint tp = new TextPaint();

    static {
        tp.setColor(Color.BLACK);
        tp.setAntiAlias(true);
        tp.setTextSize(Sp2Px.sp2px(15));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_news_easy);
        // The launching intent must carry an EasyNews under "easynews"; the URLs below dereference
        // it.
        mEasyNews = (EasyNews) getIntent().getSerializableExtra("easynews");

        // The news id, with every space removed, is both folder and file name, so id "ab 12" gives
        // .../easy/ab12/ab12.html here and .../ab12.mp3 below.
        url = "http://www3.nhk.or.jp/news/easy/" + mEasyNews.getNewsId().replace(" ", "") + "/" + mEasyNews.getNewsId().replace(" ", "") + ".html";
        mp3 = "http://www3.nhk.or.jp/news/easy/" + mEasyNews.getNewsId().replace(" ", "") + "/" + mEasyNews.getNewsId().replace(" ", "") + ".mp3";
        // Must come before fillContent, because this constructor is what sets mPresenter.
        new NewsBodyPresenter(this).setEasyNews(mEasyNews);
        init();
        fillContent();
    }

    private void init() {
        mContent = findViewById(R.id.news_content);
        mProgressBar = findViewById(R.id.content_loading_indicator);
        mFab = findViewById(R.id.easy_news_audio_player);
        mImageView = findViewById(R.id.news_content_image);
        mVideoView = findViewById(R.id.news_content_video);
        mNewsDate = findViewById(R.id.news_content_time);
        mNewsTitle = findViewById(R.id.news_content_title);
        mNewsContent = findViewById(R.id.news_content_content);
    }

    private void fillContent() {
        mNewsTitle.setText(mEasyNews.getNewsTitle());
        mNewsDate.setText(mEasyNews.getNewsDate());
        mPresenter.loadEasyNewsBody(url);

        Log.e(TAG, mEasyNews.getNewsMovie());
        mVideoView.setVideoPath(mEasyNews.getNewsMovie());
        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(mVideoView);
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);
        mVideoView.requestFocus();
        // Once prepared, the video starts and pauses at once, leaving it paused at the beginning
        // for the controller.
        mVideoView.setOnPreparedListener(mp -> {
            mp.start();
            mp.pause();
        });

        // Each tap toggles the mp3 audio; the icon then shows the next action, play while paused
        // and pause while playing.
        mFab.setOnClickListener(v -> {
            SoundPlayer soundPlayer = SoundPlayer.getInstance(mp3);
            if (soundPlayer.isPlaying()) {
                Log.e(TAG, "is playing");
                mFab.setImageResource(R.drawable.controls_radio_list_play);
                soundPlayer.pause();
            } else {
                Log.e(TAG, "is playing nothing");
                mFab.setImageResource(R.drawable.controls_radio_list_pause);
                soundPlayer.play();
            }
        });
    }

    @Override
    public void setPresenter(NewsBodyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setNewsBody(String data) {
        // The text arrives in the {base;reading} form the presenter makes from ruby markup.
        mNewsContent.text_set(tp, data, -1, -1);
        // Runs both for a loaded body and for the "Network Error" fallback, so the spinner goes
        // away either way.
        finishLoading();
    }

    /**
     * Show the whole content and dismiss the loading progress
     */
    private void finishLoading() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mContent.setVisibility(View.VISIBLE);
        mFab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the tracked page time covers only when the screen
        // is visible.
        MobclickAgent.onPageStart("简易新闻详情");//手动埋点统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
        MobclickAgent.onPageEnd("简易新闻详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a load still in flight from reaching this destroyed activity.
        mPresenter.unsubscribe();
    }

    private NewsBodyContract.Presenter mPresenter;

}
