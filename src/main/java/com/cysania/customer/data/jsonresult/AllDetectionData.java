/*
 * Groups one day's records by kind, one list per kind. A kind with no records is null rather than
 * an empty list, so callers must check for null before looping.
 */
package com.cysania.customer.data.jsonresult;

import java.util.List;

/**
 * The records of one day by kind; a kind without records is null. Urine records come as
 * DES-encrypted JSON texts.
 */
public class AllDetectionData {
    private List<DetectionBody> detectionBody;
    private List<DetectionHeartrate> detectionHeartrate;
    private List<DetectionOvulation> detectionOvulation;
    private List<DetectionPregnant> detectionPregnant;
    /**
     * Each string must be decrypted and parsed before it can be used as a urine record.
     */
    private List<String> detectionUrine;
    private List<DetectionWeight> detectionWeight;

    public List<DetectionBody> getDetectionBody() {
        return detectionBody;
    }

    public List<DetectionHeartrate> getDetectionHeartrate() {
        return detectionHeartrate;
    }

    public List<DetectionOvulation> getDetectionOvulation() {
        return detectionOvulation;
    }

    public List<DetectionPregnant> getDetectionPregnant() {
        return detectionPregnant;
    }

    public List<String> getDetectionUrine() {
        return detectionUrine;
    }

    public List<DetectionWeight> getDetectionWeight() {
        return detectionWeight;
    }
}
