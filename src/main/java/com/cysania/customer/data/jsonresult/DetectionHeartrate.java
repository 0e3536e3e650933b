package com.cysania.customer.data.jsonresult;

import java.util.Date;

/** A stored heart-rate test: its average rate, the address of its chart picture and its time. */
public class DetectionHeartrate {
    private Long id;
    private int heartRate;
    private String chartUrl;
    private Date createTime;

    public Long getId() {
        return id;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getChartUrl() {
        return chartUrl;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
