package com.cysania.customer.utils.bluetooth;

/**
 * A command queued for the toilet: a register write (address, value) or, when isUserAvatar, a
 * text command sent as it is.
 */
public class ToiletCommandObject {
    private String cmd;
    private boolean isUserAvatar;
    private int address;
    private int value;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public boolean isUserAvatar() {
        return isUserAvatar;
    }

    public void setIsUserAvatar(boolean isUserAvatar) {
        this.isUserAvatar = isUserAvatar;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
