/*
 * Bundles a list of Information objects with two lists of Integer ids, collectIdList and
 * thumbIdList, all supplied at construction and replaceable later through setters.
 */
package com.cysania.customer.data.jsonresult;

import java.util.List;

public class InformationDetail {
    private List<Information> informationLists;
    private List<Integer> collectIdList;
    private List<Integer> thumbIdList;

    /**
     * This is the only constructor, so all three lists must be supplied together; each is kept
     * exactly as passed.
     */
    public  InformationDetail (List<Information> informationLists,List<Integer> collectIdList,List<Integer> thumbIdList){
        this.informationLists=informationLists;
        this.collectIdList=collectIdList;
        this.thumbIdList=thumbIdList;
    }
    /**
     * The accessors name the property informationList while the field is informationLists.
     */
    public List<Information> getInformationList() {
        return informationLists;
    }

    public void setInformationList(List<Information> informationList) {
        this.informationLists = informationList;
    }

    public List<Integer> getCollectIdList() {
        return collectIdList;
    }

    public void setCollectIdList(List<Integer> collectIdList) {
        this.collectIdList = collectIdList;
    }

    public List<Integer> getThumbIdList() {
        return thumbIdList;
    }

    public void setThumbIdList(List<Integer> thumbIdList) {
        this.thumbIdList = thumbIdList;
    }
}
