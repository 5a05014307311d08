/*
 * Static date helpers for the calendar widget, working in the device's default time zone through
 * Calendar and a yyyy-MM-dd SimpleDateFormat. Months go in and out as 1 to 12, and weekdays as 0
 * for Sunday through 6 for Saturday, converted from Calendar's 0-based months and 1-based
 * DAY_OF_WEEK. Methods that take year, month and day build a zero-padded date string and parse it,
 * in the same text format as getCurrentDate. A parse failure yields 0 seconds in getTimeStamp and
 * today's weekday in getWeekIndex.
 */
package com.norvinix.carmaster.ui.widget.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {

    /**
     * 获取当前月的天数
     */
    public static int getCurrentMonthDays() {
        int year = getCurrentYear();
        int month = getCurrentMonth();

        return getMonthDays(year, month);
    }

    /**
     * 获取某年月的天数
     */
    public static int getMonthDays(int year, int month) {
        // clear() resets every field, so the day defaults to 1 and a leftover day such as the 31st
        // cannot roll the month forward before getActualMaximum; for example (2024, 2) gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);

        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前月的第一天是星期几
     */
    public static int getWeekIndexOfCurrentMonth(){
        Calendar firstDate = Calendar.getInstance();
        firstDate.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6 with
        // Sunday first.
        int week = firstDate.get(Calendar.DAY_OF_WEEK) - 1;
        return week;
    }

    /**
     * 获取上个月的天数
     */
    public static int getPreviousMonthDays(int year, int month) {
        int lastMonth = 0;
        // January wraps to December of the previous year, so (2024, 1) reads the days of 2023-12,
        // which is 31.
        if (month != 1) {
            lastMonth = month -1;
        } else {
            lastMonth = 12;
            year--;
        }
        return getMonthDays(year, lastMonth);
    }

    /**
     * 获取下个月的天数
     */
    public static int getNextMonthDays(int year, int month) {
        int nextMonth = 0;
        // December wraps to January of the next year, so (2024, 12) reads the days of 2025-01.
        if (month != 12) {
            nextMonth = month + 1;
        } else {
            nextMonth = 1;
            year++;
        }
        return getMonthDays(year, nextMonth);
    }

    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 获取年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 时间戳
     */
    public static long getTimeStamp(int year, int month, int day){
        // Month and day are padded to two digits, so (2024, 3, 5) becomes 2024-03-05; the result
        // is in seconds since the epoch at local midnight of that day.
        String target = year + "-" + (month > 9 ? month : ("0" + month)) + "-" + (day > 9 ? day : ("0" + day));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long time = 0;// 秒
        try {
            // Dividing by 1000 turns milliseconds into seconds; if parsing fails, time keeps its
            // initial 0.
            time = sdf.parse(target).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取今天是几号
     */
    public static int getCurrentMonthDay() {
        // getCurrentDate has the form yyyy-MM-dd, so index 8 onward is the two-digit day; for
        // example 05 becomes 5 once the leading zero is dropped.
        String current_date = getCurrentDate().substring(8);
        if (current_date.startsWith("0")) {
            current_date = current_date.substring(1);
        }
        return Integer.parseInt(current_date);
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * 获取星期几
     */
    public static int getWeekIndex(String date) {
        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date d;
        try {
            // An unparseable string falls back to the current date instead of throwing.
            d = dateSdf.parse(date);
        } catch (ParseException e) {
            d = new Date();
        }
        return getWeekIndex(d);
    }

    /**
     * 获取星期几
     */
    public static int getWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sunday maps to 0 and Saturday to 6; the clamp keeps the result at 0 or above.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week <= 0 ? 0 : week;
    }

    /**
     * 获取星期几
     */
    public static int getWeekIndex(int year, int month, int day) {
        // Builds the same zero-padded yyyy-MM-dd text as getTimeStamp, e.g. (2024, 3, 1) gives
        // 2024-03-01, then parses it.
        String target = year + "-";
        if (month < 10) {
            target += "0" + month + "-";
        } else {
            target += month + "-";
        }
        if (day < 10) {
            target += "0" + day;
        } else {
            target += day;
        }
        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date d;
        try {
            d = dateSdf.parse(target);
        } catch (ParseException e) {
            // On a parse failure the weekday of today is used instead.
            d = new Date();
        }

        return getWeekIndex(d);
    }

    /**
     * 获取星期几
     */
    public static String getWeekStr(int week){
        // Any value outside 0 to 6 keeps this Sunday label.
        String weekStr = "星期日";
        switch (week){
            case 0:
                weekStr = "星期日";
                break;
            case 1:
                weekStr = "星期一";
                break;
            case 2:
                weekStr = "星期二";
                break;
            case 3:
                weekStr = "星期三";
                break;
            case 4:
                weekStr = "星期四";
                break;
            case 5:
                weekStr = "星期五";
                break;
            case 6:
                weekStr = "星期六";
                break;
        }
        return weekStr;
    }
}
