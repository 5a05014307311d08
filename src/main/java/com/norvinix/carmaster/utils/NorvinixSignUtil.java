/*
 * Builds a signed request parameter map for an API call. Parameters are sorted by key and joined
 * into a query-style string, which is MD5-hashed. A fixed key and the request path are then
 * appended to that hash and hashed again. The result is returned under "sign" with the sorted
 * parameters.
 */
package com.norvinix.carmaster.utils;

import com.norvinix.common.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 签名算法
 *
 */
public class NorvinixSignUtil {

    /**
     * 获取请求参数
     *
     * @param requestUrl   接口地址
     */
    public static Map<String, String> sign(Map<String, String> signParamsMap, String requestUrl) {
        //先对参数执行字典排序
        Map<String, String> map = SortUtil.sortMapByKey(signParamsMap);
        //将参数拼接起来准备生成签名
        String signParams = jointParams(map);
        Logger.log("待签名参数", signParams);
        //对参数执行第一次加密
        signParams = MD5Util.encodeByMD5(signParams);
        Logger.log("MD5待签名参数", signParams);
        //拼上内部的key和接口请求路径
        signParams += "YOUR_SIGN_KEY" + requestUrl;
        //再次加密，生成一个新的sign
        signParams = MD5Util.encodeByMD5(signParams);
        Logger.log("再次MD5待签名参数", signParams);
        // A plain HashMap is used, so the returned map does not keep the sorted order, and any
        // incoming "sign" entry is overwritten.
        Map<String, String> lastSignParams = new HashMap<String, String>();
        lastSignParams.putAll(map);
        lastSignParams.put("sign", signParams);
        Logger.log("所有请求参数", lastSignParams);
        return lastSignParams;
    }

    /**
     * 拼接请求参数
     */
    private static String jointParams(Map<String, String> signParamsMap) {
        StringBuilder params = new StringBuilder();
        for (String key : signParamsMap.keySet()) {
            // For example, {a=1, b=2} becomes "a=1&b=2&" before the trailing "&" is removed; null
            // values are appended as "null".
            params.append(key).append("=").append(signParamsMap.get(key)).append("&");
        }
        //去掉末尾的"&"
        params.deleteCharAt(params.length() - 1);
        return params.toString();
    }
}
