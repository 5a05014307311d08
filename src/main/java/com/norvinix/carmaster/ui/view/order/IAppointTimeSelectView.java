package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.ShopAppointmentTime;
import com.norvinix.carmaster.ui.view.base.IBaseView;
import com.norvinix.carmaster.ui.widget.calendar.CustomDate;

import java.util.Date;
import java.util.List;

/**
 * AppointTimeSelectActivity视图接口
 */
public interface IAppointTimeSelectView extends IBaseView {

    /**
     * 获取选择的日期-时间
     * @return
     */
    String getSelectedTime();

    /**
     * 设置可预约时间段列表
     * @param appointmentTimeList
     */
    void setAppointmentTimeList(List<ShopAppointmentTime> appointmentTimeList);

    /**
     * 设置最小日期
     * @param minDate
     */
    void setMinDate(Date minDate);

    /**
     * 设置日历中的日期列表
     * @param dateList
     */
    void setDateList(List<CustomDate> dateList);

    /**
     * 设置日历控制图标
     * @param iconRes
     */
    void setCalendarControlIcon(int iconRes);

    /**
     * 设置当前月份
     */
    void setCalendarDate(Date date);

    /**
     * 设置日期title
     * @param title
     */
    void setDateTitle(String title);

    /**
     * 展示或隐藏日期布局
     * @param isVisible
     */
    void showDateLayout(boolean isVisible);

    /**
     * 获取日历中单个日期项的宽度
     * @return
     */
    int getHorizontalCalendarItemWidth();

    /**
     * 日历滚动到已选日期
     * @param smoothScroll
     */
    void scrollToSelectedDate(boolean smoothScroll, int itemWidth);

}
