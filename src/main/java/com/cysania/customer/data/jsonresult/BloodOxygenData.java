/*
 * A stored blood-oxygen reading and when it was taken, read through getters.
 */
package com.cysania.customer.data.jsonresult;

import java.util.Date;

/** A stored blood-oxygen reading, in percent. */
public class BloodOxygenData {
    private int bloodOxygen;
    private Date createTime;

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
