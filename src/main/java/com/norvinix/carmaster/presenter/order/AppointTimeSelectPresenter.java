/*
 * Lets the user choose an appointment day from a horizontal day list or a calendar, loads the
 * chosen store's time slots for that day, and returns the date and chosen slot as an
 * EPlaceOrderAppointmentTime event. The constructor fixes the first bookable day two days ahead.
 * loadData reads the shop id and type, builds the day list once, scrolls to the current day and
 * requests slots. mCurrentYear, mCurrentMonth and mCurrentDay hold the chosen day:
 * clickAppointItem and selectDate change them, and the slot request and clickConfirm read them.
 * mIsLoadingData is false while a request is pending and blocks calendar toggling until it
 * returns.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetShopAppointmentTimeUseCase;
import com.norvinix.carmaster.model.api.params.GetShopAppointmentParams;
import com.norvinix.carmaster.model.component.AppointTimeSelectActivityData;
import com.norvinix.carmaster.model.entity.ShopAppointmentTime;
import com.norvinix.carmaster.model.entity.ShopAppointmentTimeResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderAppointmentTime;
import com.norvinix.carmaster.ui.view.order.IAppointTimeSelectView;
import com.norvinix.carmaster.ui.widget.calendar.CalendarUtil;
import com.norvinix.carmaster.ui.widget.calendar.CustomDate;
import com.norvinix.carmaster.utils.DateUtil;
import com.norvinix.common.util.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointTimeSelectPresenter extends BaseActivityPresenter<IAppointTimeSelectView>
        implements IAppointTimeSelectPresenter {
    // 当前年
    private int mCurrentYear;
    // 当前月
    private int mCurrentMonth;
    // 当前日
    private int mCurrentDay;
    // 开始年
    private int mStartYear;
    // 开始月
    private int mStartMonth;
    // 开始日
    private int mStartDay;

    // 上一次选择的日期索引
    private int mLastSelectedDateIndex;

    // 自定义日期列表
    private List<CustomDate> mCustomDateList;
    // 日期与列表下标的映射，Map<日期,列表下标>
    private Map<String, Integer> mCustomDateMonthMap;

    // 门店预约时间请求用例
    private GetShopAppointmentTimeUseCase mGetShopAppointmentTimeUseCase;

    // 是否加载完数据
    private boolean mIsLoadingData;

    // 日历是否显示
    private boolean mCalendarVisible;

    /**
     * Shop and type come from the launch data; a null shop id stops every slot request.
     */
    private String shopId;
    private String type;

    public AppointTimeSelectPresenter(Context context, IAppointTimeSelectView view) {
        super(context, view);
        // initDate already calls into mView, so the view must be set by the super constructor
        // before this line.
        initDate();
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        // The timestamp is in seconds, so adding 172,800 moves it forward two days.
        long stamp = System.currentTimeMillis() / 1000;
        stamp += 24 * 3600 * 2;
        String dateStr = DateUtil.stamp2TimeStr(stamp);
        // Parsing expects the year at characters 0–3, the month at 5–6 and the day from 8 to the
        // end of the string.
        mCurrentYear = Integer.parseInt(dateStr.substring(0, 4));
        mCurrentMonth = Integer.parseInt(dateStr.substring(5, 7));
        mCurrentDay = Integer.parseInt(dateStr.substring(8));

        // The start day stays fixed; the current fields move as the user picks other days.
        mStartYear = mCurrentYear;
        mStartMonth = mCurrentMonth;
        mStartDay = mCurrentDay;

        // The calendar's minimum is one day ahead, while the day it shows first is two days ahead,
        // matching the start day above.
        mView.setMinDate(new Date(new Date().getTime() + 24 * 3600 * 1000));
        mView.setCalendarDate(new Date(new Date().getTime() + 2 * 24 * 3600 * 1000));
        setDateTitle();
    }

    /**
     * 设置日期标题
     */
    private void setDateTitle() {
        // Months below 10 get a leading zero: month 3 gives "03", while 11 stays "11".
        String title = mCurrentYear + " • " + ((mCurrentMonth > 9) ? mCurrentMonth : ("0" + mCurrentMonth));
        mView.setDateTitle(title);
    }

    @Override
    protected void loadData() {
        Serializable extraData = getExtraData();
        if (extraData != null) {
            AppointTimeSelectActivityData appointTimeSelectActivityData = (AppointTimeSelectActivityData) extraData;
            this.type = appointTimeSelectActivityData.getType();
            this.shopId = appointTimeSelectActivityData.getShopId();
        }

        // loadData also runs from selectDate, so the list and map are created only on the first
        // call.
        if (mCustomDateList == null) {
            mCustomDateList = new ArrayList<>(10);
        }
        if (mCustomDateMonthMap == null) {
            mCustomDateMonthMap = new HashMap<>();
        }

        // The key uses unpadded numbers ("year-month-day"), the same form initDateList stores, so
        // the lookup matches.
        String monthKey = mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay;
        Integer indexInteger = mCustomDateMonthMap.get(monthKey);

        // When the day is not in the list yet, the list is built and the lookup retried; a day
        // still missing after the build gets no scroll.
        if (indexInteger == null) {
            initDateList();

            monthKey = mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay;
            indexInteger = mCustomDateMonthMap.get(monthKey);
            if (indexInteger != null) {
                scrollToPosition(indexInteger);
            }
        } else {
            scrollToPosition(indexInteger);
        }

        // A slot request is made on every load, whether or not the list was just built.
        executeGetShopAppointmentTime();
    }

    /**
     * 初始化列表数据
     */
    private void initDateList() {
        int realDay = mCurrentDay;
        // Seven passes cover the current month and the six after it.
        for (int i = 0; i <= 6; i++) {
            // 月份超过12时回到下一年的1月
            int month = (mCurrentMonth + i - 1) % 12 + 1;
            int currentYear = mCurrentYear;
            if (month < mCurrentMonth) {
                currentYear += 1;
            }

            int monthDateLength = CalendarUtil.getMonthDays(currentYear, month);
            int startDay = 1;

            // Only the start month begins at the start day; every other month begins at day 1.
            if (month == mStartMonth && currentYear == mStartYear) {
                startDay = mStartDay;
            }

            if (mCustomDateList == null) {
                mCustomDateList = new ArrayList<>(10);
            }
            if (mCustomDateMonthMap == null) {
                mCustomDateMonthMap = new HashMap<>();
            }

            // This is probed with startDay; a month whose key for that day already exists is not
            // added again, which keeps repeated calls from duplicating entries.
            String monthKey = currentYear + "-" + month + "-" + startDay;
            Integer indexInteger = mCustomDateMonthMap.get(monthKey);
            if (indexInteger == null) {
                int index = mCustomDateList.size();
                for (int j = startDay; j <= monthDateLength; j++) {
                    monthKey = currentYear + "-" + month + "-" + j;
                    mCustomDateMonthMap.put(monthKey, index);
                    CustomDate customDate = new CustomDate();
                    customDate.setYear(currentYear);
                    customDate.setMonth(month);
                    customDate.setDay(j);
                    int weekIndex = CalendarUtil.getWeekIndex(currentYear, month, j);
                    customDate.setWeek(weekIndex);
                    customDate.setWeekStr(CalendarUtil.getWeekStr(weekIndex));
                    // The entry at the last selected position, initially 0 (the start day), is
                    // marked selected while it is built.
                    if (mLastSelectedDateIndex == index) {
                        customDate.setSelected(true);
                    } else {
                        customDate.setSelected(false);
                    }
                    mCustomDateList.add(customDate);
                    index++;
                }
            }
        }

        ((IAppointTimeSelectView) mView).setDateList(mCustomDateList);
    }

    /**
     * 滚动到指定的位置
     *
     * @param indexInteger 位置下标
     */
    private void scrollToPosition(Integer indexInteger) {
        // The scroll offset is position times item width, for example position 5 with 120-pixel
        // items scrolls to 600.
        mView.scrollToSelectedDate(true, indexInteger * mView.getHorizontalCalendarItemWidth());
        // The old entry is cleared before the index moves, so only one entry is selected at a
        // time.
        mCustomDateList.get(mLastSelectedDateIndex).setSelected(false);
        mLastSelectedDateIndex = indexInteger;
        mCustomDateList.get(mLastSelectedDateIndex).setSelected(true);
        ((IAppointTimeSelectView) mView).setDateList(mCustomDateList);
    }

    @Override
    public void clickAppointItem(int position, View beforeView) {
        // 滚动到点击的位置
        mView.scrollToSelectedDate(false, beforeView.getLeft());

        // The previous entry is cleared and the tapped position marked; the tapped date then
        // becomes the current day used for the request.
        CustomDate customDate = mCustomDateList.get(mLastSelectedDateIndex);
        customDate.setSelected(false);
        mLastSelectedDateIndex = position;
        customDate = mCustomDateList.get(mLastSelectedDateIndex);
        customDate.setSelected(true);
        ((IAppointTimeSelectView) mView).setDateList(mCustomDateList);

        mCurrentYear = customDate.getYear();
        mCurrentMonth = customDate.getMonth();
        mCurrentDay = customDate.getDay();

        executeGetShopAppointmentTime();
    }

    @Override
    public void clickCalendar() {
        // Toggling is ignored while a slot request is pending; it works again once that request
        // succeeds or fails.
        if (mIsLoadingData) {
            mCalendarVisible = !mCalendarVisible;

            mView.showDateLayout(mCalendarVisible);

            if (mCalendarVisible) {
                mView.setCalendarControlIcon(R.mipmap.icon_close);
            } else {
                mView.setCalendarControlIcon(R.mipmap.icon_calendar);
            }
        }
    }

    @Override
    public void selectDate(int year, int month, int day, boolean notCurrentMonth) {
        // Only a date reported with notCurrentMonth true is handled; any other date is ignored
        // here.
        if (notCurrentMonth) {
            mCurrentYear = year;
            mCurrentMonth = month;
            mCurrentDay = day;

            setDateTitle();
            // Closes the calendar through the same toggle, then loadData builds the list if
            // needed, scrolls to the day and fetches its slots.
            clickCalendar();
            loadData();
        }
    }

    @Override
    public void clickConfirm() {
        String selectTimeStr = mView.getSelectedTime();
        if (TextUtils.isEmpty(selectTimeStr)) {
            mView.showTips("请选择预约时间", 1);
        } else {
            // Month and day are zero-padded, so month 3 and day 7 become "-03-07", unlike the
            // unpadded date sent to the server.
            String selectDateStr = mCurrentYear + "-" +
                    (mCurrentMonth > 9 ? mCurrentMonth : "0" + mCurrentMonth) + "-" +
                    (mCurrentDay > 9 ? mCurrentDay : "0" + mCurrentDay);
            String selectTime = mView.getSelectedTime();
            sendNormalEvent(new EPlaceOrderAppointmentTime(selectDateStr, selectTime));
            mView.finish();
        }
    }

    /**
     * 获取门店的预约时间请求
     */
    private void executeGetShopAppointmentTime() {
        mView.showLoadingView();
        GetShopAppointmentParams params = new GetShopAppointmentParams("/h/shop/shoptime");
        // Without a shop id only a tip is shown and no request starts.
        if (shopId == null) {
            mView.showTips("门店不能为空", 1);
        } else {
            params.setShop_id(shopId);
            if (!TextUtils.isEmpty(type)) {
                params.setType(type);
            }
            // The request date is unpadded, for example month 3, day 7 gives "-3-7".
            String date = mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay;
            params.setDate(date);
            Logger.log("选择的预约日期", date);
            // Marks a request as pending so clickCalendar stops toggling.
            mIsLoadingData = false;
            // Each call replaces the stored use case, so onDestroy unsubscribes only the most
            // recent request.
            mGetShopAppointmentTimeUseCase = new GetShopAppointmentTimeUseCase(params);
            mGetShopAppointmentTimeUseCase.execute(new NetRequestCallback<ObjEntity<ShopAppointmentTimeResult>>() {
                @Override
                public void onGetDataFail(ErrBundle errBundle) {
                    mIsLoadingData = true;
                    mView.showErrView();
                }

                @Override
                public void onSuccess(ObjEntity<ShopAppointmentTimeResult> objEntity) {
                    mIsLoadingData = true;
                    mView.showContentView();
                    ShopAppointmentTimeResult shopAppointmentTimeResult = objEntity.getData();
                    List<ShopAppointmentTime> appointments = shopAppointmentTimeResult.getList();
                    // A null or empty slot list leaves the previous list on screen and only shows
                    // a tip.
                    if (appointments != null && appointments.size() > 0) {
                        mView.setAppointmentTimeList(appointments);
                    } else {
                        mView.showTips("预约时间列表为空", 1);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The pending request is unsubscribed before the base class is torn down.
        if (mGetShopAppointmentTimeUseCase != null) {
            mGetShopAppointmentTimeUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
