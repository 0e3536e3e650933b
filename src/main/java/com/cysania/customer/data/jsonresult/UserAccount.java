package com.cysania.customer.data.jsonresult;

import java.util.Date;

/**
 * One record of the user's account: its type (an index into the wallet's labels), the amount
 * and when it happened.
 */
public class UserAccount {
    private int type;
    private int money;
    private Date createTime;

    public int getType() {
        return type;
    }

    public int getMoney() {
        return money;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
