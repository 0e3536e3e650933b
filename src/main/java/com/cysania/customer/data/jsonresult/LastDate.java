/*
 * Collects ten dates, one per record kind such as urine, heart, ovulation, coronary or
 * hypertension. Each is kept as a plain String and exposed through its own getter and setter pair.
 * The object only carries the values and neither parses nor compares them.
 */
package com.cysania.customer.data.jsonresult;

public class LastDate {
    /**
     * Because the dates are strings, their format is whatever the setter receives; nothing here
     * checks it, and a field never set reads back as null.
     */
    private String urineDate;// 尿检
    private String heartDate;
    private String pregnantDate;// 试纸
    private String ovulationDate;// 排卵
    /**
     * This and the five date fields below match, name for name, the six comment lists in
     * HealthCommentResult; nothing in this class ties them together, so a new kind there needs its
     * own field and accessor pair added here by hand.
     */
    private String dmDate;// 糖尿病
    private String coronaryDate;// 冠心病
    private String subhealthyDate; //亚健康
    private String pregnancyTestDate; //孕前检查
    private String hypertensionDate; // 高血压
    private String hyperlipoidemiaDate; //高血脂

    public String getUrineDate() {
        return urineDate;
    }

    public void setUrineDate(String urineDate) {
        this.urineDate = urineDate;
    }

    public String getHeartDate() {
        return heartDate;
    }

    public void setHeartDate(String heartDate) {
        this.heartDate = heartDate;
    }

    public String getPregnantDate() {
        return pregnantDate;
    }

    public void setPregnantDate(String pregnantDate) {
        this.pregnantDate = pregnantDate;
    }

    public String getOvulationDate() {
        return ovulationDate;
    }

    public void setOvulationDate(String ovulationDate) {
        this.ovulationDate = ovulationDate;
    }

    public String getDmDate() {
        return dmDate;
    }

    public void setDmDate(String dmDate) {
        this.dmDate = dmDate;
    }

    public String getCoronaryDate() {
        return coronaryDate;
    }

    public void setCoronaryDate(String coronaryDate) {
        this.coronaryDate = coronaryDate;
    }

    public String getSubhealthyDate() {
        return subhealthyDate;
    }

    public void setSubhealthyDate(String subhealthyDate) {
        this.subhealthyDate = subhealthyDate;
    }

    public String getPregnancyTestDate() {
        return pregnancyTestDate;
    }

    public void setPregnancyTestDate(String pregnancyTestDate) {
        this.pregnancyTestDate = pregnancyTestDate;
    }

    public String getHypertensionDate() {
        return hypertensionDate;
    }

    public void setHypertensionDate(String hypertensionDate) {
        this.hypertensionDate = hypertensionDate;
    }

    public String getHyperlipoidemiaDate() {
        return hyperlipoidemiaDate;
    }

    public void setHyperlipoidemiaDate(String hyperlipoidemiaDate) {
        this.hyperlipoidemiaDate = hyperlipoidemiaDate;
    }
}
