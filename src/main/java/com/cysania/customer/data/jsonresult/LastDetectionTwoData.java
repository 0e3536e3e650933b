package com.cysania.customer.data.jsonresult;

import java.util.List;

/**
 * The latest records of each kind as the server sends them; the urine records, which arrive
 * encrypted, are read apart into LastDetectionData.
 */
public class LastDetectionTwoData {
    protected int code;
    protected String msg;
    protected List<DetectionHeartrate> heartrate;
    protected List<DetectionOvulation> ovulation;
    protected List<DetectionPregnant> pregnant;
    protected List<DetectionWeight> weight;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DetectionHeartrate> getHeartrate() {
        return heartrate;
    }

    public List<DetectionOvulation> getOvulation() {
        return ovulation;
    }

    public List<DetectionPregnant> getPregnant() {
        return pregnant;
    }

    public List<DetectionWeight> getWeight() {
        return weight;
    }
}
