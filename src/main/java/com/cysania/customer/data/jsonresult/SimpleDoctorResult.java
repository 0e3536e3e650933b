package com.cysania.customer.data.jsonresult;

import java.io.Serializable;

/**
 * A doctor as the lists show it: name, title (0 主任医师, 1 副主任医师, 2 主治医师, 3 住院医师),
 * hospital, department, rate of good comments (0 to 1), avatar path and comma-separated tags.
 */
public class SimpleDoctorResult implements Serializable {
    private Integer doctorId;
    private String realname;
    private int title;
    private String hospital;
    private String department;
    private double commentRate;
    private String avatar;
    private String targets;

    public Integer getDoctorId() {
        return doctorId;
    }

    public String getRealname() {
        return realname;
    }

    public int getTitle() {
        return title;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public double getCommentRate() {
        return commentRate;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTargets() {
        return targets;
    }
}
