/*
 * Shows one ordinary news item taken from the intent. onCreate fills in the simplified date and
 * the title, then picks the media: a video with a controller if the item has one, otherwise a
 * Picasso-loaded image, otherwise neither. The body is not loaded directly. A pull-to-refresh
 * listener passes the body view, refresh layout and scroll view to ResponseGetter.getNewsContent.
 * An automatic refresh at the end of onCreate makes the body load when the screen opens.
 */
package cn.calberix.nhknews.newsbody;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.http.ResponseGetter;
import cn.calberix.nhknews.util.log.Log;
import cn.calberix.nhknews.util.transformer.SimplifyJpDate;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class OrdinaryNewsContent extends AppCompatActivity {

    private News news;
    private TextView contentTime;
    private TextView contentTitle;
    private VideoView contentVideo;
    private ImageView contentImage;
    private TextView contentBody;
    private SmartRefreshLayout refreshLayout;
    private String TAG = "OrdinaryNewsContent";
    private ScrollView mScrollView;
    private View mVideoContainer;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("一般新闻详情");//手动埋点统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
        MobclickAgent.onPageEnd("一般新闻详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_news_ordinary);
        // The launching intent must carry a News under "news"; the lines below dereference it.
        news = (News) getIntent().getSerializableExtra("news");
        contentTime = findViewById(R.id.news_content_time);
        contentTitle = findViewById(R.id.news_content_title);
        contentVideo = findViewById(R.id.news_content_video);
        contentImage = findViewById(R.id.news_content_image);
        mScrollView = findViewById(R.id.news_content);
        mVideoContainer = findViewById(R.id.media_controller);

        contentTime.setText(SimplifyJpDate.simplify(news.getPubDate()));
        contentTitle.setText(news.getTitle());
        // Video takes priority: an item that has both a video and an image shows only the video.
        if (news.hasVideo()) {
            contentImage.setVisibility(View.GONE);
            String videoPath = news.getVideoPath();
            Log.e(TAG, videoPath);
            contentVideo.setVideoPath(videoPath);
            MediaController mediaController = new MediaController(this);
            mediaController.setMediaPlayer(contentVideo);
            mediaController.setAnchorView(contentVideo);
            contentVideo.setMediaController(mediaController);
            contentVideo.requestFocus();
            // Once prepared, the video starts and pauses at once, leaving it paused at the
            // beginning until the user plays it.
            contentVideo.setOnPreparedListener(mp -> {
                contentVideo.start();
                contentVideo.pause();
            });
        } else {
            if (news.hasImage()) {
                // In the image case the view with id media_controller is hidden, and the image
                // shows a placeholder until it loads.
                mVideoContainer.setVisibility(View.GONE);
                Picasso.with(this).load(news.getImgPath()).placeholder(R.drawable.image_placeholder).into(contentImage);
            } else {
                // With no media, the video and image views are both hidden.
                contentVideo.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
            }
        }

        contentBody = findViewById(R.id.news_content_webview);
        refreshLayout = findViewById(R.id.news_content_refresh);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Only pull-down refresh is used; automatic load-more is turned off.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            ResponseGetter.getNewsContent(contentBody, refreshLayout, news, mScrollView);
        });
        // Starts a refresh with no user pull, which runs the listener above and fetches the body.
        refreshLayout.autoRefresh(-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
