/*
 * A mutable holder for one calendar date: year, month, day, a weekday index with its display
 * label, and flags for today and selected. The setters store values as given, without checking
 * ranges or keeping fields consistent with each other; toString lists every field.
 */
package com.norvinix.carmaster.ui.widget.calendar;

/**
 * 自定义日期
 */
public class CustomDate {
    private int year;/*年*/
    private int month;/*月*/
    private int day;/*日*/
    /**
     * Nothing here ties week or weekStr to the year, month and day; whoever fills the object must
     * set them to match.
     */
    private int week;/*星期下标*/
    private String weekStr;/*星期*/
    private boolean isToday;/*是否是今天*/
    private boolean isSelected;/*是否选中*/

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "CustomDate{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", week=" + week +
                ", weekStr='" + weekStr + '\'' +
                ", isToday=" + isToday +
                ", isSelected=" + isSelected +
                '}';
    }
}
