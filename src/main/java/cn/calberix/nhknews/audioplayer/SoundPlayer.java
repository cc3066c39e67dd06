/*
 * Plays one network audio URL at a time through a single MediaPlayer held by a static instance.
 * getInstance(url) creates that instance or points it at a new URL, stopping current playback, and
 * warns on mobile data; the no-argument getInstance only returns what exists. playNet resets the
 * player and prepares the URL asynchronously, and playback starts once it is prepared. pause
 * toggles between paused and playing, play and replay build on these, and release tears the
 * instance down.
 */
package cn.calberix.nhknews.audioplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.global.GlobalSnackbar;
import cn.calberix.nhknews.http.NetChecker;

import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * 声音播放
 */
public class SoundPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private MediaPlayer mMediaPlayer;
    private static SoundPlayer mSoundPlayer;
    /**
     * True only while a pause made by pause() is in effect; play uses it to choose between
     * resuming and reloading.
     */
    private boolean pause;
    private String url;

    public static SoundPlayer getInstance(String url) {
        if (mSoundPlayer == null) mSoundPlayer = new SoundPlayer(url);
        else {
            // The same URL leaves the player untouched, so playback or a pause carries on; only a
            // different URL stops playback and switches source.
            if (!url.equals(mSoundPlayer.url)) {
                if (mSoundPlayer.isPlaying()) mSoundPlayer.stop();
                mSoundPlayer.setUrl(url);
            }
        }
        // Checked on every call, so each request made on mobile data shows the data-use warning.
        if (NetChecker.getNetworkType() == ConnectivityManager.TYPE_MOBILE) {
            GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_mind_your_data));
        }
        return mSoundPlayer;
    }

    public static SoundPlayer getInstance() {
        return mSoundPlayer;
    }

    private void setUrl(String url) {
        this.url = url;
        // A pause belongs to the old source; the new one starts from its beginning.
        pause = false;
    }

    private SoundPlayer(String url) {
        this.url = url;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        // This listener starts playback once preparation ends, but playNet installs a
        // MyPreparedListener in its place.
        mMediaPlayer.setOnPreparedListener(this);
    }


    /**
     * prepareAsync() returns at once, so the caller's thread is not held while the source loads;
     * the position listener set just after it starts playback at msec once preparation ends.
     */
    public void playNet(int msec) {
        try {
            // reset returns the player to idle, so setDataSource is allowed whatever state the
            // previous source left it in.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MyPreparedListener(msec));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        Logger.e("mediaPlayer", "onPrepared");
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    public void stop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) mMediaPlayer.stop();
    }

    public void replay() {
        // While playing, it jumps back to 0 without reloading; otherwise the source is loaded
        // again from the start.
        if (mMediaPlayer.isPlaying()) mMediaPlayer.seekTo(0);
        else playNet(0);
    }

    public boolean pause() {
        // Example: while playing, it pauses, sets the flag and returns true. While paused, it
        // resumes and returns false. When stopped or never started, with no pause pending, nothing
        // happens and it returns false.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            pause = true;
        } else if (pause) {
            mMediaPlayer.start();
            pause = false;
        }
        return pause;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
    }

    /**
     * Returns the current URL, so callers can tell whether the player already holds the source
     * they want.
     */
    public String getAudioId() {
        return url;
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public static void release() {
        if (mSoundPlayer != null) {
            mSoundPlayer.stop();
            // After stopping, the MediaPlayer is released and the static reference cleared; the
            // old instance must not be used again.
            mSoundPlayer.mMediaPlayer.release();
            mSoundPlayer = null;
        }
    }

    private final class MyPreparedListener implements MediaPlayer.OnPreparedListener {
        private int playPosition;

        public MyPreparedListener(int playPosition) {
            this.playPosition = playPosition;
        }

        public void onPrepared(MediaPlayer mp) {
            mMediaPlayer.start();
            // A position of 0 or less plays from the start without seeking.
            if (playPosition > 0) {
                mMediaPlayer.seekTo(playPosition);
            }
        }

    }

    /**
     * Resumes where a pause left off; otherwise reloads the source from the start.
     */
    public void play() {
        if (pause) pause();
        else playNet(0);
    }
}
