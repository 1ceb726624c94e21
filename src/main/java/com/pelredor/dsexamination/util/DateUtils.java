/*
 * Converts between formatted date strings, second-based timestamps and clock-style durations; each
 * call uses a fresh SimpleDateFormat with Locale.CHINA.
 */
package com.pelredor.dsexamination.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 日期字符串转成秒级时间戳，解析失败返回 0
     */
    public static int getTimestamp(String date, String pattern) {
        try {
            // Parses in the device's default time zone, then divides milliseconds by 1000.
            return (int) (new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 秒数转成 mm:ss，满一小时为 HH:mm:ss
     */
    public static String timeParse(long secs) {
        long hour = secs / 3600;
        // For example, 3725 s gives hour 1, minute 125 / 60 = 2 and second 5, so "01:02:05"; 125 s
        // gives "02:05".
        long minute = secs % 3600 / 60;
        long second = secs % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 秒级时间戳按 pattern 格式化
     */
    public static String paserTime(String secs, String pattern) {
        // secs must be a decimal number string, otherwise Long.parseLong throws
        // NumberFormatException, which is not caught here.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(secs) * 1000));
    }

    public static String changeDateFormat(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // On a parse failure the input comes back unchanged.
            return date;
        }
    }
}
