/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-1 and returns lowercase hex, two characters per
 * byte; any failure becomes an IllegalStateException.
 */
package com.calnedex.fuzhu.util;

import java.security.MessageDigest;

/**
 * Digests as lowercase hex of the text's UTF-8 bytes.
 */
public class CryptKit {

    public static String md5(String text) {
        return digest("MD5", text);
    }

    public static String sha1(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"))) {
                // b & 0xff turns a signed byte into 0 to 255, so -1 prints "ff" instead of
                // "ffffffff"; %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
