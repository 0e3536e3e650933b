package com.cysania.customer.utils.bluetooth;

/**
 * The Modbus-RTU CRC-16 (polynomial 0xA001, start 0xFFFF).
 */
public class CRCStuff {

    /** The CRC of the first len bytes, as the two bytes in sending order (low byte first), 0..255. */
    public static int[] calculateCRC(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return new int[]{crc & 0xFF, (crc >> 8) & 0xFF};
    }
}
