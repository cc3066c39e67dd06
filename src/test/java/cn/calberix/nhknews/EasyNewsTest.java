/*
 * Tests the easy news list and its detail screen against files laid in the site folder. easyNews()
 * serves twelve items under one date key, runs Refresh all, opens the easy news page and waits for
 * its first rows. Titles and bodies are checked through the texts recorded on the ShadowCanvas
 * that FuriganaViewTest.draw returns at a width of 300, so order matters: each plain character is
 * its own draw, and a reading follows its base. Further tests cover an unreadable table, audio
 * play and pause on the detail screen, and a page that cannot be fetched.
 */
package cn.calberix.nhknews;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.calberix.nhknews.audioplayer.SoundPlayer;
import cn.calberix.nhknews.dboperation.DBHelper;
import cn.calberix.nhknews.http.RequestApi;
import cn.calberix.nhknews.newsbody.EasyNewsContent;
import cn.calberix.nhknews.util.libs.japanese.FuriganaView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EasyNewsTest extends AppTest {
    /**
     * Article HTML with one paragraph, where a ruby base with its reading is followed by a plain
     * character and an underlined span, then an empty paragraph. It is laid only for k12 and is
     * the body the detail test expects.
     */
    private static final String PAGE = "<html>\n<div id=\"newsarticle\">\n<p><ruby>雨<rt>あめ</rt></ruby>が"
            + "<span class=\"under\">ふる</span></p>\n<p></p>\n</div>\n</html>";

    /** Twelve easy news, kNN published at NN o'clock; only k12 has a movie. */
    private static MainActivity easyNews() throws Exception {
        allSources();
        List<String> items = new ArrayList<>();
        // Ids k01 to k12, each published at its number's hour, so k12 is the newest. The ruby
        // markup uses JSON-escaped slashes; easyItem strips it for the plain title. Only n == 12
        // has a movie.
        for (int n = 1; n <= 12; n++) {
            items.add(easyItem(String.format("k%02d", n), String.format("2017-10-13 %02d:00:00", n),
                    "<ruby>漢<rt>かん<\\/rt><\\/ruby>" + n, "", n == 12));
        }
        // The list is an array holding one object whose key is the date and whose value is the
        // items.
        put(NEWS + RequestApi.API_KEY_EASY_NEWS_LIST, "[{\"2017-10-13\":[" + String.join(",", items) + "]}]");
        MainActivity activity = refreshed();
        menu(activity, R.id.menu_easy_news);
        // The list loads off the main thread, so the test waits until the adapter has rows.
        pumpUntil(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.easypage_listview);
    }

    /** The texts the view draws, in drawing order. */
    private static List<String> drawn(FuriganaView view) {
        ShadowCanvas canvas = FuriganaViewTest.draw(view, 300);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) texts.add(canvas.getDrawnTextEvent(i).text);
        return texts;
    }

    private static EasyNewsContent openFirst(MainActivity activity) {
        list(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(EasyNewsContent.class, intent).setup().get();
    }

    @Test
    public void listShowsTenNewestWithReadingsThenLoadsMore() throws Exception {
        MainActivity activity = easyNews();
        RecyclerView list = list(activity);
        // Only ten of the twelve are expected at first, with the newest, k12 at 12:00, on top.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("2017-10-13 12:00:00", ((TextView) first.findViewById(R.id.easypage_news_item_date)).getText().toString());
        List<String> title = drawn(first.findViewById(R.id.easypage_news_item_title));
        // Matches FuriganaView's draw order: the base 漢, then its reading, then the plain "1" as
        // its own span.
        assertEquals("漢", title.get(0));
        assertEquals("かん", title.get(1));
        assertEquals("1", title.get(2));
        // The attribute marker shows only on the row with a movie, k12; the next row, k11, hides
        // it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.easypage_news_item_attr).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.easypage_news_item_attr).getVisibility());

        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        pullUp(activity.findViewById(R.id.easypage_refresh));
        // At the bottom of the list, a pull-up should add the two remaining older items.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aTableThatCannotBeReadShowsTheLoadingErrorOnRefreshAndLoadMore() throws Exception {
        allSources();
        MainActivity activity = refreshed();
        // Dropping the table after the refresh makes the read behind the easy news page fail, so
        // both refresh and load more should show the loading error.
        new DBHelper().getWritableDatabase().execSQL("drop table easy_news");
        menu(activity, R.id.menu_easy_news);
        SmartRefreshLayout refresh = activity.findViewById(R.id.easypage_refresh);
        pumpUntil(() -> !refresh.isRefreshing());
        assertTrue(screen(activity).contains(activity.getString(R.string.easynews_loading_error)));
        pullUp(refresh);
        assertTrue(screen(activity).contains(activity.getString(R.string.easynews_loading_error)));
    }

    @Test
    public void detailShowsTheBodyWithReadingsAndTheButtonPlaysAndPausesItsAudio() throws Exception {
        put(NEWS + "easy/k12/k12.html", PAGE);
        String mp3 = NEWS + "easy/k12/k12.mp3";
        // Registering media info for the audio URL lets ShadowMediaPlayer prepare it: 5000 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // openFirst clicks the top row (k12) and starts EasyNewsContent with the intent that the
        // click produced.
        EasyNewsContent detail = openFirst(easyNews());
        View progress = detail.findViewById(R.id.content_loading_indicator);
        // The page is fetched in the background; the hidden progress indicator marks that loading
        // has ended.
        pumpUntil(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals("2017-10-13 12:00:00", ((TextView) detail.findViewById(R.id.news_content_time)).getText().toString());
        List<String> body = drawn(detail.findViewById(R.id.news_content_content));
        assertEquals("雨", body.get(1));
        assertEquals("あめ", body.get(2));
        // The underlined ふる is plain text, so it arrives as two single-character draws.
        assertEquals("ふる", body.get(4) + body.get(5));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_content).getVisibility());

        FloatingActionButton audio = detail.findViewById(R.id.easy_news_audio_player);
        assertEquals(View.VISIBLE, audio.getVisibility());
        audio.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SoundPlayer.getInstance().isPlaying());
        assertEquals(mp3, SoundPlayer.getInstance().getAudioId());
        // The button's icon is expected to switch to pause while playing, and back to play after
        // the second click pauses.
        assertEquals(R.drawable.controls_radio_list_pause, shadowOf(audio.getDrawable()).getCreatedFromResId());
        audio.performClick();
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertEquals(R.drawable.controls_radio_list_play, shadowOf(audio.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPageThatCannotBeFetchedShowsTheNetworkError() throws Exception {
        // Nothing is laid at k12's article URL here, so the fetch of its page fails.
        MainActivity activity = easyNews();
        EasyNewsContent detail = openFirst(activity);
        View progress = detail.findViewById(R.id.content_loading_indicator);
        pumpUntil(() -> progress.getVisibility() != View.VISIBLE);
        // The body view is expected to draw only the error text, and the other-problem tip is
        // expected among the texts of the list activity's window.
        assertEquals("Network Error", String.join("", drawn(detail.findViewById(R.id.news_content_content))));
        assertTrue(screen(activity).contains(detail.getString(R.string.tip_network_other_problem)));
    }
}
