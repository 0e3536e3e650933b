/*
 * Holds the doctor detail reply: a list of CommentItem, several int counts and a list of
 * DoctorServiceConfig, each set on its own with no cross checks.
 */
package com.cysania.customer.data.jsonresult;

import java.util.List;

/**
 * 医生详情返回
 */
public class DoctorDetail {
    private List<CommentItem> commentItemList;
    /**
     * count and commentSize are primitive ints, so they read 0 until set, and nothing here keeps
     * commentSize equal to commentItemList.size(); with three comments stored and setCommentSize
     * never called, getCommentSize still returns 0.
     */
    private int count;
    private int commentSize;
    private int countAppointment;   //医生预约单数量
    private int countMessage;   //医生留言单数量
    /**
     * Despite the singular name this field is a List, so callers must iterate it.
     */
    private List<DoctorServiceConfig> doctorServiceConfig;

    public List<DoctorServiceConfig> getDoctorServiceConfig() {
        return doctorServiceConfig;
    }

    public void setDoctorServiceConfig(List<DoctorServiceConfig> doctorServiceConfig) {
        this.doctorServiceConfig = doctorServiceConfig;
    }

    public int getCountMessage() {
        return countMessage;
    }

    public void setCountMessage(int countMessage) {
        this.countMessage = countMessage;
    }

    public int getCountAppointment() {
        return countAppointment;
    }

    public void setCountAppointment(int countAppointment) {
        this.countAppointment = countAppointment;
    }

    public List<CommentItem> getCommentItemList() {
        return commentItemList;
    }

    public void setCommentItemList(List<CommentItem> commentItemList) {
        this.commentItemList = commentItemList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }
}
