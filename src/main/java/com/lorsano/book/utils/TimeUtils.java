/*
 * Converts between formatted date strings and Unix seconds using the device's default time zone.
 */
package com.lorsano.book.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static final String formatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String format_YMDHMS = "yyyyMMddHHmmss";

    /**
     * 时间字符串转 Unix 时间(秒); 无法解析时返回 0
     */
    public static long getDateUnix(String format, String time) {
        try {
            // Dividing milliseconds by 1000 truncates, so 12345 ms gives 12.
            return new SimpleDateFormat(format).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Unix 时间(秒)转时间字符串
     */
    public static String getDate(String format, String unix) {
        // unix must be decimal seconds; a non-numeric string throws NumberFormatException.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(unix) * 1000));
    }
}
