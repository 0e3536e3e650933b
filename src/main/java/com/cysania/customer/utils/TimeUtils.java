package com.cysania.customer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The time as "year,month,day,hour,minute,second", as the band's commands take it. */
    public static String getBandTime(long millis) {
        return new SimpleDateFormat("yyyy,M,d,H,m,s", Locale.CHINA).format(new Date(millis));
    }
}
