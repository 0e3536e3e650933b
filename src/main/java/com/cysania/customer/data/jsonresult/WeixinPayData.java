/*
 * A plain holder for a prepared WeChat payment: four strings, each with a setter and a getter and
 * no checks, so any field that has not been set reads back as null.
 */
package com.cysania.customer.data.jsonresult;

/**
 * A WeChat payment order as the server prepares it.
 */
public class WeixinPayData {
    private String sign;
    private String nonce_str;
    private String prepay_id;
    private String dateTime;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSign() {
        return sign;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getDateTime() {
        return dateTime;
    }
}
