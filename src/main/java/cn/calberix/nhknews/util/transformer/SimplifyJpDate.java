package cn.calberix.nhknews.util.transformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The formatters and the shared date field are static and unsynchronized, so callers on different
 * threads can corrupt each other's results.
 */
public class SimplifyJpDate {
	/**
	 * Uses the English locale so that day and month names such as "Fri" and "Apr" parse on devices
	 * set to any language.
	 */
	private static SimpleDateFormat sdf2date=
		new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH); 
	private static SimpleDateFormat sdf2str=
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat radioNewsFormat=
			new SimpleDateFormat("MM月dd日");
	private static SimpleDateFormat sdf2VideoDate=
			new SimpleDateFormat("yyyyMMdd");
	/**
	 * Not read by any method here.
	 */
	private static Calendar cal=Calendar.getInstance();
	private static Date date;
	
	/**
	 * Simplify a publish date into a pretty pattern.
	 * eg. Fri, 28 Apr 2017 05:06:43 +0900  
	 *     --->  2017-04-28 05:06:43
	 * @param formerDate The date String needed simplifying
	 * @return A simplified String of the original inputted date
	 */
	public static String simplify(String formerDate){
		StringBuffer sb=new StringBuffer();
		try{
			date=sdf2date.parse(formerDate);
			sb.append(sdf2str.format(date));
		}catch(ParseException e){
			sb.append(formerDate);
		}finally{
			// Returning from finally always yields the buffer, even if an exception other than
			// ParseException was thrown.
			return sb.toString();
		}
	}
	
	/**
	 * eg. Fri, 28 Apr 2017 05:06:43 +0900  
	 *     --->  04月28日
	 *     
	 * This method is to simplify the date String used on radio news, 
	 * different from simplify() above.
	 * 
	 * @param formerDate The date String needed simplifying
	 * @return A simplified String
	 * 
	 */
	public static String simplifyRadioDate(String formerDate){
		StringBuffer sb=new StringBuffer();
		try{
			date=sdf2date.parse(formerDate);
			sb.append(radioNewsFormat.format(date));
		}catch(ParseException e){
			sb.append(formerDate);
		}finally{
			return sb.toString();
		}
	}

	/**
	 * Expects the "yyyy-MM-dd HH:mm:ss" form produced by simplify; e.g. "2017-04-28 05:06:43"
	 * gives "20170428", and unparsable input gives "".
	 */
	public static String getVideoDate(String longDate){
		String s="";
		try {
			date=sdf2str.parse(longDate);
			s=sdf2VideoDate.format(date);
		} catch (ParseException e) {
			
		}
		return s;
	}
	/**
	 * Get video news real url, combining the partial url with the date.
	 */
	public static String getRealVideoLink(String partialUrl, String longDate){
		// If the date fails to parse, the date segment is empty and the link becomes
		// ".../html//movie/...".
		return "https://www3.nhk.or.jp/news/html/"
				+getVideoDate(longDate)+"/movie/"+partialUrl+".html?movie=false";
	}
}
