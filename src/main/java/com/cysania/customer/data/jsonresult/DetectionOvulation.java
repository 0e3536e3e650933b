package com.cysania.customer.data.jsonresult;

import java.util.Date;

/** A stored ovulation test: 0 negative, 1 positive, other invalid. */
public class DetectionOvulation {
    private int ovu;
    private Date createTime;

    public int getOvu() {
        return ovu;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
