/*
 * Shows easy news in a list with pull-to-refresh and load-more, forwarding both gestures to the
 * presenter. The presenter calls back the view methods here to fill the list, swap in the empty
 * view or show a message. The adapter is made in onCreate, and the presenter must be set before
 * onViewCreated, which calls subscribe to start the first refresh. Each row draws its title with
 * ruby text, loads its image and opens the detail screen when tapped.
 */
package cn.calberix.nhknews.newseasy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.easynews.EasyNews;
import cn.calberix.nhknews.datamodel.easynews.EasyNewsItem;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.interfaces.PageRefresher;
import cn.calberix.nhknews.newsbody.EasyNewsContent;
import cn.calberix.nhknews.util.libs.japanese.FuriganaView;
import cn.calberix.nhknews.util.log.Log;
import cn.calberix.nhknews.util.transformer.Sp2Px;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EasyNewsFragment extends Fragment implements EasyNewsContract.View, PageRefresher {

    private static final String TAG = "EasyNewsFragment";

    private EasyNewsContract.Presenter mPresenter;

    private SmartRefreshLayout    refreshLayout;

    /**
     * Built in onCreate with an empty list, so it exists before onViewCreated attaches it to the
     * list.
     */
    private EasyNewsAdapter mAdapter;
    private LinearLayout newsListView;
    private LinearLayout noNewsView;

    private RecyclerView mListView;

    EasyNewsListener mNewsListener = new EasyNewsListener() {
        @Override
        public void onNewsClick(EasyNewsItem newsItem) {
            showMessage("Item Clicked");
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_easy_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = view.findViewById(R.id.easypage_listview);
        newsListView = view.findViewById(R.id.easypage_newsview);
        noNewsView = view.findViewById(R.id.easypage_nodataview);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mAdapter);

        refreshLayout = view.findViewById(R.id.easypage_refresh);
        // Refresh reloads page 1 through the presenter, which ends the indicator via
        // setRefreshIndicator(false) on success or on error.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mPresenter.refreshNews();
        });

        // The presenter calls cancelLoadingMore after each attempt, whether it loaded or failed,
        // to close the footer.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {      //配置加载更多监听回调
            mPresenter.loadMoreNews();
        });
        // subscribe calls setRefreshIndicator(true), and autoRefresh also fires the refresh
        // listener above, which makes the first load.
        mPresenter.subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("简易新闻");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("简易新闻");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running must not reach this view once it is gone.
        mPresenter.unsubscribe();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the holders this fragment as their view, and the fragment's context for starting
        // the detail activity.
        mAdapter = new EasyNewsAdapter(new ArrayList<EasyNews>(0), mNewsListener, LayoutInflater.from(getContext()), getContext(), this);
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void setPresenter(EasyNewsContract.Presenter presenter) {
        // Throws on a null presenter, so a missing presenter fails here rather than at the first
        // gesture.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setRefreshIndicator(boolean active) {
        // Presenter callbacks can arrive after the view is gone, and then there is no layout to
        // update.
        if (getView() == null) {
            return;
        }
        if (active) {
            refreshLayout.autoRefresh(-1);
        } else {
            refreshLayout.finishRefresh(-1);
        }
    }

    @Override
    public void cancelLoadingMore() {
        // Closes the load-more footer that the gesture opened.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showInitNews(List<EasyNews> newsList) {
        // The adapter keeps this list itself, so later addMoreNews calls append into it. The list
        // view is shown and the empty view hidden in case showNoData ran before.
        mAdapter.replaceData(newsList);
        newsListView.setVisibility(View.VISIBLE);
        noNewsView.setVisibility(View.GONE);
    }

    @Override
    public void addMoreNews(List<EasyNews> toAddedNewsList) {
        mAdapter.addMoreData(toAddedNewsList);
    }

    @Override
    public void showNoData() {
        // This only swaps visibility: the adapter's rows stay, and showInitNews switches back.
        newsListView.setVisibility(View.GONE);
        noNewsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingError() {
        showMessage(getString(R.string.easynews_loading_error));
    }

    @Override
    public void showAlreadyRefreshed() {
        showMessage(getString(R.string.easynews_already_refreshed));
    }

    private void showMessage(String msg) {
        // The Snackbar attaches to this fragment's root view, so it needs that view to exist.
        Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAddSuccessful() {
        showMessage(getString(R.string.news_add_successful));
    }

    @Override
    public void refreshWholePage() {
        // autoRefresh runs the refresh listener, so the whole page reloads from page 1.
        refreshLayout.autoRefresh();
    }

    private interface EasyNewsListener {
        void onNewsClick(EasyNewsItem newsItem);
    }

    private static class EasyNewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private FuriganaView newsTitle;
        private TextView newsDate;
        private ImageView newsImage;
        private ImageView newsMovieAttr;

        private EasyNews easyNews;
        private Context context;
        private EasyNewsContract.View view;

        /**
         * One paint is shared by every holder and set up once when the class loads: black,
         * anti-aliased, and 15sp converted to pixels.
         */
        private static TextPaint tp = new TextPaint();
        static {
            tp.setColor(Color.BLACK);
            tp.setAntiAlias(true);
            tp.setTextSize(Sp2Px.sp2px(15));
        }

        public EasyNewsHolder(View itemView, Context context, EasyNewsContract.View view) {
            super(itemView);
            newsTitle = itemView.findViewById(R.id.easypage_news_item_title);
            newsDate = itemView.findViewById(R.id.easypage_news_item_date);
            newsImage = itemView.findViewById(R.id.easypage_news_item_img);
            newsMovieAttr = itemView.findViewById(R.id.easypage_news_item_attr);
            this.context = context;
            this.view = view;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void onBind(EasyNews tempEasyNews) {
            easyNews = tempEasyNews;
            // FuriganaView renders the title with its ruby markup, using the shared paint.
            newsTitle.text_set(tp, easyNews.getNewsTitleWithRuby(), -1, -1);
            newsDate.setText(easyNews.getNewsDate());
            // Backslashes are removed before loading; for example, a\/b.jpg becomes a/b.jpg.
            final String imageUrl = easyNews.getNewsImage().replace("\\","");
            // Empty URL hides the image; any other shows it again, as a recycled holder may have
            // hidden it.
            if (TextUtils.isEmpty(imageUrl)) {
                newsImage.setVisibility(View.GONE);
            } else {
                newsImage.setVisibility(View.VISIBLE);
                // Picasso shows the placeholder while loading and is given the application
                // context. A failed load logs the URL and hides the image for this binding.
                Picasso.with(AppContext.get()).load(imageUrl).placeholder(R.drawable.image_placeholder).into(newsImage, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        Log.e("EasyNewsFragment",imageUrl);
                        newsImage.setVisibility(View.GONE);
                    }
                });
            }

            // Movie icon is hidden without a movie and shown again with one, for recycled holders.
            // A news without a movie is stored with the text "null" (NewsDaoEasy).
            if (TextUtils.isEmpty(easyNews.getNewsMovie()) || easyNews.getNewsMovie().equals("null")) {
                newsMovieAttr.setVisibility(View.GONE);
            } else {
                newsMovieAttr.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // The bound EasyNews goes to the detail activity as the extra "easynews", so it must
            // be Serializable or Parcelable for putExtra to accept it.
            Intent intent = new Intent(context, EasyNewsContent.class);
            intent.putExtra("easynews", easyNews);
            context.startActivity(intent);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    private static class EasyNewsAdapter extends RecyclerView.Adapter<EasyNewsHolder> {

        private List<EasyNews> mNewsItems;
        private LayoutInflater mInflater;
        private EasyNewsListener mEasyNewsListener;
        private Context context;
        private EasyNewsContract.View view;

        private Activity activity;

        public EasyNewsAdapter(List<EasyNews> newsItems, EasyNewsListener easyNewsListener, LayoutInflater inflater,
                               Context context, EasyNewsContract.View view) {
            // The data goes through setList, so the null check also covers the constructor.
            setList(newsItems);
            this.mEasyNewsListener = easyNewsListener;
            this.mInflater = inflater;
            this.context = context;
            this.view = view;
        }

        @Override
        public EasyNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.item_news_easy, parent, false);
            // Each holder receives the fragment's context, which onClick uses to start the detail
            // activity.
            return new EasyNewsHolder(itemView, context, view);
        }

        @Override
        public void onBindViewHolder(EasyNewsHolder holder, int position) {
            EasyNews currentNewsItem = getItem(position);
            holder.onBind(currentNewsItem);
        }

        @Override
        public int getItemCount() {
            return mNewsItems.size();
        }

        @SuppressLint("RestrictedApi")
        private void setList(List<EasyNews> list) {
            // Rejects a null list and keeps the reference, so the caller's list becomes the
            // adapter's data.
            mNewsItems = Preconditions.checkNotNull(list);
        }

        public void replaceData(List<EasyNews> list) {
            setList(list);
            notifyDataSetChanged();
        }
        public void addMoreData(List<EasyNews> list) {
            // Appends into the list last given to replaceData, or into the initial empty list,
            // then redraws every row.
            mNewsItems.addAll(list);
            notifyDataSetChanged();
        }

        public EasyNews getItem(int position) {
            // The position comes from RecyclerView and lies within getItemCount.
            return mNewsItems.get(position);
        }
    }
}
