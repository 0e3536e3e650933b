package com.cysania.customer.data.jsonresult;

/**
 * The toilet firmware the server offers: its version number (e.g. "1.3"), notes and address.
 */
public class DeviceProcedure {
    private String num;
    private String instruction;
    private String url;

    public String getNum() {
        return num;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getUrl() {
        return url;
    }
}
