/*
 * Shows the radio news list in a fragment whose pull-to-refresh layout wraps a RecyclerView. Each
 * refresh, whether pulled by the user or started by autoRefresh, asks the presenter for data. The
 * presenter answers through showNews, which swaps the adapter's list, and finishLoadingData, which
 * stops the refresh spinner. setPresenter must run before the first refresh fires, because the
 * refresh listener calls the presenter directly. Tapping a row builds an audio URL from that
 * entry's normal-speed sound and plays it.
 */
package cn.calberix.nhknews.newsradio;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.audioplayer.SoundPlayer;
import cn.calberix.nhknews.http.RequestApi;
import cn.calberix.nhknews.interfaces.PageRefresher;
import cn.calberix.nhknews.util.transformer.SimplifyJpDate;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RadioPage extends Fragment implements RadioPageContract.View, PageRefresher {
    private RecyclerView mRecyclerView;
    private RadioNewsAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private RadioPageContract.Presenter mPresenter;

    @Override
    public void onResume(){
        super.onResume();
        // Page start and end are reported under the same page name, so each onResume pairs with
        // the onPause below.
        MobclickAgent.onPageStart("广播新闻");
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("广播新闻");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.page_radio_fragment, container, false);
        mRecyclerView = v.findViewById(R.id.radio_rv);
        mRefreshLayout = v.findViewById(R.id.radio_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every pull-down reloads through the presenter, and the layout stays in its refreshing
        // state until finishLoadingData is called.
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            mPresenter.getRadioInfo();
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts with an empty list so the RecyclerView has something to bind before
        // data arrives. autoRefresh then fires the listener set in onCreateView, which loads the
        // real list.
        mAdapter = new RadioNewsAdapter(new ArrayList<>(), getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setPresenter(RadioPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingData() {
        mPresenter.getRadioInfo();
    }

    @Override
    public void finishLoadingData() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void noticeNoneWifiNetwork() {

    }

    @Override
    public void showMessage(String info) {
        // getView() anchors the Snackbar, so this only works while the fragment's view exists.
        Snackbar.make(getView(), info, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showNews(List<RadioNews> list) {
        // The adapter keeps the given list itself and redraws every row.
        mAdapter.setList(list);
    }

    @Override
    public void refreshWholePage() {
        mRefreshLayout.autoRefresh();
    }

    private static class RadioNewsHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView duration;
        private RadioNews mRadioNews;

        public RadioNewsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.radio_news_title);
            duration = itemView.findViewById(R.id.radio_news_duration);
        }

        /**
         * The input is a count of seconds, e.g. "125" gives 2分5秒; a non-numeric string throws
         * NumberFormatException.
         */
        private String formatDuration(String seconds) {
            int total = Integer.parseInt(seconds);
            return total / 60 + "分" + total % 60 + "秒";
        }

        public void onBind(RadioNews radioNews) {
            mRadioNews = radioNews;
            // Row text is the shortened start date, two spaces, then the title.
            String time = SimplifyJpDate.simplifyRadioDate(radioNews.startdate);
            title.setText(time + "  " + mRadioNews.title);
            // Only the normal-speed sound is used for the duration and for playback; the fast and
            // slow entries are not read here.
            duration.setText(formatDuration(mRadioNews.soundlist.sound_normal.duration));
            itemView.setOnClickListener((View v) -> {
                // For example, filename abc and type mp3 give the base URL followed by abc.mp3.
                String url = RequestApi.API_KEY_RADIO_AUDIO_BASE_URL
                        + mRadioNews.soundlist.sound_normal.filename
                        + "." + mRadioNews.soundlist.sound_normal.type;
                SoundPlayer soundPlayer = SoundPlayer.getInstance(url);
                soundPlayer.play();
            });
        }

    }

    private static class RadioNewsAdapter extends RecyclerView.Adapter<RadioNewsHolder> {

        private List<RadioNews> list;
        private Activity mActivity;

        /**
         * Replaces the list reference rather than copying it, then rebinds all rows.
         */
        public void setList(List<RadioNews> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public RadioNewsAdapter(List<RadioNews> list, Activity activity) {
            this.list = list;
            mActivity = activity;
        }

        @Override
        public RadioNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RadioNewsHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_news_radio, parent, false));
        }

        /**
         * Positions are mapped from the end of the list: with 5 items, position 0 binds index 4
         * and position 4 binds index 0.
         */
        @Override
        public void onBindViewHolder(RadioNewsHolder holder, int position) {
            // newest entries are shown first
            holder.onBind(list.get(list.size() - position - 1));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
