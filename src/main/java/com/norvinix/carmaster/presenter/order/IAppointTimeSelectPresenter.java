/*
 * Actions for choosing an appointment time: open the calendar, click an item with its position and
 * view, confirm, and choose a date.
 */
package com.norvinix.carmaster.presenter.order;

import android.view.View;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 预约选择时间 Presenter
 */
public interface IAppointTimeSelectPresenter extends IBasePresenter {

    void clickCalendar();

    void clickAppointItem(int position, View itemView);

    void clickConfirm();

    /**
     * The boolean is passed along with the month, day and count values.
     */
    void selectDate(int selectedMonth, int selectedDay, int selectedCount, boolean isCountUpdate);
}
