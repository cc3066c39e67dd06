/*
 * Robolectric tests of the refresh menu item. With the sources set up, choosing it shows a
 * ProgressDialog, writes the keyword, main-news and radio files, fills the menu_news and easy_news
 * tables, then reloads the page. Without a network only a message shows, and a missing source is
 * logged yet the refresh still completes.
 */
package cn.calberix.nhknews;

import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import cn.calberix.nhknews.dboperation.DBHelper;
import cn.calberix.nhknews.dboperation.DataFileConfig;
import cn.calberix.nhknews.dboperation.LocalFileReader;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.http.RequestApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RefreshTest extends AppTest {

    @Test
    public void refreshFillsFilesAndTablesThenReloadsThePage() throws Exception {
        allSources();
        String keywords = "{\"item\":[{\"word\":\"天気\",\"link\":\"http://www3.nhk.or.jp/news/keyword/7.html\"}]}";
        put(NEWS + RequestApi.API_KEY_WORDS, keywords);
        // cat01 has three pages, the last flagged false, with 2 + 1 + 1 items, and movie09 has one
        // item: 5 rows in menu_news.
        put(NEWS + "json16/cat01_001.json", feed(true, news(11, "a", DATE, "1", ""), news(12, "b", DATE, "1", "")));
        put(NEWS + "json16/cat01_002.json", feed(true, news(13, "c", DATE, "1", "")));
        put(NEWS + "json16/cat01_003.json", feed(false, news(14, "d", DATE, "1", "")));
        put(NEWS + "json16/movie09_001.json", feed(false, news(15, "e", DATE, "9", "v15")));
        // One easy-news item gives one row in easy_news.
        put(NEWS + RequestApi.API_KEY_EASY_NEWS_LIST, "[{\"d\":[" + easyItem("k1", "2017-10-13 10:00:00", "t", "", false) + "]}]");

        MainActivity activity = start();
        menu(activity, R.id.menu_refresh);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(13, dialog.getMax());
        pumpUntil(() -> !dialog.isShowing());

        // The keyword file holds the response exactly as served.
        assertEquals(keywords, LocalFileReader.read(DataFileConfig.MAINPAGE_KEYWORD));
        assertTrue(LocalFileReader.read(DataFileConfig.MAINPAGE_MAINNEWS).contains("Main news"));
        assertTrue(LocalFileReader.read(DataFileConfig.RADIO_INFO).startsWith("radionews("));
        SQLiteDatabase db = new DBHelper().getReadableDatabase();
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "menu_news"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "easy_news"));
        pumpUntil(() -> screen(activity).contains("Main news") && screen(activity).contains("天気"));
        assertTrue(screen(activity).contains(activity.getString(R.string.tip_refresh_complete)));
    }

    @Test
    public void withoutNetworkOnlyTheSnackbarShows() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(ConnectivityManager.class);
        // A null active network means no connection, so the refresh never opens its dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start();
        menu(activity, R.id.menu_refresh);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(screen(activity).contains(activity.getString(R.string.tip_network_no_network)));
    }

    @Test
    public void aMissingSourceStillCountsAndTheDialogCloses() throws Exception {
        allSources();
        // Deleting the radio list from the site folder makes that download fail; the failure is
        // logged under NetData2File and the refresh still reports completion.
        new File(site, "www.nhk.or.jp/r-news/newslist.js").delete();
        MainActivity activity = refreshed();
        assertFalse(ShadowLog.getLogsForTag("NetData2File").isEmpty());
        assertTrue(screen(activity).contains(activity.getString(R.string.tip_refresh_complete)));
    }
}
