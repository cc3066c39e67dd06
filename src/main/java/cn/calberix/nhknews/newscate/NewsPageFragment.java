/*
 * Hosts the category news screen: a tab bar linked to a pager, where every page shows one static
 * news list through one static adapter. The presenter must be set before onViewCreated, which
 * loads the first page of tab 0. Selecting a page clears that list, resets the tab's page counter
 * to 1 and reloads. Load-more from a page asks the presenter, which advances the counter through
 * getCurTabIndex and then appends.
 */
package cn.calberix.nhknews.newscate;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.datamodel.common.NewsAdapter;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.interfaces.PageRefresher;
import cn.calberix.nhknews.util.log.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsPageFragment extends Fragment implements CateNewsContract.View, PageRefresher {
    private static String TAG = "NewsPageFragment";

    private TabLayout tb;
    private ViewPager vp;

    /**
     * Static, so ViewPagerContentFragment pages reach this same list through mAdapter. All tabs
     * share it, which is why a tab switch clears it first.
     */
    private static List<News> list;
    public static NewsAdapter mAdapter;

    private CateNewsContract.Presenter mPresenter;
    /** 记录指定Tab的当前索引，方便进行加载更多  */
    private int[] tabPages = {1, 1, 1, 1, 1, 1, 1, 1, 1};

    private int mCurPos;

    private int curTabPosition = 0;

    public NewsPageFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tb = view.findViewById(R.id.newspage_fragment_tab);
        vp = view.findViewById(R.id.newspage_fragment_viewpager);

        list = new ArrayList<>();
        // Fills list with tab 0, page 1 before the adapter exists. The adapter then wraps that
        // same list, so the rows are already in it.
        mPresenter.loadMoreNews(0, tabPages[0]);
        mAdapter = new NewsAdapter(list, getContext());
        mAdapter.notifyDataSetChanged();
        initTableLayoutAndViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("分类新闻");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("分类新闻");
    }

    private void initTableLayoutAndViewPager() {
        // The tab names come from a string-array resource, and their count sets the page count.
        // tabPages has nine slots.
        List<String> nameList = Arrays.asList(AppContext.get().getResources().getStringArray(R.array.news_items));

        for (String string : nameList) {
            tb.addTab(tb.newTab().setText(string));
        }

        ViewPagerAdapter vpa = new ViewPagerAdapter(nameList, getContext(), getChildFragmentManager(), mPresenter);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // curTabPosition is the value the presenter reads through getCurTabPosition when a
                // page asks for more.
                curTabPosition = mCurPos = position;
                refreshContent();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vp.setAdapter(vpa);
        tb.setupWithViewPager(vp);
    }

    private void refreshContent() {
        // The order is clear, reset, then query: the query reads tabPages after the reset, so a
        // tab shown again starts at page 1 even if it had reached page 3.
        initNewsList();
        setDefaultIndex(mCurPos);
        Log.e(TAG, "position is " + mCurPos);
        mPresenter.loadMoreNews(mCurPos, tabPages[mCurPos]);
        mAdapter.notifyDataSetChanged();
    }

    private void setDefaultIndex(int position) {
        if (position >= 0 && position < tabPages.length) {
            tabPages[position] = 1;
        } else {
            Log.e(TAG, "position greater than the length of the array.");
        }
    }

    @Override
    public void setPresenter(CateNewsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public int getCurTabIndex() {
        if (curTabPosition > tabPages.length) {
            Log.e(TAG, "getCurTabIndex error, return to default");
            return 1;
        } else {
            // The pre-increment stores and returns the next page. After the first load the counter
            // is 1, so the first load-more asks for page 2.
            return ++tabPages[curTabPosition];
        }
    }

    @Override
    public int getCurTabPosition() {
        return curTabPosition;
    }

    @Override
    public void addMoreNews(List<News> moreNews) {
        // This only appends; the caller notifies mAdapter afterwards.
        list.addAll(moreNews);
    }

    private void initNewsList() {
        list.clear();
    }

    @Override
    public void refreshWholePage() {
        refreshContent();
    }
}
