/*
 * Validates mainland mobile numbers with a precompiled regex and passes string hashing through to
 * MD5Util.
 */
package com.norvinix.carmaster.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 中国大陆手机号：1开头的11位数字
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 校验手机号码
     */
    public static boolean validateMobile(String mobile) {
        // Null or empty input fails before the regex runs; 13812345678 matches, while 12812345678
        // fails on its second digit.
        return !TextUtils.isEmpty(mobile) && MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * MD5加密（十六进制字符串），用作本地缓存的key
     */
    public static String encodeByMD5(String str) {
        return MD5Util.encodeByMD5(str);
    }
}
