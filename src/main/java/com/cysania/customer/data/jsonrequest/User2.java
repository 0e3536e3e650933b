/*
 * The editable profile fields of a user, read through getters. The numeric fields are boxed, so
 * each of them, like every other field, can be null, which keeps "not set" apart from zero.
 */
package com.cysania.customer.data.jsonrequest;

import java.util.Date;

/**
 * The user's editable profile, as HttpUtils.modifyUser sends it.
 */
public class User2 {
    private String nickname;
    private Date birthday;
    private String blood;
    private String illHistory;
    private Integer height;
    private Integer weight;
    private String avatar;
    private Integer sex;

    public String getNickname() {
        return nickname;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getBlood() {
        return blood;
    }

    public String getIllHistory() {
        return illHistory;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWeight() {
        return weight;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getSex() {
        return sex;
    }
}
