/*
 * The signed-in user's record as the server sends it, read through getters. Only balance has a
 * setter, so the stored copy's balance can be changed in place while every other field stays as
 * received.
 */
package com.cysania.customer.data.jsonresult;

import java.util.Date;

/**
 * The signed-in user as the server sends it (login, register, bind phone, user data).
 */
public class UserInfoResult {
    private int id;
    private int loginType;
    private String loginName;
    private String password;
    private String nickname;
    private String phone;
    /**
     * Unlike the int fields, which read 0 when unset, sex and age are boxed and read null when
     * never set.
     */
    private Integer sex;
    private Integer age;
    private String avatar;
    private int balance;
    private Date birthday;

    public int getId() {
        return id;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public Date getBirthday() {
        return birthday;
    }
}
