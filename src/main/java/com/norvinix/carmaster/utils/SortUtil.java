/*
 * Returns a new map of the same entries sorted by key in natural String order, or null for null
 * input.
 */
package com.norvinix.carmaster.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 排序工具类
 */
public class SortUtil {

    /**
     * 按key的字典顺序（升序）排序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        return new TreeMap<String, String>(map);
    }
}
