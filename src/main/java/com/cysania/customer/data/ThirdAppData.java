/*
 * Holds the fields of a third-party login grant: both tokens, the expiry, the login type and the
 * last login time. Only setters are shown, so the values are filled in here and read elsewhere,
 * for example by serialising the whole object.
 */
package com.cysania.customer.data;

import java.util.Date;

/**
 * A third-party login's grant, stored encrypted under "third_app_data".
 */
public class ThirdAppData {
    private String access_token;
    private String refresh_token;
    /**
     * The expiry as a count; its unit isn't fixed by this class.
     */
    private long expires_in;
    private int login_type;
    private Date last_login_date;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setLast_login_date(Date last_login_date) {
        this.last_login_date = last_login_date;
    }
}
