/*
 * Channel content with a build date, the news items and a hasNext flag.
 */
package cn.calberix.nhknews.datamodel.newnews;

import cn.calberix.nhknews.datamodel.News;

import java.util.List;

public class NewsJsonContent {
	public String lastBuildDate;
	public List<News> item;
	public boolean hasNext;
}
