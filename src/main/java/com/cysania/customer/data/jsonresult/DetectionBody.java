/*
 * Holds one body composition check as a mutable bean. Nine measurements each come as three fields:
 * a value, a String result and an Integer standard. Eight of the values are Double (bodyPro, fat,
 * muscle, bmr, water, bone, weight and bmi), while viscusFat holds an Integer. Identity, source
 * text, two dates and a status sit beside these groups. Every accessor just stores or returns its
 * field, so this class keeps no group consistent and callers fill each part on their own.
 */
package com.cysania.customer.data.jsonresult;

import java.util.Date;

/**
 * 体检详细
 */
public class DetectionBody {
    /**
     * Boxed Long; null until setId runs, so unboxing a fresh instance's id into a long throws
     * NullPointerException.
     */
    private Long id;

    private Integer userId;

    /**
     * Free text; no value set here is checked.
     */
    private String category;

    /**
     * Value for the first group; its companions are bodyProResult and bodyStandard, the latter
     * without the Pro in its name.
     */
    private Double bodyPro;

    private String bodyProResult;

    /**
     * Standards are Integer, not int, so a missing standard reads as null instead of 0.
     */
    private Integer bodyStandard;

    /**
     * fat, fatResult and fatStandard form one group; as with all groups, setting one leaves the
     * other two untouched.
     */
    private Double fat;

    private String fatResult;

    private Integer fatStandard;

    private Double muscle;

    private String muscleResult;

    private Integer muscleStandard;

    private Double bmr;

    private String bmrResult;

    private Integer bmrStandard;

    private Double water;

    private String waterResult;

    private Integer waterStandard;

    private Double bone;

    private String boneResult;

    private Integer boneStandard;

    private Double weight;

    private String weightResult;

    private Integer weightStandard;

    /**
     * Unlike the other measured values this is an Integer, so a reading with a fraction, such as
     * 9.5, cannot be held without the caller rounding it.
     */
    private Integer viscusFat;

    private String viscusFatResult;

    private Integer viscusFatStandard;

    private Double bmi;

    private String bmiResult;

    private Integer bmiStandard;

    /**
     * Kept as one String, stored and returned as given; this class does not parse it.
     */
    private String sourceData;

    /**
     * groupDate and createTime are java.util.Date, a mutable type; the getters return the stored
     * instance, so calling setTime on it alters this object's value as well.
     */
    private Date groupDate;

    private Date createTime;

    /**
     * Boxed Integer with no fixed range here; any value, including null, is accepted.
     */
    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Double getBodyPro() {
        return bodyPro;
    }

    public void setBodyPro(Double bodyPro) {
        this.bodyPro = bodyPro;
    }

    public String getBodyProResult() {
        return bodyProResult;
    }

    public void setBodyProResult(String bodyProResult) {
        this.bodyProResult = bodyProResult;
    }

    public Integer getBodyStandard() {
        return bodyStandard;
    }

    public void setBodyStandard(Integer bodyStandard) {
        this.bodyStandard = bodyStandard;
    }

    public Double getFat() {
        return fat;
    }

    public void setFat(Double fat) {
        this.fat = fat;
    }

    public String getFatResult() {
        return fatResult;
    }

    public void setFatResult(String fatResult) {
        this.fatResult = fatResult;
    }

    public Integer getFatStandard() {
        return fatStandard;
    }

    public void setFatStandard(Integer fatStandard) {
        this.fatStandard = fatStandard;
    }

    public Double getMuscle() {
        return muscle;
    }

    public void setMuscle(Double muscle) {
        this.muscle = muscle;
    }

    public String getMuscleResult() {
        return muscleResult;
    }

    public void setMuscleResult(String muscleResult) {
        this.muscleResult = muscleResult;
    }

    public Integer getMuscleStandard() {
        return muscleStandard;
    }

    public void setMuscleStandard(Integer muscleStandard) {
        this.muscleStandard = muscleStandard;
    }

    public Double getBmr() {
        return bmr;
    }

    public void setBmr(Double bmr) {
        this.bmr = bmr;
    }

    public String getBmrResult() {
        return bmrResult;
    }

    public void setBmrResult(String bmrResult) {
        this.bmrResult = bmrResult;
    }

    public Integer getBmrStandard() {
        return bmrStandard;
    }

    public void setBmrStandard(Integer bmrStandard) {
        this.bmrStandard = bmrStandard;
    }

    public Double getWater() {
        return water;
    }

    public void setWater(Double water) {
        this.water = water;
    }

    public String getWaterResult() {
        return waterResult;
    }

    public void setWaterResult(String waterResult) {
        this.waterResult = waterResult;
    }

    public Integer getWaterStandard() {
        return waterStandard;
    }

    public void setWaterStandard(Integer waterStandard) {
        this.waterStandard = waterStandard;
    }

    public Double getBone() {
        return bone;
    }

    public void setBone(Double bone) {
        this.bone = bone;
    }

    public String getBoneResult() {
        return boneResult;
    }

    public void setBoneResult(String boneResult) {
        this.boneResult = boneResult;
    }

    public Integer getBoneStandard() {
        return boneStandard;
    }

    public void setBoneStandard(Integer boneStandard) {
        this.boneStandard = boneStandard;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getWeightResult() {
        return weightResult;
    }

    public void setWeightResult(String weightResult) {
        this.weightResult = weightResult;
    }

    public Integer getWeightStandard() {
        return weightStandard;
    }

    public void setWeightStandard(Integer weightStandard) {
        this.weightStandard = weightStandard;
    }

    public Integer getViscusFat() {
        return viscusFat;
    }

    public void setViscusFat(Integer viscusFat) {
        this.viscusFat = viscusFat;
    }

    public String getViscusFatResult() {
        return viscusFatResult;
    }

    public void setViscusFatResult(String viscusFatResult) {
        this.viscusFatResult = viscusFatResult;
    }

    public Integer getViscusFatStandard() {
        return viscusFatStandard;
    }

    public void setViscusFatStandard(Integer viscusFatStandard) {
        this.viscusFatStandard = viscusFatStandard;
    }

    public Double getBmi() {
        return bmi;
    }

    public void setBmi(Double bmi) {
        this.bmi = bmi;
    }

    public String getBmiResult() {
        return bmiResult;
    }

    public void setBmiResult(String bmiResult) {
        this.bmiResult = bmiResult;
    }

    public Integer getBmiStandard() {
        return bmiStandard;
    }

    public void setBmiStandard(Integer bmiStandard) {
        this.bmiStandard = bmiStandard;
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    /**
     * The status accessors come before those of groupDate and createTime, unlike the field order;
     * bean properties are matched by name, so the order has no effect.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getGroupDate() {
        return groupDate;
    }

    /**
     * Keeps the caller's Date itself, so a caller that later mutates it changes the stored
     * groupDate too.
     */
    public void setGroupDate(Date groupDate) {
        this.groupDate = groupDate;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

}
