package com.cysania.customer.data;

import java.util.Calendar;
import java.util.Date;

/**
 * One band reading as the band data screens keep it: its time, with the hour, the day of the week
 * (0 Monday to 6 Sunday) and the day of the month it falls on, and its value.
 */
public class BandDataDetail {
    private Date mData;
    private int hour;
    private int day_week;
    private int day_month;
    private int value1;

    /** A reading of the value taken at the time. */
    public BandDataDetail(Date time, int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        mData = time;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        day_week = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        day_month = calendar.get(Calendar.DAY_OF_MONTH);
        value1 = value;
    }

    public Date getmData() {
        return mData;
    }

    public int getHour() {
        return hour;
    }

    public int getDay_week() {
        return day_week;
    }

    public int getDay_month() {
        return day_month;
    }

    public int getValue1() {
        return value1;
    }
}
