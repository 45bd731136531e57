/*
 * Encrypts bytes with AES in ECB mode and PKCS5 padding under the fixed key, returning single-line
 * Base64 text; any failure surfaces as an IllegalStateException.
 */
package com.calnedex.fuzhu.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding under the web key (padded to 16 bytes), returned as Base64 text.
 */
public class AESKit {
    private static final String KEY = "YOUR_AES_KEY";

    public String encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Arrays.copyOf cuts longer key bytes and zero-pads shorter ones, so the key is always
            // 16 bytes, an AES-128 key.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(KEY.getBytes("UTF-8"), 16), "AES"));
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
