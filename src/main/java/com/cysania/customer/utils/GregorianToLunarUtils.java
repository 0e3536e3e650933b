package com.cysania.customer.utils;

import android.icu.util.ChineseCalendar;

import java.util.Locale;

/**
 * Today's date in the Chinese lunar calendar.
 */
public class GregorianToLunarUtils {
    private final ChineseCalendar lunar = new ChineseCalendar();

    /** Today's lunar month and day as "-MM-ddL", e.g. "-01-15L" for the lantern festival. */
    public String getLunar() {
        return String.format(Locale.US, "-%02d-%02dL",
                lunar.get(ChineseCalendar.MONTH) + 1, lunar.get(ChineseCalendar.DAY_OF_MONTH));
    }
}
