package cn.calberix.nhknews;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.calberix.nhknews.audioplayer.SoundPlayer;
import cn.calberix.nhknews.dboperation.NewsDaoOrdinary;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.http.RequestApi;
import cn.calberix.nhknews.http.NetChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import newssite.NewsSiteServer;

import static org.junit.Assert.fail;

/**
 * Runs the app as Android starts it against the news site's stand-in, which serves a temp folder
 * that each test fills. The server lives for the whole test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final Properties saved = new Properties();
    protected static File site;

    @Before
    public void startSite() throws Exception {
        // The property outlives each test, so the server starts once per JVM and later tests reuse
        // its folder and port.
        String root = System.getProperty("test.site.root");
        if (root == null) {
            File dir = Files.createTempDirectory("site").toFile();
            // Port 0 lets the system choose a free port.
            NewsSiteServer server = new NewsSiteServer(dir, 0);
            System.setProperty("test.site.root", dir.getPath());
            System.setProperty("test.site.port", String.valueOf(server.getPort()));
            root = dir.getPath();
        }
        site = new File(root);
        // Emptied each test, so files from an earlier test never answer.
        deleteContents(site);
        // Saved so restoreProxy can put back what was set before.
        for (String key : new String[]{"http.proxyHost", "http.proxyPort"}) {
            if (System.getProperty(key) != null) saved.setProperty(key, System.getProperty(key));
        }
        // Every plain-HTTP request goes to the local server whatever its host; put() files by host
        // so each URL maps to its own file.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("test.site.port"));
        freshProcess();
    }

    @After
    public void restoreProxy() {
        // Releases the shared player so the next test starts with none playing.
        SoundPlayer.release();
        for (String key : new String[]{"http.proxyHost", "http.proxyPort"}) {
            if (saved.containsKey(key)) System.setProperty(key, saved.getProperty(key));
            else System.clearProperty(key);
        }
    }

    /** The statics a new process starts without, which the test JVM keeps from the last test. */
    private static void freshProcess() throws Exception {
        // Clears the cached database so this test's app context opens a new one.
        setStatic(NewsDaoOrdinary.class, "writeDb", null);
        // The field's declared type names the service class to ask for.
        Field cm = NetChecker.class.getDeclaredField("connectivityManager");
        setStatic(NetChecker.class, "context", AppContext.get());
        setStatic(NetChecker.class, "connectivityManager", AppContext.get().getSystemService(cm.getType()));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Contents go first, since File.delete fails on a non-empty folder; listFiles is null
            // for a plain file, which ends the recursion.
            deleteContents(file);
            file.delete();
        }
    }

    /** Lays a file at the path of its URL in the site's folder. */
    protected static void put(String url, String body) throws IOException {
        URI uri = URI.create(url);
        // NEWS + "json16/cat01_001.json" lands at <site>/<host>/news/json16/cat01_001.json.
        File file = new File(new File(site, uri.getHost()), uri.getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    protected static final String NEWS = "http://www3.nhk.or.jp/news/";

    /** One news item in the feeds' JSON. */
    protected static String news(int id, String title, String pubDate, String cate, String video) {
        // link and imgPath are relative, as News.modify() expects; iconPath is empty.
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"pubDate\":\"" + pubDate + "\",\"cate\":\"" + cate
                + "\",\"cate_group\":[\"" + cate + "\"],\"link\":\"html/k" + id + ".html\",\"imgPath\":\"html/K" + id
                + ".jpg\",\"iconPath\":\"\",\"videoPath\":\"" + video + "\"}";
    }

    /** A feed page with its items and, when paged, hasNext. */
    protected static String feed(Boolean hasNext, String... items) {
        // A null hasNext leaves the key out, for feeds that are not paged.
        return "{\"channel\":{\"lastBuildDate\":\"\",\"item\":[" + String.join(",", items) + "]"
                + (hasNext == null ? "" : ",\"hasNext\":" + hasNext) + "}}";
    }

    protected static final String DATE = "Fri, 13 Oct 2017 15:00:00 +0900";
    protected static final String RADIO = "http://www.nhk.or.jp/r-news/newslist.js";

    /** Every source of Refresh all, each answering with little or nothing. */
    protected static void allSources() throws IOException {
        // Only main news has an item; the other sources answer empty, so Refresh all finishes
        // fast.
        put(NEWS + RequestApi.API_KEY_MAIN_NEWS, feed(null, news(1, "Main news", DATE, "1", "")));
        put(NEWS + RequestApi.API_KEY_WORDS, "{\"item\":[]}");
        put(RADIO, "radionews({\"news\":[]});");
        for (String url : RequestApi.URLS) put(NEWS + url, feed(false));
        put(NEWS + RequestApi.API_KEY_EASY_NEWS_LIST, "[]");
    }

    /** One item of the easy news list, in the order of fields that EasyNewsItem.re reads. */
    protected static String easyItem(String id, String time, String rubyTitle, String image, boolean movie) {
        // Drops ruby markup, both plain and JSON-escaped "<\/...>": "<ruby>X<rt>y<\/rt><\/ruby>1"
        // gives "X1".
        return "{\"news_priority_number\":\"1\",\"news_prearranged_time\":\"" + time + "\",\"news_id\":\"" + id
                + "\",\"title\":\"" + rubyTitle.replaceAll("<rt>[^<]*<\\\\/rt>|</?ruby>|<\\\\/ruby>", "")
                + "\",\"title_with_ruby\":\"" + rubyTitle + "\",\"news_file_ver\":false,\"news_creation_time\":\"\","
                + "\"news_preview_time\":\"\",\"news_publication_time\":\"\",\"news_publication_status\":true,"
                + "\"has_news_web_image\":" + !image.isEmpty() + ",\"has_news_web_movie\":false,\"has_news_easy_image\":false,"
                + "\"has_news_easy_movie\":" + movie + ",\"has_news_easy_voice\":true,\"news_web_image_uri\":\"" + image
                + "\",\"news_web_movie_uri\":\"\",\"news_easy_image_uri\":\"\",\"news_easy_movie_uri\":\"" + (movie ? id : "")
                + "\",\"news_easy_voice_uri\":\"" + id + ".mp3\",\"news_display_flag\":true,\"news_web_url\":\"\"}";
    }

    protected static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work that creation posted to the main thread.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Chooses a toolbar menu item as a tap on it does. */
    protected static void menu(MainActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app and runs Refresh all from its menu until the progress dialog closes. */
    protected static MainActivity refreshed() throws InterruptedException {
        MainActivity activity = start();
        menu(activity, R.id.menu_refresh);
        // Taken right after the tap, so it is the dialog that tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pumpUntil(() -> !dialog.isShowing());
        return activity;
    }

    /** A finger drawn upwards over the view, as at the end of a list to load more. */
    protected static void pullUp(View view) {
        pull(view, 300, 100);
    }

    /** A finger drawn from fromY to toY over the view; downwards at the top of a list refreshes. */
    protected static void pull(View view, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        // DOWN at fromY then UP at toY, with no MOVE between and one timestamp.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, while the io threads work. */
    protected static void pumpUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 seconds, every 20 ms, running posted main-thread work while io
        // threads finish.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // GONE and INVISIBLE views, and everything under them, add nothing.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    protected static List<String> screen(MainActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
