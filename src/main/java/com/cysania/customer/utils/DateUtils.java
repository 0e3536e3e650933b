package com.cysania.customer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {

    /** How many days, weeks and months the blood-oxygen date strips offer, up to the present one. */
    private static final int DAYS = 30;
    private static final int WEEKS = 12;
    private static final int MONTHS = 12;

    /** The date as "yyyy-MM-dd HH:mm:ss". */
    public static String getYMDHMS(Date date) {
        return TimeUtils.DateToStringDatail(date);
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, 0 when it is not one. */
    public static long getTimeStamp1(String time) {
        return parse("yyyy-MM-dd HH:mm:ss", time);
    }

    /** Milliseconds of a "yyyy-MM-dd" text, 0 when it is not one. */
    public static long getTimeStampP(String date) {
        return parse("yyyy-MM-dd", date);
    }

    /** The date as "yyyy-MM-dd HH:mm". */
    public static String getYMDHm(Date date) {
        return TimeUtils.DateToStringSimpleDateFormat(date, "yyyy-MM-dd HH:mm");
    }

    /** The date of a "yyyy-MM-dd" text (its midnight), null when it is not one. */
    public static Date YMDToDateTwo(String date) {
        long millis = getTimeStampP(date);
        return millis == 0 ? null : new Date(millis);
    }

    /** The last days up to today as labels ("M月d日"), oldest first. */
    public static List<String> getDaydate() {
        List<String> days = new ArrayList<String>();
        for (Date day : lastDays()) {
            days.add(TimeUtils.DateToStringSimpleDateFormat(day, "M月d日"));
        }
        return days;
    }

    /** The same days as {@link #getDaydate()}, as {@link TimeUtils#DateToString(Date)} gives them. */
    public static List<String> getDaydateDetail() {
        List<String> days = new ArrayList<String>();
        for (Date day : lastDays()) {
            days.add(TimeUtils.DateToString(day));
        }
        return days;
    }

    /** The last weeks up to this one, Monday to Sunday, as labels ("M.d-M.d"), oldest first. */
    public static List<String> getWeekdate() {
        List<String> weeks = new ArrayList<String>();
        for (Date[] week : lastWeeks()) {
            weeks.add(TimeUtils.DateToStringSimpleDateFormat(week[0], "M.d") + "-"
                    + TimeUtils.DateToStringSimpleDateFormat(week[1], "M.d"));
        }
        return weeks;
    }

    /** The same weeks as {@link #getWeekdate()}, each "monday/sunday" as "yyyy-MM-dd". */
    public static List<String> getWeekdateDatail() {
        List<String> weeks = new ArrayList<String>();
        for (Date[] week : lastWeeks()) {
            weeks.add(TimeUtils.DateToString(week[0]) + "/" + TimeUtils.DateToString(week[1]));
        }
        return weeks;
    }

    /** The last months up to this one in {@link TimeUtils#DATE_FORMAT_NO_DAY}, oldest first. */
    public static List<String> getMonthdate() {
        List<String> months = new ArrayList<String>();
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1 - MONTHS);
        for (int i = 0; i < MONTHS; i++) {
            months.add(TimeUtils.DateToStringSimpleDateFormat(month.getTime(), TimeUtils.DATE_FORMAT_NO_DAY));
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }

    private static List<Date> lastDays() {
        List<Date> days = new ArrayList<Date>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1 - DAYS);
        for (int i = 0; i < DAYS; i++) {
            days.add(day.getTime());
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    /** Monday and Sunday of each of the last weeks. */
    private static List<Date[]> lastWeeks() {
        List<Date[]> weeks = new ArrayList<Date[]>();
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        monday.add(Calendar.DATE, 7 * (1 - WEEKS));
        for (int i = 0; i < WEEKS; i++) {
            Calendar sunday = (Calendar) monday.clone();
            sunday.add(Calendar.DATE, 6);
            weeks.add(new Date[]{monday.getTime(), sunday.getTime()});
            monday.add(Calendar.DATE, 7);
        }
        return weeks;
    }

    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
