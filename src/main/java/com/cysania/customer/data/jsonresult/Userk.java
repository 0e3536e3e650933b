package com.cysania.customer.data.jsonresult;

/** An account found by its login name: its id and avatar. */
public class Userk {
    private Integer id;
    private String avatar;

    public Integer getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }
}
