/*
 * Tests the category tab pages against feeds laid in the site folder. categories() writes a
 * two-item feed for tab 0 and a two-page, twelve-item feed for tab 2, runs Refresh all and then
 * opens the category page from the menu. The tests read the loaded titles through
 * NewsPageFragment's static adapter and check the rows of whichever tab the ViewPager shows. They
 * cover newest-first order, loading the next page with a pull-up, and rebuilding after a
 * configuration change.
 */
package cn.calberix.nhknews;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.newscate.NewsPageFragment;
import cn.calberix.nhknews.newsmain.MainPageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class CategoryTest extends AppTest {

    /** Tab 0 (cat01) holds two rows, tab 2 (cat03) twelve over two pages, hour n titled "c3-n". */
    private static MainActivity categories() throws Exception {
        allSources();
        // A single page without a next one; c1-old is dated a day before DATE, so c1-new should
        // come first.
        put(NEWS + "json16/cat01_001.json", feed(false, news(11, "c1-old", "Thu, 12 Oct 2017 10:00:00 +0900", "1", ""),
                news(12, "c1-new", DATE, "1", "")));
        List<String> page = new ArrayList<>();
        for (int hour = 0; hour < 12; hour++) {
            page.add(news(300 + hour, "c3-" + hour, String.format("Fri, 13 Oct 2017 %02d:00:00 +0900", hour), "3", ""));
            if (page.size() == 6) {
                // A page file is written each time six items have been gathered. Hours 0–5 go to
                // cat03_001 with hasNext true (at hour 5, 5 / 6 + 1 = 1 and 5 < 6). Hours 6–11 go
                // to cat03_002 with hasNext false (11 / 6 + 1 = 2).
                put(NEWS + "json16/cat03_00" + (hour / 6 + 1) + ".json", feed(hour < 6, page.toArray(new String[0])));
                page.clear();
            }
        }
        MainActivity activity = refreshed();
        // Refresh all leaves the app on the main page; this menu item switches it to the category
        // page.
        menu(activity, R.id.menu_news);
        return activity;
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (News news : NewsPageFragment.mAdapter.newsList) titles.add(news.getTitle());
        return titles;
    }

    private static View shownTab(MainActivity activity) {
        NewsPageFragment page = (NewsPageFragment) activity.getSupportFragmentManager().findFragmentByTag("news_fragment");
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            // The tab the ViewPager is showing is the one whose user-visible hint is set.
            if (tab.getUserVisibleHint()) return tab.getView();
        }
        throw new AssertionError("no tab shown");
    }

    private static void selectTab(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.newspage_fragment_viewpager)).setCurrentItem(position);
        // Idling the looper lets the page switch and the tab's loading finish before the test
        // asserts anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachTabListsItsCategoryNewestFirst() throws Exception {
        MainActivity activity = categories();
        assertEquals("c1-new", titles().get(0));
        assertEquals(2, titles().size());
        selectTab(activity, 2);
        // Only the first ten of the twelve items are expected at first, newest first: c3-11 down
        // to c3-2.
        assertEquals(10, titles().size());
        assertEquals("c3-11", titles().get(0));
        assertEquals("c3-2", titles().get(9));
        RecyclerView rows = shownTab(activity).findViewById(R.id.newspage_fragment_content);
        // Checks the shown rows as well as the adapter: the first row's first text is the newest
        // title.
        assertEquals("c3-11", texts(rows.getChildAt(0)).get(0));
    }

    @Test
    public void pullingUpAtTheBottomAppendsTheTabsNextPage() throws Exception {
        MainActivity activity = categories();
        selectTab(activity, 2);
        View tab = shownTab(activity);
        RecyclerView rows = tab.findViewById(R.id.newspage_fragment_content);
        rows.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        // Being unable to scroll further down is the condition for a pull-up to load more rather
        // than just move the list.
        assertFalse(rows.canScrollVertically(1));
        pullUp(tab.findViewById(R.id.cate_news_refresh));
        // The pull appends the remaining two older items, ending with hour 0, and the list becomes
        // scrollable again.
        assertEquals(12, titles().size());
        assertEquals("c3-0", titles().get(11));
        assertTrue(rows.canScrollVertically(1));

        selectTab(activity, 3);
        selectTab(activity, 2);
        // Leaving the tab and coming back is expected to reload the first ten items rather than
        // keep the appended ones.
        assertEquals(10, titles().size());
    }

    @Test
    public void turningThePhoneOnTheCategoryPageRebuildsTheMainPage() throws Exception {
        allSources();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        menu(controller.get(), R.id.menu_news);
        // Recreating the activity on the category page is expected to bring back the main page's
        // title, with a single MainPageFragment as the only fragment.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        assertEquals(activity.getString(R.string.category_main_page), activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MainPageFragment);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
