/*
 * Read-only inspection item. state is a plain int, so values outside 0 to 2 pass through
 * unchecked, and bad only applies when state is 2.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 车检报告检测项
 */
public class CheckResultItem {

    private int state;  // 0 优秀 1 良好 2 较差
    private String image;
    private String title;
    private String bad;  // 较差时的说明
    private String next;  // 建议

    public int getState() {
        return state;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getBad() {
        return bad;
    }

    public String getNext() {
        return next;
    }
}
