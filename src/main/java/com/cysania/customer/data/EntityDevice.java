package com.cysania.customer.data;

/**
 * A toilet (type 1) found or remembered: its advertised name and address, the user's nickname
 * for it and its last signal strength. Devices sort by signal strength, strongest first.
 */
public class EntityDevice implements Comparable<EntityDevice> {
    private String deviceName;
    private String deviceAddress;
    private String nickName;
    private int rssi;
    private int type;

    public EntityDevice(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(EntityDevice other) {
        return other.rssi - rssi;
    }
}
