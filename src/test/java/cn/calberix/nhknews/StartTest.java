/*
 * Checks the app's start: the Robolectric application is App and the box store is set.
 * MainActivity opens with the main-page title, the MainPageFragment tagged main_fragment, and a
 * toolbar menu of 6 items that include the audio control with an icon and refresh.
 */
package cn.calberix.nhknews;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import cn.calberix.nhknews.global.App;
import cn.calberix.nhknews.global.AppBoxStore;
import cn.calberix.nhknews.newsmain.MainPageFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

public class StartTest extends AppTest {
    @Test
    public void startShowsTheMainPageUnderTheToolbarMenu() {
        MainActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(AppBoxStore.boxStore);
        assertEquals(activity.getString(R.string.category_main_page), activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("main_fragment") instanceof MainPageFragment);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals(6, menu.size());
        assertNotNull(menu.findItem(R.id.audio_controller).getIcon());
        assertNotNull(menu.findItem(R.id.menu_refresh));
    }
}
