package cn.calberix.nhknews.util.transformer;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Transform AD date to JP 年号 date string
 */

public class Ad2JpDate {

	public static String[] transformArray={"","日","月","火","水","木","金","土"};
	
	@SuppressWarnings("static-access")
	public static String transform(){
		StringBuffer sb=new StringBuffer();
		// Changes the JVM-wide default time zone, which every later Calendar or date format
		// without an explicit zone will use.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+9"));
		Calendar calendar=Calendar.getInstance();
		int year=calendar.get(calendar.YEAR);
		sb.append(year).append("年（平成");
		// The era year is computed as year - 1988, e.g. 2017 gives 29.
		sb.append(year-2017+29).append("年）");
		sb.append(calendar.get(calendar.MONTH)+1).append("月");
		sb.append(calendar.get(calendar.DAY_OF_MONTH)).append("日 ");
		int index=calendar.get(calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so slot 0 stays empty.
		sb.append(transformArray[index]+"曜日");
		return sb.toString();
	}
	
}
