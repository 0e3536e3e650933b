/*
 * Mutable bean for one urine item as three Strings, a detectionName, a detectionResult and a
 * detectionRealResult, with camelCase accessors; its fields mirror Detection_Urine_item, but it is
 * not Serializable.
 */
package com.cysania.customer.data.jsonresult;

/**
 * All three fields start null and each setter replaces one field only, so a partly filled item
 * returns null for the rest.
 */
public class DetectionUrineitem {
    private String detectionName;	                                                                        // 检测项名称
    private String detectionResult;	                                                                        //正常范围
    private String detectionRealResult;	                                                                //检测项真实数据
 
    public String getDetectionName() {
        return detectionName;
    }

    public void setDetectionName(String detectionName) {
        this.detectionName = detectionName;
    }

    public String getDetectionResult() {
        return detectionResult;
    }

    public void setDetectionResult(String detectionResult) {
        this.detectionResult = detectionResult;
    }

    public String getDetectionRealResult() {
        return detectionRealResult;
    }

    public void setDetectionRealResult(String detectionRealResult) {
        this.detectionRealResult = detectionRealResult;
    }

	
}
