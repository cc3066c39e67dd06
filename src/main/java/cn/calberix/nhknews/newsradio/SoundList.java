package cn.calberix.nhknews.newsradio;

/**
 * description: The inner sound list
 */

public class SoundList {
    /**
     * Only sound_normal is read by the page; the other speeds are parsed but unused.
     */
    SoundDetail sound_fast;
    SoundDetail sound_slow;
    SoundDetail sound_normal;
}
