package com.cysania.customer.data.jsonresult;

import java.io.Serializable;

/** A home page banner: its picture's path on the image server and the article it belongs to. */
public class IndexBannerMall implements Serializable {
    private String imgUrl;
    private Integer informationId;

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getInformationId() {
        return informationId;
    }
}
