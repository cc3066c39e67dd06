package cn.calberix.nhknews.util.parser;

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
		int nextCount=cnt+1;
		String oldString;
		if(cnt<10)
			oldString="_00";
		else if(cnt<100)
			oldString="_0";
		else
			oldString="_";
		oldString+=cnt;
		String newString;
		if(nextCount<10)
			newString="_00";
		else if(nextCount<100)
			newString="_0";
		else
			newString="_";
		newString+=nextCount;
		
		return url.replace(oldString, newString);
	}
}
