package com.cysania.customer.data.jsonresult;

/**
 * One level of the urine standard: its colour, the value and result it stands for, and its score.
 */
public class DetectionRGB {
    private int r;
    private int g;
    private int b;
    private String value;
    private String result;
    private String o;

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    public String getValue() {
        return value;
    }

    public String getResult() {
        return result;
    }

    public String getO() {
        return o;
    }
}
