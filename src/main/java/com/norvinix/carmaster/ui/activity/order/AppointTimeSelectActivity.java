/*
 * Screen for choosing a booking date and time slot. A full calendar and a horizontal date strip
 * both report the picked day or item to the presenter. The presenter answers through the view
 * methods, setting the title, the date list, the time slots, the calendar's minimum and current
 * date, and the strip's scroll position. The title's right text and the in-page confirm button
 * both call clickConfirm, and getSelectedTime reads the chosen slot back from the grid adapter.
 * Both adapters are created in initialize, so presenter callbacks that fill them must come after
 * it.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.AppointmentTimeAdapter;
import com.norvinix.carmaster.adapter.HorizontalCalendarAdapter;
import com.norvinix.carmaster.adapter.base.OnItemClickListener;
import com.norvinix.carmaster.model.entity.ShopAppointmentTime;
import com.norvinix.carmaster.presenter.order.AppointTimeSelectPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.IAppointTimeSelectView;
import com.norvinix.carmaster.ui.widget.FixScrollGridView;
import com.norvinix.carmaster.ui.widget.calendar.CalendarWidget;
import com.norvinix.carmaster.ui.widget.calendar.CustomDate;
import com.norvinix.carmaster.ui.widget.calendar.NorvinixCalendar;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.Date;
import java.util.List;

/**
 * 预约时间选择页面
 */

public class AppointTimeSelectActivity extends BaseActivity<AppointTimeSelectPresenter> implements IAppointTimeSelectView {

    @Bind(R.id.tvDate)
    TextView                tvDate;
    @Bind(R.id.ivRight)
    ImageView               ivRight;
    @Bind(R.id.calendar)
    NorvinixCalendar           calendar;
    @Bind(R.id.rvHorizontalCalendar)
    RecyclerView            rvHorizontalCalendar;
    @Bind(R.id.gvAppointmentTime)
    FixScrollGridView       gvAppointmentTime;

    /**
     * Assigned in initHorizontalCalendarView; setDateList and getHorizontalCalendarItemWidth need
     * it set first.
     */
    private HorizontalCalendarAdapter mCalendarAdapter;
    private AppointmentTimeAdapter    mAppointmentTimeAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new AppointTimeSelectPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appointment_time;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("选择预约时间", "确定", true);
        // Both adapters must exist before the presenter pushes any list, and the date listener
        // only forwards once the calendar reports a change.
        initDateListener();
        initHorizontalCalendarView();
        initAppointmentTimeAdapter();
    }

    private void initAppointmentTimeAdapter() {
        mAppointmentTimeAdapter = new AppointmentTimeAdapter(mContext);
        gvAppointmentTime.setAdapter(mAppointmentTimeAdapter);
    }

    private  void initHorizontalCalendarView(){
        rvHorizontalCalendar.setLayoutManager(LayoutManagerHelper.getHorizontalLinearLayoutManager(mContext));
        // Fixed size tells the list that its own dimensions don't depend on the adapter contents,
        // so content changes skip a full relayout.
        rvHorizontalCalendar.setHasFixedSize(true);
        mCalendarAdapter = new HorizontalCalendarAdapter(mContext);
        rvHorizontalCalendar.setAdapter(mCalendarAdapter);
        mCalendarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The tapped view goes to the presenter along with its index.
                mPresenter.clickAppointItem(position, view);
            }
        });

    }

    private void initDateListener() {
        calendar.setControlDateRange(true);
        calendar.setOnDateChangeListener(new CalendarWidget.OnDateChangeListener() {
            @Override
            public void onDateChangeListener(int year, int month, int day, boolean needScroll2SelectCalendar) {
                // The calendar's scroll flag is forwarded unchanged, together with the date.
                mPresenter.selectDate(year, month, day, needScroll2SelectCalendar);
            }
        });

    }

    @Override
    public void setDateTitle(String date) {
        tvDate.setText(date);
    }

    @Override
    public void setDateList(List<CustomDate> customDateList) {
        mCalendarAdapter.setCustomDateList(customDateList);
    }

    @Override
    public void setAppointmentTimeList(List<ShopAppointmentTime> shopAppointmentTimeList) {
        mAppointmentTimeAdapter.setAppointmentTimeList(shopAppointmentTimeList);
    }

    @Override
    public void setMinDate(Date minDate) {
        calendar.setMinDate(minDate);
    }

    @Override
    public void setCalendarDate(Date calendarDate) {
        calendar.setCurrentDate(calendarDate);
    }

    @OnClick(R.id.ivRight)
    void onCalendarIconClick(){
        mPresenter.clickCalendar();
    }

    @OnClick(R.id.tvConfirm)
    void onConfirmClick(){
        mPresenter.clickConfirm();
    }

    // 标题栏右侧的“确定”与页面内的确定按钮相同
    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        mPresenter.clickConfirm();
    }

    @Override
    public void showDateLayout(boolean isShow) {
        // GONE removes the calendar from layout, so the views below it move up, unlike INVISIBLE.
        calendar.setVisibility(isShow? View.VISIBLE : View.GONE);
    }

    @Override
    public void scrollToSelectedDate(boolean needDelay, final int marginLeft) {

        // With no delay, the scroll still runs on a later pass of the message loop rather than
        // inside this call.
        int delayTime = 0;
        if (needDelay){
            delayTime = 100;
            // Jumping to item 0 makes marginLeft count from the strip's start: for example, 3
            // items 80 px wide give a scroll of 240 px. Without the jump, the offset applies from
            // wherever the strip already sits.
            rvHorizontalCalendar.scrollToPosition(0);
        }
        //give the reset to the first item time to settle before scrolling by the offset
       new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rvHorizontalCalendar.smoothScrollBy(marginLeft, 0);
            }
        },delayTime);
    }

    @Override
    public int getHorizontalCalendarItemWidth() {
        return mCalendarAdapter.getItemWidth();
    }

    @Override
    public void setCalendarControlIcon(int iconRes) {
        ivRight.setImageResource(iconRes);
    }

    @Override
    public String getSelectedTime() {
        return mAppointmentTimeAdapter.getSelectedTime();
    }


}
