/*
 * Parses JSON text into an instance of the given class through one shared Gson instance.
 */
package com.norvinix.carmaster.utils;

import com.google.gson.Gson;

/**
 * Json 解析工具类
 */
public class JsonTool {

    private static final Gson GSON = new Gson();

    /**
     * json字符串转对象
     */
    public static <T> T json2Obj(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
