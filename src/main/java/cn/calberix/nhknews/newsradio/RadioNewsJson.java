package cn.calberix.nhknews.newsradio;

import java.util.List;

/**
 * description: matched with the whole json file.
 */

public class RadioNewsJson {
    /**
     * Field names mirror the top-level json keys so Gson can fill them.
     */
    String lastBuildDate;
    List<RadioNews> news;
}
