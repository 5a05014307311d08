/*
 * Parses a raw Alipay result string and keeps only resultStatus. The constructor splits the string
 * on ';' and reads the braced value from each segment that starts with "resultStatus".
 */
package com.norvinix.carmaster.model.entity;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * 原始结果形如：resultStatus={9000};memo={...};result={...}
 */
public class AliPayResult {

    private String resultStatus;  // 9000 支付成功 8000 处理中 其他 失败或取消

    public AliPayResult(String rawResult) {
        // Null or empty input leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            }
        }
    }

    /**
     * Returns the text between key + "={" and the last '}'. For example, "resultStatus={9000}"
     * gives start 0, a prefix length of 14 and end 18, so substring(14, 18) is "9000". Returns
     * null if the prefix is missing or no '}' follows it, and "{}" yields an empty string.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
