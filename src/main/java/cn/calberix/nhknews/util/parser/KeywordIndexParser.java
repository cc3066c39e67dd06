package cn.calberix.nhknews.util.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parse keywords' index on NHK websites,
 * input the URL formatted 'www.nhk.or.jp/somewhere/keyword/somenum.html'
 * produce the JSON index URL 'json16/word/somenum_001.json'
 */
public class KeywordIndexParser {
	
	private static String re="/(\\d*)\\.html";
	private static Matcher matcher;
	private static Pattern pattern=Pattern.compile(re);

	/**
	 * E.g. ".../keyword/123.html" gives "json16/word/123_001.json"; with no match the index stays
	 * null and the result is "json16/word/null_001.json".
	 */
	public static String parse(String oldLink){
		String index=null;
		// Stored in a shared static field, so concurrent calls can overwrite each other's matcher.
		matcher=pattern.matcher(oldLink);
		if(matcher.find()){
			index=matcher.group(1);
		}
		return "json16/word/"+index+"_001.json";
	}


}
