package com.cysania.customer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** The date as "yyyy-MM-dd HH:mm:ss". */
    public static String getYMDHMS(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, 0 when it is not one. */
    public static long getTimeStamp1(String time) {
        return parse("yyyy-MM-dd HH:mm:ss", time);
    }

    /** Milliseconds of a "yyyy-MM-dd" text, 0 when it is not one. */
    public static long getTimeStampP(String date) {
        return parse("yyyy-MM-dd", date);
    }

    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // Appointments

    /** The date as "yyyy-MM-dd HH:mm". */
    public static String getYMDHm(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
