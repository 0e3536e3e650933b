/*
 * Collects an appointment step by step through its setters. AppointmentDayAdapter sets the date
 * and time slot when a slot is clicked. The class is Serializable, so it can be carried in an
 * Intent extra.
 */
package com.cysania.customer.data.jsonresult;

import java.io.Serializable;

/** An appointment being made: the doctor, the price, and the chosen day and time slot. */
public class AppointmentMessage implements Serializable {
    /**
     * Boxed, so the price stays null until it is set.
     */
    private Integer price;
    private String hospitalName;
    private Integer doctorId;
    private String doctorName;
    /**
     * The chosen day, in the text form of TimeUtils.DateToString.
     */
    private String appointmentDate;
    /**
     * The slot's time text exactly as listed, for example "09:30".
     */
    private String timeStamp;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
