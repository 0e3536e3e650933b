/*
 * A mutable registration record that is filled in step by step through its setters; because it is
 * Serializable, the whole draft can be passed along as one object. Every field is a reference
 * type, so anything not yet set reads back as null, and code that sends the draft must allow for
 * gaps.
 */
package com.cysania.customer.data.jsonresult;

import java.io.Serializable;
import java.util.Date;

/**
 * A registration draft, handed from screen to screen until it is sent to the server.
 */
public class User implements Serializable {
    private String loginName;
    private String password;
    private String nickname;
    /**
     * Boxed rather than int, so an unset sex is null instead of 0 and stays distinct from a chosen
     * value.
     */
    private Integer sex;
    private String phone;
    private Date birthday;
    private String blood;
    private String illHistory;
    /**
     * Height and weight are boxed for the same reason: null means not yet entered.
     */
    private Integer height;
    private Integer weight;
    /**
     * Only a getter exists, so no setter here fills avatar and it stays null unless it is set
     * another way.
     */
    private String avatar;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getIllHistory() {
        return illHistory;
    }

    public void setIllHistory(String illHistory) {
        this.illHistory = illHistory;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getAvatar() {
        return avatar;
    }
}
