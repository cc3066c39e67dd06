/*
 * Top-level wrapper whose one field holds the paged news channel content.
 */
package cn.calberix.nhknews.datamodel.newnews;

public class NewsJson {
	public NewsJsonContent channel;
    
}
