package com.cysania.customer.utils.security;

/**
 * Base64 text of bytes, as Des writes and reads it.
 */
public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeToBytes(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
