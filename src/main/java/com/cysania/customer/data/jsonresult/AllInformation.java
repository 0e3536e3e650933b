/*
 * Serializable holder for two lists returned together, one of InformationType and one of
 * IndexBannerMall, each set and read on its own.
 */
package com.cysania.customer.data.jsonresult;

import java.io.Serializable;
import java.util.List;

public class AllInformation implements Serializable {

    /**
     * Serializing an instance works only when each stored list and all its elements are
     * serializable; both fields stay null until their setters run.
     */
    private List<InformationType> informationTypeList;
    private List<IndexBannerMall> indexBannerMallList;

    public List<InformationType> getInformationTypeList() {
        return informationTypeList;
    }

    public void setInformationTypeList(List<InformationType> informationTypeList) {
        this.informationTypeList = informationTypeList;
    }

    public List<IndexBannerMall> getIndexBannerMallList() {
        return indexBannerMallList;
    }

    public void setIndexBannerMallList(List<IndexBannerMall> indexBannerMallList) {
        this.indexBannerMallList = indexBannerMallList;
    }


}
