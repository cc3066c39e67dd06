package cn.calberix.nhknews.newsradio;

/**
 * description: This class is matched with whatever from the json.
 */

public class RadioNews {
    /**
     * Field names must match the json keys exactly, since Gson maps them by name.
     */
    String title;
    String startdate;
    String enddate;
    SoundList soundlist;
}
