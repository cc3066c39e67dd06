/*
 * Inflates the audio player list layout without a parent; the caller attaches the returned view.
 */
package cn.calberix.nhknews.audioplayer;

import android.view.LayoutInflater;
import android.view.View;

import cn.calberix.nhknews.R;

public class AudioPlayManager {
    public static View getAudioPlayerListView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.content_audio_player, null);
    }
}
