/*
 * Holds a reply's code, message and payload; only the payload can be replaced, and setData's cast
 * to T is unchecked at runtime.
 */
package com.cysania.customer.utils.http;

/**
 * The server's reply envelope: {"code":…,"msg":…,"data":…}.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = (T) data;
    }
}
