/*
 * Shows one category page: a vertical list bound to NewsPageFragment's static adapter, inside a
 * refresh layout with only load-more enabled. Every page therefore displays the same shared list.
 */
package cn.calberix.nhknews.newscate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calberix.nhknews.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ViewPagerContentFragment extends Fragment {

    private CateNewsContract.Presenter mPresenter;
    private RecyclerView rv;

    private SmartRefreshLayout mRefresher;

    public ViewPagerContentFragment() {}

    /**
     * The presenter is handed in by ViewPagerAdapter; the no-argument constructor leaves it null.
     */
    @SuppressLint("ValidFragment")
    public ViewPagerContentFragment(CateNewsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    private void init(View view) {
        rv = view.findViewById(R.id.newspage_fragment_content);
        mRefresher = view.findViewById(R.id.cate_news_refresh);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // mAdapter must already exist; NewsPageFragment creates it before it attaches the pager
        // adapter.
        rv.setAdapter(NewsPageFragment.mAdapter);
        mRefresher.setEnableRefresh(false);             // 关闭刷新功能
        mRefresher.setOnLoadmoreListener(refreshlayout -> {      //配置加载更多监听回调
                // The presenter query runs synchronously and appends to the shared list, so
                // notifying right after shows the new rows before the footer closes.
                mPresenter.loadMoreNews();
                NewsPageFragment.mAdapter.notifyDataSetChanged();
                mRefresher.finishLoadmore();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_viewpager, container, false);
    }
}
