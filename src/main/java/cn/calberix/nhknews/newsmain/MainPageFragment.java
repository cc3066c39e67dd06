/*
 * Shows the main page: a pull-to-refresh list of news whose header is a row of single-choice
 * keyword tags and whose footer is an ad view. A full refresh asks the presenter for keywords and
 * news, handing it the fragment's own lists, and the presenter calls back to redraw and close the
 * refresh. Choosing a tag reloads only the news, from the main feed for position 0 or from that
 * tag's link otherwise. onViewCreated builds the tag layout before the news list, because the list
 * uses it as its header, and builds both before the first automatic refresh.
 */
package cn.calberix.nhknews.newsmain;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.ads.TecentAd;
import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.datamodel.common.NewsAdapter;
import cn.calberix.nhknews.datamodel.keyword.KeywordItem;
import cn.calberix.nhknews.interfaces.PageRefresher;
import cn.calberix.nhknews.util.libs.tagflow.FlowLayout;
import cn.calberix.nhknews.util.libs.tagflow.TagAdapter;
import cn.calberix.nhknews.util.libs.tagflow.TagFlowLayout;
import cn.calberix.nhknews.util.log.Log;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainPageFragment  extends Fragment implements PageRefresher, MainPageContract.View {

    private RecyclerView mRecyclerView;

    private TagFlowLayout mTagFlowLayout;

    /**
     * Position of the chosen tag in keywordItemList; 0 is the main-news entry, so this also picks
     * which presenter call refreshContent makes.
     */
    protected int selected;
    /**
     * Last position the tag layout deselected; after any selection it equals selected, and it is
     * used to put the choice back when the user taps the chosen tag off.
     */
    protected int unselected;

    private SmartRefreshLayout mRefreshLayout;

    private TagAdapter<KeywordItem> tagAdapter;

    private ProgressBar mTagLoadingProgressBar;

    /**
     * Holds the context of this fragment's view; assigned in onViewCreated before the tag adapter
     * first inflates items.
     */
    private LayoutInflater mInflater;

    private NewsAdapter adapter;

    /**
     * Tag data shown in the header; the presenter appends keywords to this same list after the
     * main-news entry at index 0.
     */
    private List<KeywordItem> keywordItemList;

    /**
     * Rows backing the news adapter; cleared before each load and filled in place by the
     * presenter, so it must stay the same instance the adapter holds.
     */
    private List<News> newsList;

    /**
     * Footer ad, hidden while news loads and shown again by cancleProgressBar.
     */
    private View mAdView;

    private static String TAG ="MainPageFragment";

    /**
     * Number of loads still to report before the pull-to-refresh closes; 0 means none is counted,
     * as for a reload started by choosing a tag.
     */
    private int refreshCount;

    private MainPageContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.page_main_fragment,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as the onPageEnd call in onPause so the two calls pair up.
        MobclickAgent.onPageStart("主页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页");
    }

    private void initTagFlowLayout(){
        keywordItemList = new ArrayList<KeywordItem>();
        // Index 0 is the main-news entry, which refreshContent loads from the main feed rather
        // than from a tag link.
        keywordItemList.add(KeywordItem.mainNewsItem);

        tagAdapter =new TagAdapter<KeywordItem>(keywordItemList) {
            @Override
            public View getView(FlowLayout parent, int position, KeywordItem keywordItem) {
                TextView tv = (TextView)mInflater.inflate(R.layout.item_tag,parent,false);
                tv.setText(keywordItem.getWord());
                return tv;
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                unselected = position;
                Log.e(TAG,"unSelected : "+position);
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                selected = position;
                // Leaves unselected equal to selected, so that if the user later taps this tag
                // off, the listener can select it again.
                if (selected != unselected) {
                    unselected = selected;
                }
                Log.e(TAG,"onSelected : "+position);
            }
        };

        // Marks the tag at selected as chosen before the layout is filled; with the field's
        // default of 0 that is the main-news tag.
        tagAdapter.setSelectedList(new int[]{selected});

        // Inflated with no parent because it becomes the news list's header view.
        mTagFlowLayout = (TagFlowLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.content_tag,null,false);
        mTagFlowLayout.setOnSelectListener(selectPosSet -> {
            Log.e(TAG,"hi");
            // An empty set means the chosen tag was tapped off; the selection is put back on the
            // last position so a tag stays chosen, and no reload runs.
            if(selectPosSet.isEmpty()){
                tagAdapter.setSelectedList(new int[]{unselected});
                mTagFlowLayout.onChanged();
                selected = unselected;
            } else {
                tagAdapter.setSelectedList(new int[]{selected});
                mTagLoadingProgressBar.setVisibility(View.VISIBLE);
                // Reloads news only, without setting refreshCount, so the finishRefresh that
                // follows just logs and leaves the pull-to-refresh alone.
                refreshContent();
            }
        });
        mTagFlowLayout.setAdapter(tagAdapter);
    }

    public void initRecyclerView(View view) {
        newsList=new ArrayList<News>();

        mRecyclerView = view.findViewById(R.id.mainpage_fragment_main_news_recycler_view);
        mRecyclerView.setLayoutManager(new  LinearLayoutManager(getContext()));

        adapter = new NewsAdapter(newsList,getContext());
        // The tag layout built in initTagFlowLayout becomes the header, so that method must run
        // first.
        adapter.setmHeaderView(mTagFlowLayout);

        mAdView = TecentAd.getAdView(getActivity(),mRecyclerView);
        adapter.setmFootView(mAdView);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void cancleProgressBar(){
        mTagLoadingProgressBar.setVisibility(View.INVISIBLE);
        mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshWholePage() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void finishKeywordRefresh(){
        tagAdapter.notifyDataChanged();
        finishRefresh();
    }

    @Override
    public void finishMainNewsRefresh(){
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    @Override
    public synchronized void finishRefresh(){
        if(refreshCount == 0)
            Log.e(TAG,"don't close refresh");
        else if (refreshCount == 1) {
            mRefreshLayout.finishRefresh();
            refreshCount = 0;
        } else {
            --refreshCount;
        }
    }

    private synchronized void refreshAll(){
        // Two loads are counted because getKeywords and the news call each end with one
        // finishRefresh.
        refreshCount = 2;
        mPresenter.getKeywords(keywordItemList);
        refreshContent();
    }

    private synchronized void refreshContent(){
        // The presenter appends to this same list, so it is emptied first to keep old and new rows
        // from stacking.
        newsList.clear();
        // The adapter is told at once, so no layout runs on rows that are gone.
        adapter.notifyDataSetChanged();
        mAdView.setVisibility(View.INVISIBLE);
        // Position 0 is the main-news entry; any other position loads that keyword's link starting
        // at index 1.
        if(selected == 0) {
            mPresenter.getMainNews(newsList);
        } else {
            mPresenter.getTagNews(keywordItemList.get(selected).getLink(),1,newsList);
        }
    }

    private void initRefreshLayout(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshlayout);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshAll();
        });
    }

    @Override
    public void onViewCreated(View view,
                             Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mInflater = LayoutInflater.from(getContext());
        mTagLoadingProgressBar = view.findViewById(R.id.mainpage_tag_loading_indicator);
        initTagFlowLayout();
        initRecyclerView(view);
        initRefreshLayout(view);
        // Starts the first load through the listener set just above, so initRefreshLayout must
        // come first and mPresenter must already be set.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter){
        // The presenter's constructor calls this, and refreshAll reads mPresenter, so it must be
        // set before the first refresh.
        mPresenter = presenter;
    }
}
