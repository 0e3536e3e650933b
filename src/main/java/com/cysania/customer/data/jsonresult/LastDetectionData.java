/*
 * Adds a urine list to the inherited server fields, plus setters for all of them, so a full result
 * can be assembled field by field instead of only being read.
 */
package com.cysania.customer.data.jsonresult;

import java.util.List;

/**
 * The latest records of each kind, with the urine records decrypted.
 */
public class LastDetectionData extends LastDetectionTwoData {
    private List<DetectionUrine> urine;

    /**
     * The inherited fields are protected, so these setters assign them directly.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUrine(List<DetectionUrine> urine) {
        this.urine = urine;
    }

    public void setHeartrate(List<DetectionHeartrate> heartrate) {
        this.heartrate = heartrate;
    }

    public void setOvulation(List<DetectionOvulation> ovulation) {
        this.ovulation = ovulation;
    }

    public void setPregnant(List<DetectionPregnant> pregnant) {
        this.pregnant = pregnant;
    }

    public void setWeight(List<DetectionWeight> weight) {
        this.weight = weight;
    }
}
