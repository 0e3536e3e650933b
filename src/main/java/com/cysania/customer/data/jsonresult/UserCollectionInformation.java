/*
 * Holds a list of Information objects plus two lists of Integer ids, named list and thumbList. It
 * can be built empty and filled through setters, or built whole with the three-argument
 * constructor.
 */
package com.cysania.customer.data.jsonresult;

import java.io.Serializable;
import java.util.List;

/**
 * 用户收藏资讯【点赞】
 */
public class UserCollectionInformation implements Serializable {
    private List<Information> informationList;
    private List<Integer> list;
    private List<Integer> thumbList;

    /**
     * The accessors are spelled getInfomationList and setInfomationList, so tools that take
     * property names from accessors see infomationList, while toString labels the same field
     * informationList.
     */
    public List<Information> getInfomationList() {
        return informationList;
    }

    public void setInfomationList(List<Information> infomationList) {
        this.informationList = infomationList;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public List<Integer> getThumbList() {
        return thumbList;
    }

    public void setThumbList(List<Integer> thumbList) {
        this.thumbList = thumbList;
    }

    @Override
    public String toString() {
        // Concatenation uses each list's own toString, so an unset list prints as null.
        return "UserCollectionInformation{" +
                "informationList=" + informationList +
                ", list=" + list +
                ", thumbList=" + thumbList +
                '}';
    }

    public UserCollectionInformation(List<Information> informationList, List<Integer> list, List<Integer> thumbList) {
        this.informationList = informationList;
        this.list = list;
        this.thumbList = thumbList;
    }

    public UserCollectionInformation() {
    }
}
