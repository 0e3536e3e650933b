package com.cysania.customer.utils.security;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES for the texts the app keeps on the phone (the stored user and third-party login data):
 * DES/ECB/PKCS5Padding over UTF-8, the cipher text as Base64.
 */
public class DESCipher {
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /** The 8-byte DES key made from the given bytes: their first eight, padded with zeros. */
    public static byte[] getKey(byte[] seed) {
        return Arrays.copyOf(seed, 8);
    }

    public static String doEncrypt(String plain, byte[] key) {
        try {
            return Base64.encode(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8")));
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String doDecrypt(String cipherText, byte[] key) throws UnsupportedEncodingException {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decodeToBytes(cipherText)), "UTF-8");
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Cipher cipher(int mode, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "DES"));
        return cipher;
    }
}
