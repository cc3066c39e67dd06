/*
 * Supplies one page per category name, titled with that name. Every page is a new content fragment
 * holding the same presenter, so a page's content depends only on which tab the host view reports
 * as current.
 */
package cn.calberix.nhknews.newscate;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> list;

    CateNewsContract.Presenter mPresenter;

    public ViewPagerAdapter(List<String> nameList, Context context,FragmentManager fragmentManager, CateNewsContract.Presenter presenter) {
        super(fragmentManager);
        this.mPresenter = presenter;
        list = nameList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position is not passed on; the rows come from the host's shared adapter.
        return new ViewPagerContentFragment(mPresenter);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

}
