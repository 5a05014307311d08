/*
 * Converts between the service-type codes DOOR and SHOP and their labels. Any value other than
 * DOOR, including null, maps to 到店服务 and SHOP, so str2Type(null) gives SHOP.
 */
package com.norvinix.carmaster.utils;

import android.text.TextUtils;

public class ServiceTypeHelper {

    public static String TYPE_DOOR = "DOOR";
    public static String TYPE_SHOP = "SHOP";

    public static String type2Str(String type){
        String str = "到店服务";
        if(TextUtils.equals(type, TYPE_DOOR)){
            str = "上门服务";
        }
        return str;
    }

    public static String str2Type(String str){
        String type = TYPE_SHOP;
        if(TextUtils.equals(str, "上门服务")){
            type = TYPE_DOOR;
        }
        return type;
    }

}
