/*
 * Converts between millisecond timestamps and three text formats using the device's default time
 * zone and locale. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.privevan.yc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：请求用的日期是 "yyyy-MM-dd"，界面上的短日期是 "MM-dd"，服务端时间是 "yyyy-MM-dd HH:mm:ss"
 */
public final class DateUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String SHORT_DATE_FORMAT = "MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * 时间戳转 "yyyy-MM-dd"
     */
    public static String getTimeTypeTask(long time) {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(time));
    }

    /**
     * 时间戳转 "MM-dd"
     */
    public static String getTimeToString(long time) {
        return new SimpleDateFormat(SHORT_DATE_FORMAT).format(new Date(time));
    }

    /**
     * 一个月前的日期，格式 "yyyy-MM-dd"
     */
    public static String getMonthAgo(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar clamps the day when the earlier month is shorter, so day 31 becomes the last
        // day of that month.
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat(DATE_FORMAT).format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转时间戳；无法解析时返回 0
     */
    public static long getDateTime(String time) {
        return parse(time, DATE_TIME_FORMAT);
    }

    /**
     * "yyyy-MM-dd" 转时间戳；无法解析时返回 0
     */
    public static long getDateTime2(String time) {
        return parse(time, DATE_FORMAT);
    }

    private static long parse(String time, String format) {
        try {
            // Parsing stops at the end of the pattern and ignores trailing text, so getDateTime2
            // on a full date-time string gives that day's midnight. A null time throws
            // NullPointerException, which this catch does not handle.
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
