/*
 * Robolectric tests of the main page, built on AppTest's helpers for serving content and pumping
 * the looper. mainPage sets up every source plus a main-news feed with Rain and Sun and a list of
 * two keywords, refreshes, and waits until Rain is on screen. Each test then works on the
 * recycler, whose row 0 is the TagFlowLayout of tags and whose next rows are news. The tests cover
 * the tags, loading a tag's paged news, fetch failures, and opening a news detail from a row.
 */
package cn.calberix.nhknews;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import cn.calberix.nhknews.http.RequestApi;
import cn.calberix.nhknews.newsbody.OrdinaryNewsContent;
import cn.calberix.nhknews.util.libs.tagflow.TagFlowLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainPageTest extends AppTest {
    /**
     * The links end in 7.html and 8.html; the tag tests store feeds under json16/word/7_00N.json
     * for 天気 and none for 経済, whose fetch therefore fails.
     */
    private static final String KEYWORDS = "{\"item\":[{\"word\":\"天気\",\"link\":\"http://www3.nhk.or.jp/news/keyword/7.html\"},"
            + "{\"word\":\"経済\",\"link\":\"http://www3.nhk.or.jp/news/keyword/8.html\"}]}";

    /** Taps the news row and opens the detail that the tap asked for. */
    private static OrdinaryNewsContent openNews(MainActivity activity, int row) {
        // The row must be a news row, not 0, since row 0 holds the tags. The click only records
        // the started Intent; building OrdinaryNewsContent from it runs the detail screen.
        recycler(activity).getChildAt(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(OrdinaryNewsContent.class, intent).setup().get();
    }

    private static MainActivity mainPage() throws Exception {
        allSources();
        // Sun gets an empty fourth key and its image path removed, so it is the item without video
        // or image, unlike Rain with k1.
        put(NEWS + RequestApi.API_KEY_MAIN_NEWS, feed(null, news(1, "Rain", DATE, "1", "k1"),
                news(2, "Sun", DATE, "1", "").replace("html/K2.jpg", "")));
        put(NEWS + RequestApi.API_KEY_WORDS, KEYWORDS);
        MainActivity activity = refreshed();
        pumpUntil(() -> screen(activity).contains("Rain"));
        return activity;
    }

    private static TagFlowLayout tags(MainActivity activity) {
        return (TagFlowLayout) recycler(activity).getChildAt(0);
    }

    private static RecyclerView recycler(MainActivity activity) {
        return activity.findViewById(R.id.mainpage_fragment_main_news_recycler_view);
    }

    @Test
    public void mainPageShowsKeywordTagsAndMainNews() throws Exception {
        MainActivity activity = mainPage();
        // 主要 comes first and is selected, followed by the keywords in feed order.
        assertEquals(Arrays.asList("主要", "天気", "経済"), texts(tags(activity)));
        assertTrue(tags(activity).getChildAt(0).isSelected());
        View rain = recycler(activity).getChildAt(1);
        View sun = recycler(activity).getChildAt(2);
        assertEquals(Arrays.asList("Rain", DATE), texts(rain).subList(0, 2));
        // The attribute mark follows the video key: Rain has k1 and shows it, while Sun has none
        // and keeps its space as INVISIBLE.
        assertEquals(View.VISIBLE, rain.findViewById(R.id.mainpage_fragment_main_news_recycler_view_item_attr).getVisibility());
        assertEquals(View.INVISIBLE, sun.findViewById(R.id.mainpage_fragment_main_news_recycler_view_item_attr).getVisibility());
        assertEquals(4, recycler(activity).getAdapter().getItemCount());

        menu(activity, R.id.menu_refresh);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);
        // Waits for both the progress dialog and the pull-to-refresh state to end; after that the
        // tag strip still has 3 tags, so reloading does not add the keywords twice.
        pumpUntil(() -> !dialog.isShowing() && !refresh.isRefreshing());
        assertEquals(3, tags(activity).getChildCount());
    }

    @Test
    public void choosingATagLoadsItsNewsOverAllPagesAndStaysSelected() throws Exception {
        // Page 001 is flagged true and page 002 false; the test expects items from both, so
        // loading goes on past the first page.
        put(NEWS + "json16/word/7_001.json", feed(true, news(71, "Storm", DATE, "8", "v71")));
        put(NEWS + "json16/word/7_002.json", feed(false, news(72, "Clear sky", DATE, "8", "v72")));
        MainActivity activity = mainPage();
        View progress = activity.findViewById(R.id.mainpage_tag_loading_indicator);
        tags(activity).getChildAt(1).performClick();
        // This is checked before any pumping, so the indicator is shown within the click itself.
        assertEquals(View.VISIBLE, progress.getVisibility());
        pumpUntil(() -> screen(activity).contains("Clear sky"));
        assertTrue(screen(activity).contains("Storm"));
        assertFalse(screen(activity).contains("Rain"));
        assertEquals(View.INVISIBLE, progress.getVisibility());
        // The rows that showed Rain and Sun (no video, no image) now show news with both.
        for (int row = 1; row <= 2; row++) {
            View news = recycler(activity).getChildAt(row);
            assertEquals(View.VISIBLE, news.findViewById(R.id.mainpage_fragment_main_news_recycler_view_item_attr).getVisibility());
            assertEquals(View.VISIBLE, news.findViewById(R.id.mainpage_fragment_main_news_recycler_view_item_img).getVisibility());
        }

        // A second click on the chosen tag leaves it selected rather than toggling it off.
        tags(activity).getChildAt(1).performClick();
        assertTrue(tags(activity).getChildAt(1).isSelected());
        assertFalse(tags(activity).getChildAt(0).isSelected());
    }

    @Test
    public void aTagWhoseNewsCannotBeFetchedShowsTheNetworkProblem() throws Exception {
        MainActivity activity = mainPage();
        tags(activity).getChildAt(2).performClick();
        // No feed is stored for keyword 8, so this tag's fetch fails with the network tip and the
        // indicator is hidden again.
        pumpUntil(() -> screen(activity).contains(activity.getString(R.string.tip_network_other_problem)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mainpage_tag_loading_indicator).getVisibility());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);
        // After the failed tag, a pull from y 100 to 300 must start a refresh that also ends.
        pull(refresh, 100, 300);
        pumpUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void withoutLocalFilesTheParsingProblemShowsAndTheRefreshEnds() throws Exception {
        // start without allSources leaves no local files, so reading them fails.
        MainActivity activity = start();
        pumpUntil(() -> screen(activity).contains("PARSING PROBLEMS OCCURRED!"));
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.refreshlayout)).isRefreshing());
    }

    @Test
    public void tappingANewsRowOpensItsDetailWithTheParsedBody() throws Exception {
        // The body comes from the two divs: the parsed text joins them with a newline and turns
        // the br into another, giving three lines.
        put(NEWS + "html/k1.html", "<html>\n<div id=\"news_textbody\">First part.</div>\n"
                + "<div id=\"news_textmore\">More<br />text.</div>\n</html>");
        MainActivity activity = mainPage();
        OrdinaryNewsContent detail = openNews(activity, 1);
        TextView body = detail.findViewById(R.id.news_content_webview);
        pumpUntil(() -> body.getText().length() > 0);
        assertEquals("First part.\nMore\ntext.", body.getText().toString());
        assertEquals(View.VISIBLE, ((ScrollView) detail.findViewById(R.id.news_content)).getVisibility());
        assertEquals("Rain", ((TextView) detail.findViewById(R.id.news_content_title)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.news_content_image).getVisibility());
        VideoView video = detail.findViewById(R.id.news_content_video);
        // The video path is built from Rain's key k1.
        assertTrue(shadowOf(video).getVideoPath().contains("/movie/k1.html"));
    }

    @Test
    public void aNewsPageThatCannotBeFetchedEndsTheLoadingAndShowsTheNews() throws Exception {
        MainActivity activity = mainPage();
        // Row 2 is Sun, whose page is never stored, so the fetch fails. The detail still ends its
        // loading and shows the title, and the network tip is found on the main activity's screen.
        OrdinaryNewsContent detail = openNews(activity, 2);
        SmartRefreshLayout loading = detail.findViewById(R.id.news_content_refresh);
        pumpUntil(() -> !loading.isRefreshing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_content).getVisibility());
        assertEquals("Sun", ((TextView) detail.findViewById(R.id.news_content_title)).getText().toString());
        assertTrue(screen(activity).contains(activity.getString(R.string.tip_network_other_problem)));
    }
}
