/*
 * Reads the hour (0 to 23), minute or second of the current local time.
 */
package com.cysania.customer.calendar;

import java.util.Calendar;

/**
 * The phone's current time of day.
 */
public class DateUtil {
    /**
     * Each call reads a fresh Calendar, so separate calls can straddle a tick: at 10:59:59 the
     * hour may read 10 and the next minute read 0.
     */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
}
