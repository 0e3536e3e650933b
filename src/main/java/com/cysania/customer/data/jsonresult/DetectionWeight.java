/*
 * Holds a weight reading and its time through getters only; either may be null.
 */
package com.cysania.customer.data.jsonresult;

import java.util.Date;

/** A stored weight, in kg. */
public class DetectionWeight {
    private Double weight;
    private Date createTime;

    public Double getWeight() {
        return weight;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
