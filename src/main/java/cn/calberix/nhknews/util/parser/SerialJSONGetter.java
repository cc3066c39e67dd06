package cn.calberix.nhknews.util.parser;

import java.util.Locale;

/**
 * obtain the next serial of JSON on NHK website
 * e.g. 
 * www.nhk.or.jp/myjson/sth_001.json -> www.nhk.or.jp/myjson/sth_002.json
 */
public class SerialJSONGetter {

	/**
	 * Pads to three digits, e.g. cnt 9 turns "_009" into "_010" and cnt 99 "_099" into "_100";
	 * every occurrence in the url is replaced.
	 */
	public static String nextUrl(String url, int cnt){
		return url.replace(serial(cnt), serial(cnt+1));
	}

	/**
	 * "_" and the count padded to at least three digits, e.g. 9 gives "_009" and 100 "_100".
	 */
	private static String serial(int count){
		return String.format(Locale.ROOT, "_%03d", count);
	}
}
