package com.norvinix.carmaster.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String FORMAT_Y_M_D_H_M = "yyyy-MM-dd HH:mm";
    public static String FORMAT_Y_M_D = "yyyy-MM-dd";
    public static String FORMAT_Y_M_D_H_M_S = "yyyy-MM-dd HH:mm:ss";

    /**
     * 将秒数 转换为时间字符串--使用默认的时间格式
     *
     * @param stamp
     * @return
     */
    public static String stamp2TimeStr(long stamp) {
        // Input is in seconds and multiplied by 1000 to get milliseconds. For example, 1000000000
        // formats to 2001-09-09 in UTC+8; the result depends on the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_Y_M_D, Locale.CHINA);
        Date date = new Date(stamp * 1000);
        return sdf.format(date);
    }

    /**
     * 将秒数 转换为时间字符串
     *
     * @param stamp
     * @param sdfType
     * @return
     */
    public static String stamp2TimeStr(long stamp, String sdfType) {
        // sdfType must be a valid SimpleDateFormat pattern, such as one of the FORMAT_ constants;
        // otherwise the constructor throws.
        SimpleDateFormat sdf = new SimpleDateFormat(sdfType, Locale.CHINA);
        Date date = new Date(stamp * 1000);
        return sdf.format(date);
    }

    /**
     * 传入一个年，返回这一年的最大周数
     *
     * @param year
     * @return
     */
    public static int getMaxWeekOfYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // getActualMaximum returns the actual week count for the year set above.
        return calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
    }

}
