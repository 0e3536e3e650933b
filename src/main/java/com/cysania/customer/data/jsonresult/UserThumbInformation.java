/*
 * Pairs a list of InformationCollectionItemUser entries with a list of Integer ids named
 * thumbList, both set and read through plain accessors.
 */
package com.cysania.customer.data.jsonresult;

import java.util.List;

/**
 * 用户点赞资讯
 */
public class UserThumbInformation {
    /**
     * Only the implicit no-argument constructor exists, so both lists stay null until their
     * setters run.
     */
    private List<InformationCollectionItemUser> informationCollectionItemUserList;
    private List<Integer> thumbList;

    public List<InformationCollectionItemUser> getInformationCollectionItemUserList() {
        return informationCollectionItemUserList;
    }

    public void setInformationCollectionItemUserList(List<InformationCollectionItemUser> informationCollectionItemUserList) {
        this.informationCollectionItemUserList = informationCollectionItemUserList;
    }

    public List<Integer> getThumbList() {
        return thumbList;
    }

    public void setThumbList(List<Integer> thumbList) {
        this.thumbList = thumbList;
    }
}
