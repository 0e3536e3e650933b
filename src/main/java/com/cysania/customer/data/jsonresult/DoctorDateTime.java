package com.cysania.customer.data.jsonresult;

import java.util.Date;

/** One time slot of a doctor's schedule: the day and the time of day ("08:30-09:30"). */
public class DoctorDateTime {
    private Date scheduleDate;
    private String timeStamp;

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
