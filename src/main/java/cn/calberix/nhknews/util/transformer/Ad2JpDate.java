package cn.calberix.nhknews.util.transformer;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Transform AD date to JP 年号 date string
 */

public class Ad2JpDate {

	public static String[] weekdays={"","日","月","火","水","木","金","土"};
	
	@SuppressWarnings("static-access")
	public static String transform(){
		StringBuffer sb=new StringBuffer();
		// Changes the JVM-wide default time zone, which every later Calendar or date format
		// without an explicit zone will use.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+9"));
		Calendar calendar=Calendar.getInstance();
		int year=calendar.get(calendar.YEAR);
		// Heisei ended on 30 April 2019; Reiwa 1 began on 1 May 2019.
		boolean reiwa=year>2019||(year==2019&&calendar.get(calendar.MONTH)>=Calendar.MAY);
		sb.append(year).append(reiwa?"年（令和":"年（平成");
		// The era year is year - 2018 in Reiwa, e.g. 2026 gives 8, and year - 1988 in Heisei.
		sb.append(reiwa?year-2018:year-1988).append("年）");
		sb.append(calendar.get(calendar.MONTH)+1).append("月");
		sb.append(calendar.get(calendar.DAY_OF_MONTH)).append("日 ");
		int index=calendar.get(calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so slot 0 stays empty.
		sb.append(weekdays[index]+"曜日");
		return sb.toString();
	}
	
}
