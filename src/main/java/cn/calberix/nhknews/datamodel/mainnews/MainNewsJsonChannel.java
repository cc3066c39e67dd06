/*
 * Channel object holding a build-date string and its list of news items.
 */
package cn.calberix.nhknews.datamodel.mainnews;

import cn.calberix.nhknews.datamodel.News;

import java.util.List;

public class MainNewsJsonChannel {
    public String lastBuildDate;
    public List<News> item;
}
