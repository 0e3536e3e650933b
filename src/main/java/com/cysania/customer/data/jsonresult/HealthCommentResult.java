/*
 * Groups six lists of health comments, one list per comment class, into a single result object so
 * they can be returned together. Each list is stored and handed back by reference through its own
 * getter and setter pair, with no copying, merging or checks across lists.
 */
package com.cysania.customer.data.jsonresult;

import java.util.List;

public class HealthCommentResult {
    /**
     * These fields carry no access modifier, so other classes in this package can read or replace
     * them directly without going through the accessors.
     */
    List<HealthCommentDm> healthCommentDmList;
    List<HealthCommentCoronary> healthCommentCoronaryList;
    List<HealthCommentHyperlipoidemia> healthCommentHyperlipoidemiaList;
    List<HealthCommentSubhealthy> healthCommentSubhealthyList;
    List<HealthCommentPregnancyTest> healthCommentPregnancyTestList;
    List<HealthCommentHypertension> healthCommentHypertensionList;

    /**
     * Returns null until the matching setter has run, since no list is created up front.
     */
    public List<HealthCommentDm> getHealthCommentDmList() {
        return healthCommentDmList;
    }

    /**
     * The list is kept as given, not copied: later changes the caller makes to it show up here,
     * and passing null leaves this entry null.
     */
    public void setHealthCommentDmList(List<HealthCommentDm> healthCommentDmList) {
        this.healthCommentDmList = healthCommentDmList;
    }

    public List<HealthCommentCoronary> getHealthCommentCoronaryList() {
        return healthCommentCoronaryList;
    }

    public void setHealthCommentCoronaryList(List<HealthCommentCoronary> healthCommentCoronaryList) {
        this.healthCommentCoronaryList = healthCommentCoronaryList;
    }

    public List<HealthCommentHyperlipoidemia> getHealthCommentHyperlipoidemiaList() {
        return healthCommentHyperlipoidemiaList;
    }

    public void setHealthCommentHyperlipoidemiaList(List<HealthCommentHyperlipoidemia> healthCommentHyperlipoidemiaList) {
        this.healthCommentHyperlipoidemiaList = healthCommentHyperlipoidemiaList;
    }

    public List<HealthCommentSubhealthy> getHealthCommentSubhealthyList() {
        return healthCommentSubhealthyList;
    }

    public void setHealthCommentSubhealthyList(List<HealthCommentSubhealthy> healthCommentSubhealthyList) {
        this.healthCommentSubhealthyList = healthCommentSubhealthyList;
    }

    public List<HealthCommentPregnancyTest> getHealthCommentPregnancyTestList() {
        return healthCommentPregnancyTestList;
    }

    public void setHealthCommentPregnancyTestList(List<HealthCommentPregnancyTest> healthCommentPregnancyTestList) {
        this.healthCommentPregnancyTestList = healthCommentPregnancyTestList;
    }

    public List<HealthCommentHypertension> getHealthCommentHypertensionList() {
        return healthCommentHypertensionList;
    }

    public void setHealthCommentHypertensionList(List<HealthCommentHypertension> healthCommentHypertensionList) {
        this.healthCommentHypertensionList = healthCommentHypertensionList;
    }
}
