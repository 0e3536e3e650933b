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
    private Integer sex;
    private String phone;
    private Date birthday;
    private String blood;
    private String illHistory;
    private Integer height;
    private Integer weight;
    private String avatar;

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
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

    public void setIllHistory(String illHistory) {
        this.illHistory = illHistory;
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
}
