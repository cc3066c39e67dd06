package cn.calberix.nhknews;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.calberix.nhknews.util.libs.japanese.FuriganaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import newssite.NewsSiteServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine: Robolectric creates App and launches MainActivity as Android
 * would, with the news site's stand-in serving the sample data in stubs/site. It prints what the
 * screen shows, then chooses the toolbar menu items named in -Dstart.menu (ids, comma separated;
 * default: menu_refresh) one after another and prints the screen after each.
 * Run: mvn -q test -Dtest=StartApp [-Dstart.menu=menu_refresh,menu_news]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        NewsSiteServer site = new NewsSiteServer(new File("stubs/site"), 0);
        site.useAsProxy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        show(activity);
        // Each name must be the id of a toolbar menu item. Names are separated by commas, and
        // spaces around them are trimmed.
        for (String name : System.getProperty("start.menu", "menu_refresh").split(",")) {
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            MenuItem item = toolbar.getMenu().findItem(id);
            System.out.println("\n>>> menu: " + item.getTitle());
            toolbar.getMenu().performIdentifierAction(id, 0);
            settle();
            show(activity);
        }
        site.stop();
    }

    /** Runs the main looper while the app's background work goes on, until it has been quiet. */
    private static void settle() throws InterruptedException {
        // The 20 s cap ends the wait even if the app never goes quiet.
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // 25 quiet rounds of 20 ms make about half a second with an idle looper and no showing
        // dialog. Any busy round starts the count again.
        while (quiet < 25 && System.currentTimeMillis() < deadline) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            quiet = ShadowLooper.getShadowMainLooper().isIdle() && (dialog == null || !dialog.isShowing()) ? quiet + 1 : 0;
            // Results that background work posts to the main looper run only here.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void show(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        StringBuilder menu = new StringBuilder();
        for (int i = 0; i < toolbar.getMenu().size(); i++) menu.append(" [").append(toolbar.getMenu().getItem(i).getTitle()).append(']');
        System.out.println("=== " + activity.getTitle() + "    menu:" + menu);
        // The print starts from the window's root and skips the toolbar, whose menu is printed
        // above.
        print(activity.findViewById(R.id.main_activity_fragment_container).getRootView(), toolbar);
    }

    /** The text a FuriganaView draws, each reading in brackets after its base. */
    private static String furigana(FuriganaView view) {
        // createBitmap rejects a size of 0, so an unlaid-out view still gets a 1×1 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent event = drawn.getDrawnTextEvent(i);
            // A text drawn higher than the one before it counts as a reading. A wrapped line has a
            // larger y, so it stays base text.
            boolean reading = i > 0 && event.y < drawn.getDrawnTextEvent(i - 1).y;
            text.append(reading ? "(" + event.text + ")" : event.text.replace("\n", " "));
        }
        return text.toString().trim();
    }

    /** Prints the texts of the visible views, the TextViews side by side in a line per group. */
    private static void print(View view, View skip) {
        // TextViews and FuriganaViews are printed by their parent, so only visible groups go
        // further.
        if (view.getVisibility() != View.VISIBLE || view == skip || !(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                line.append(((TextView) child).getText()).append("   ");
            } else if (child instanceof FuriganaView && child.getVisibility() == View.VISIBLE) {
                line.append(furigana((FuriganaView) child)).append("   ");
            } else {
                if (line.length() > 0) System.out.println("  " + line.toString().trim());
                line.setLength(0);
                print(child, skip);
            }
        }
        if (line.length() > 0) System.out.println("  " + line.toString().trim());
    }
}
