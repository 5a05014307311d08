/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as lowercase hexadecimal text.
 */
package com.norvinix.carmaster.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class MD5Util {

    /**
     * Indexed by a 4-bit value from 0 to 15 to give its lowercase hex character.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 对字符串（UTF-8）做MD5，返回32位小写十六进制字符串
     */
    public static String encodeByMD5(String str) {
        // A null input yields null rather than a digest.
        if (str == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(str.getBytes(Charset.forName("UTF-8")));
            // Each digest byte becomes two hex characters, so the 16-byte MD5 result gives 32
            // characters.
            char[] result = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask drops sign-extended bits, so a negative byte such as 0xAB gives index
                // 10, 'a', instead of a negative index.
                result[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
                result[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(result);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
