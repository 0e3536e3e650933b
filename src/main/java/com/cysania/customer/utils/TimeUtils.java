package com.cysania.customer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** A month, as the blood-oxygen month labels give it. */
    public static final String DATE_FORMAT_NO_DAY = "yyyy-MM";

    /** The time as "year,month,day,hour,minute,second", as the band's commands take it. */
    public static String getBandTime(long millis) {
        return new SimpleDateFormat("yyyy,M,d,H,m,s", Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss", the form in which end dates are sent. */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** "yyyy-MM-dd". */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** The date as "yyyy-MM-dd". */
    public static String DateToString(Date date) {
        return DateToStringSimpleDateFormat(date, "yyyy-MM-dd");
    }

    /** The date and time as "yyyy-MM-dd HH:mm:ss". */
    public static String DateToStringDatail(Date date) {
        return DateToStringSimpleDateFormat(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** The date in the given SimpleDateFormat pattern. */
    public static String DateToStringSimpleDateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
