package com.cysania.customer.data.jsonresult;

import java.util.Date;

/** A stored pregnancy test: 0 negative, 1 positive, other invalid. */
public class DetectionPregnant {
    private int pre;
    private Date createTime;

    public int getPre() {
        return pre;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
