/*
 * Robolectric tests of the radio page and the audio it plays. radioPage stores a radionews(...)
 * file as the radio source, refreshes, opens the radio menu and waits for its list to stop
 * refreshing; twoItems fills it with two items built by radio. Playback goes through the
 * SoundPlayer singleton, whose media player is a ShadowMediaPlayer given MediaInfo for each mp3
 * URL before it is played. The last test covers the back key's exit hint.
 */
package cn.calberix.nhknews;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.calberix.nhknews.audioplayer.SoundPlayer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RadioTest extends AppTest {
    private static final String MP3 = "http://www.nhk.or.jp/r-news/ondemand/mp3/";

    /**
     * Builds one item of the radio JSON with only a sound_normal entry; file is the mp3 name
     * without extension, and seconds is the duration as a string.
     */
    private static String radio(String title, String start, String file, String seconds) {
        return "{\"title\":\"" + title + "\",\"startdate\":\"" + start + "\",\"enddate\":\"\",\"soundlist\":{\"sound_normal\":"
                + "{\"filename\":\"" + file + "\",\"type\":\"mp3\",\"size\":\"1\",\"duration\":\"" + seconds + "\"}}}";
    }

    private static MainActivity radioPage(String radioFile) throws Exception {
        allSources();
        put(RADIO, radioFile);
        MainActivity activity = refreshed();
        menu(activity, R.id.menu_radio);
        pumpUntil(() -> !((SmartRefreshLayout) activity.findViewById(R.id.radio_refresh)).isRefreshing());
        return activity;
    }

    private static MainActivity twoItems() throws Exception {
        // Night is newer but listed second, so the order on screen shows sorting by start date.
        return radioPage("radionews({\"lastBuildDate\":\"\",\"news\":["
                + radio("Evening", "Thu, 12 Oct 2017 21:00:00 +0900", "eve", "300") + ","
                + radio("Night", "Fri, 13 Oct 2017 22:00:00 +0900", "night", "905") + "]});");
    }

    private static MenuItem audioControl(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.audio_controller);
    }

    @Test
    public void radioListsNewestFirstWithDateAndDuration() throws Exception {
        RecyclerView rows = twoItems().findViewById(R.id.radio_rv);
        // 905 seconds shows as 15分5秒 and 300 as 5分0秒; the date is month and day of startdate, then
        // two spaces, then the title.
        assertEquals(Arrays.asList("10月13日  Night", "15分5秒"), texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("10月12日  Evening", "5分0秒"), texts(rows.getChildAt(1)));
    }

    @Test
    public void aRowPlaysItsAudioAndTheToolbarControlPausesAndPlays() throws Exception {
        // MediaInfo takes the duration and the preparation delay in ms: here 5 s long and ready at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3 + "night.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3 + "eve.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainActivity activity = twoItems();
        // Pressing the control before any row is tapped creates no player.
        menu(activity, R.id.audio_controller);
        assertNull(SoundPlayer.getInstance());

        RecyclerView rows = activity.findViewById(R.id.radio_rv);
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MP3 + "night.mp3", SoundPlayer.getInstance().getAudioId());
        // Tapping a second row makes the same singleton switch to the other URL and keep playing.
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MP3 + "eve.mp3", SoundPlayer.getInstance().getAudioId());
        assertTrue(SoundPlayer.getInstance().isPlaying());

        // Advancing the paused main looper by 2 s moves the playback position to at least 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        menu(activity, R.id.audio_controller);
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertEquals(R.drawable.controls_play, shadowOf(audioControl(activity).getIcon()).getCreatedFromResId());
        int pausedAt = mediaPlayer().getCurrentPosition();
        assertTrue(pausedAt >= 2000);
        menu(activity, R.id.audio_controller);
        assertTrue(SoundPlayer.getInstance().isPlaying());
        // No time passes before resuming, so an equal position shows that playback continues where
        // it paused instead of restarting.
        assertEquals(pausedAt, mediaPlayer().getCurrentPosition());
        assertEquals(R.drawable.controls_pause_1, shadowOf(audioControl(activity).getIcon()).getCreatedFromResId());
    }

    @Test
    public void aRowPreparesItsAudioWithoutHoldingTheScreen() throws Exception {
        // A 1000 ms preparation delay means playing can begin only once the looper's clock passes
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3 + "night.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 1000));
        MainActivity activity = twoItems();
        long before = SystemClock.uptimeMillis();
        ((RecyclerView) activity.findViewById(R.id.radio_rv)).getChildAt(0).performClick();
        // The clock has not moved during the click, so preparation did not block the click;
        // playing starts only after idleFor lets the delay pass.
        assertEquals(before, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SoundPlayer.getInstance().isPlaying());
    }

    /** The shared player's MediaPlayer, whose position shows where playback stands. */
    private static MediaPlayer mediaPlayer() throws Exception {
        // Reads the private field by name, so renaming mMediaPlayer in SoundPlayer breaks this
        // helper.
        Field field = SoundPlayer.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(SoundPlayer.getInstance());
    }

    @Test
    public void aBrokenRadioFileShowsTheLocalFileErrorAndEndsTheRefresh() throws Exception {
        // The file stops inside the news array, so parsing fails.
        MainActivity activity = radioPage("radionews({\"news\":[");
        assertTrue(screen(activity).contains(activity.getString(R.string.tip_local_file_error)));
    }

    @Test
    public void aKeyShowsTheExitHintWhoseActionCloses() throws Exception {
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is not consumed and only shows the hint; the second, a few ms
        // later, returns true.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        ShadowLooper.idleMainLooper();
        assertTrue(screen(activity).contains(activity.getString(R.string.back_pressed_info)));
        Thread.sleep(5);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));

        View root = activity.getWindow().getDecorView();
        // Finds the hint's action among the window's touchable views by its text and taps it,
        // which must finish the activity.
        for (View action : root.getTouchables()) {
            if (action instanceof TextView && ((TextView) action).getText().toString().equals(activity.getString(R.string.back_pressed_action))) {
                action.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
