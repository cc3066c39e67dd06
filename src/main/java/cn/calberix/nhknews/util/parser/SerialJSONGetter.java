package cn.calberix.nhknews.util.parser;

/**
 * obtain the next serial of JSON on NHK website
 * e.g. 
 * www.nhk.or.jp/myjson/sth_001.json -> www.nhk.or.jp/myjson/sth_002.json
 */
public class SerialJSONGetter {

	/**
	 * Pads only to three digits when cnt is below 100, e.g. cnt 9 turns "_009" into "_010"; every
	 * occurrence in the url is replaced.
	 */
	public static String nextUrl(String url, int cnt){
		int nextCount=cnt+1;
		String oldString;
		if(cnt<10)
			oldString="_00";
		else
			oldString="_0";
		oldString+=cnt;
		String newString;
		if(nextCount<10)
			newString="_00";
		else
			newString="_0";
		newString+=nextCount;
		
		return url.replace(oldString, newString);
	}
}
