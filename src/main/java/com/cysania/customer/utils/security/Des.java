/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, using a key and IV
 * held in static fields, and carries the ciphertext as Base64 text. encode and decode rebuild the
 * same key and cipher setup on every call, so text from encode comes back through decode only
 * while the key, IV and charset stay the same.
 */
package com.cysania.customer.utils.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des {

    private final static String secretKey = "PLACEHOLDER_DESEDE_KEY_24B";
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        SecretKey deskey = null;
        // getBytes() with no charset uses the platform default, unlike the plaintext;
        // DESedeKeySpec takes the first 24 bytes and throws if fewer are given.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // CBC with DESede needs an 8-byte IV, so these bytes must stay exactly 8 long or init
        // throws.
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.encode(encryptData);
    }

    public static String decode(String encryptText) throws Exception {
        SecretKey deskey = null;
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);

        // Input whose decoded length isn't a multiple of 8 bytes, or whose padding fails under
        // this key, makes doFinal throw.
        byte[] decryptData = cipher.doFinal(Base64.decodeToBytes(encryptText));

        return new String(decryptData, encoding);
    }
}
