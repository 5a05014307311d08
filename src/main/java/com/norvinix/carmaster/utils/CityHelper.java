/*
 * Maps between city names and the numeric ids 291 and 289: "深圳" gives 291 and any other name gives
 * 289. The name getter also removes every 市 from a name.
 */
package com.norvinix.carmaster.utils;

import android.text.TextUtils;

public class CityHelper {

    /**
     * 去掉城市后面的 “市”
     */
    public static String getCityName(String cityName){
        if(!TextUtils.isEmpty(cityName)){
            return cityName.replace("市", "");
        }
        return cityName;
    }

    public static String getCityName(int areaCode){
        return areaCode == 291 ? "深圳" : "广州";
    }

    public static int getCityId(String cityName){
        return TextUtils.equals("深圳", cityName) ? 291 : 289;
    }

}
