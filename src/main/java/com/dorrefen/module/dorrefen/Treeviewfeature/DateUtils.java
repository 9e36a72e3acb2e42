/*
 * Static helpers that turn epoch milliseconds into SimpleDateFormat strings in the default time
 * zone, parse strings back and split a timestamp into year-to-second fields. toTimestamp builds a
 * yyyy-MM-dd HH:mm:ss string from parts and parses it through parseToMillis, and combineWithToday
 * feeds it today's year, month and day from currentDateParts. Each method creates its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** 主要用于进行日期时间有关的操作
 *
 */
public class DateUtils {
	public static int DEFAULT_LIMIT = 5;
	/**
	 * Computed once at class load as 5 - 1 = 4; assigning DEFAULT_LIMIT later does not change it.
	 */
	public static int RETRY_LIMIT = (DEFAULT_LIMIT-1);
	public static int STATE_IDLE = 1;
	public static int STATE_BUSY = 3;
	public static int STATE_DONE = 2;

	public static String formatDateTime(Long time) {
		// Unboxes time, so a null Long throws NullPointerException; the output uses the default
		// time zone.
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	public static String formatDate(Long time) {
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	public static String formatWithPattern(Date date, String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	// 根据给定的格式化模式，进行格式化
	public static String normalizeTime(long time, String pattern) throws ParseException{
		// Round-trips through the pattern, so fields the pattern lacks are dropped before
		// formatting again.
		Date date = normalizeDate(time, pattern);
		return formatWithPattern(date, pattern);
	}

	// 将字符串转化为日期
	public static Date parseDate(String strtime, String pattern) throws ParseException{
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Throws ParseException when the start of strtime does not match; the default lenient
		// parser rolls out-of-range values over, so month 13 becomes January of the next year.
		Date newdate = format.parse(strtime);
		System.out.println("strtime-1:"+strtime);
		return newdate;
	}

	// 按给定格式先格式化再解析，进行规范化的时间处理，返回 Date 类型
	public static Date normalizeDate(long time, String pattern) throws ParseException{
		Date dateold = new Date(time);
		System.out.println("dateold:"+dateold);
		// Example: with yyyy-MM-dd a 14:30 timestamp comes back as midnight of the same day; with
		// yyyy-MM-dd HH:mm:ss, 1234567890123 becomes 1234567890000.
		String sdate = formatWithPattern(dateold, pattern);
		Date newdate = parseDate(sdate, pattern);
		System.out.println("newdate:"+newdate);
		return newdate;
	}

	// 将 long 转化为日期
	public static Date toDate(long time){
		Date date = new Date(time);
		System.out.println("dateold:"+date);
		return date;
	}

	// 字符串转 millisecond
	public static Long parseToMillis(String strtime, String pattern) throws ParseException {
		Date date = parseDate(strtime, pattern);
		System.out.println("string 2 date:"+date);
		if (date == null)
			return 0L;
		else return toMillis(date);
	}

	// 将日期转化为 Long
	public static Long toMillis(Date date){
		return date.getTime();
	}

	// 返回当前的年月日
	public ArrayList<String> currentDateParts() {
		// Four-digit year plus zero-padded two-digit month (01-12) and day, all read from the same
		// Date.
		Date today = new Date();
		String year = formatYear(today);
		String month = formatMonth(today);
		String day = formatDay(today);
		ArrayList<String> results = new ArrayList<>();
		results.add(year);
		results.add(month);
		results.add(day);
		return results;
	}

	/**
	 * Static counterpart of currentDateParts with the same output.
	 */
	public static ArrayList<String> currentDateFields() {
		Date today = new Date();
		String year = yearOf(today);
		String month = monthOf(today);
		String day = dayOf(today);
		ArrayList<String> results = new ArrayList<>();
		results.add(year);
		results.add(month);
		results.add(day);
		return results;
	}

	public String formatYear(Date date) {
		return String.format("%tY", date);
	}

	public String formatMonth(Date date) {
		return String.format("%tm", date);
	}

	public String formatDay(Date date) {
		return String.format("%td", date);
	}


	public static String yearOf(Date date) {
		return String.format("%tY", date);
	}

	public static String monthOf(Date date) {
		return String.format("%tm", date);
	}

	public static String dayOf(Date date) {
		return String.format("%td", date);
	}

	// 将年月日时分秒拼接为 yyyy-MM-dd HH:mm:ss 格式，再转换为时间戳
	public static Long toTimestamp(String year, String month, String day, String hour, String minute, String second) {
		// 先获得 yyyy-MM-dd HH:mm:ss 类型的数据
		String timestring = year+"-"+month+"-"+day+" "+hour+":"+minute+":"+second;
		// Stays 0 when parsing fails; parts need no padding, since a month of 3 parses the same as
		// 03.
		Long longback = 0L;
		try {
			longback = parseToMillis(timestring, "yyyy-MM-dd HH:mm:ss");
			System.out.println("timestring:"+timestring);
			System.out.println("long back:"+ longback);
			// The calls after the parse only print checks; longback already holds the result.
			String timestring2 = normalizeTime(longback, "yyyy-MM-dd HH:mm:ss");
			System.out.println("long 2 string time:"+timestring2);
			Date date = toDate(longback);
			System.out.println("long 2 date:"+date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return longback;
	}

	/**
	 * Joins today's date with the given time, so hour 8, minute 05, second 00 gives today at
	 * 08:05:00 as epoch milliseconds.
	 */
	public long combineWithToday(String hour, String minute, String second) {
		// 获取当前日期
		ArrayList<String> datefields = currentDateParts();
		return toTimestamp(datefields.get(0), datefields.get(1), datefields.get(2), hour, minute, second);
	}

	// 按照 yyyy-MM-dd HH:mm:ss 的顺序，分别返回年、月（从 0 开始）、日、时、分、秒
	public static ArrayList<Integer> splitDateTime(long dateseconds) {
		ArrayList<Integer> fields = new ArrayList<>();
		Calendar cal = Calendar.getInstance();
		// Reads the fields in the default time zone.
		cal.setTimeInMillis(dateseconds);
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so the list holds 0-11 while the log line adds 1.
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		fields.add(year);
		fields.add(month);
		fields.add(day);
		fields.add(hour);
		fields.add(minute);
		fields.add(second);

		System.out.println(year + "年" + (month+1) + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒");
		return fields;
	}

	// 按照 yyyy-MM-dd HH:mm:ss 的顺序，分别返回年、月、日、时、分、秒的字符串，个位数补齐 0
	public static ArrayList<String> formatPadded(long dateseconds) {
		ArrayList<String> fields = new ArrayList<>();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateseconds);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		String sYear = year+"";
		String sMonth = "";
		// Converts the zero-based month to 1-12 and pads it, so index 2 gives 03; day, hour,
		// minute and second get the same padding, the year none.
		if (month+1<10) sMonth = "0"+(month+1);
		else sMonth = (month+1)+"";
		String sDay = "";
		if (day<10) sDay = "0"+day;
		else sDay = day+"";
		String sHour = "";
		if (hour<10) sHour = "0"+hour;
		else sHour = hour+"";
		String sMinute = "";
		if (minute<10) sMinute = "0"+minute;
		else sMinute = minute+"";
		String sSecond = "";
		if (second<10) sSecond = "0"+second;
		else sSecond = second+"";

		fields.add(sYear);
		fields.add(sMonth);
		fields.add(sDay);
		fields.add(sHour);
		fields.add(sMinute);
		fields.add(sSecond);

		System.out.println(sYear + "年" + sMonth + "月" + sDay + "日" + sHour + "时" + sMinute + "分" + sSecond + "秒");
		return fields;
	}

}
