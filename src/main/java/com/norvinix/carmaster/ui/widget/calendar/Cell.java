/*
 * Holds the state of one calendar cell: grid column and row, x and y coordinates, a Rect, a
 * selected flag and its CustomDate. All of them are plain fields with unchecked getters and
 * setters that keep no rule between them.
 */
package com.norvinix.carmaster.ui.widget.calendar;

import android.graphics.Rect;

/**
 * 日历控件单元格
 */
public class Cell {
    /*坐标*/
    private int col;/*列*/
    private int row;/*行*/
    private float xCoordinate;/*横坐标*/
    private float yCoordinate;/*纵坐标*/
    /**
     * Stored by reference as given; the setter does not copy it.
     */
    private Rect target;/*指定单元格*/

    /*单元格是否点击选中*/
    private boolean isSelected;
    /**
     * Null until setCustomDate is called, and toString then prints null for it.
     */
    private CustomDate mCustomDate;/*自定义日期*/

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public float getxCoordinate() {
        return xCoordinate;
    }

    public void setxCoordinate(float xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public float getyCoordinate() {
        return yCoordinate;
    }

    public void setyCoordinate(float yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public Rect getTarget() {
        return target;
    }

    public void setTarget(Rect target) {
        this.target = target;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public CustomDate getCustomDate() {
        return mCustomDate;
    }

    public void setCustomDate(CustomDate customDate) {
        mCustomDate = customDate;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Lists every field except target.
     */
    @Override
    public String toString() {
        return "Cell{" +
                "col=" + col +
                ", row=" + row +
                ", xCoordinate=" + xCoordinate +
                ", yCoordinate=" + yCoordinate +
                ", mCustomDate=" + mCustomDate +
                ", isSelected=" + isSelected +
                '}';
    }
}
