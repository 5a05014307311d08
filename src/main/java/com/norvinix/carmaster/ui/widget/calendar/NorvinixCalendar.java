/*
 * Builds a calendar panel from the norvinix_calendar layout: a header with previous and next
 * buttons and a year • month label, a CalendarWidget, and a bottom view. Date changes from the
 * widget rewrite the label, update mCurrentDate and reach any outer listener. The paging buttons
 * can be limited through mMonthIndex to six months forward from the start. The public paging
 * methods click the buttons after a delay, so they obey the same limit.
 */
package com.norvinix.carmaster.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvinix.carmaster.R;

import java.util.Calendar;
import java.util.Date;

public class NorvinixCalendar extends LinearLayout {

    @Bind(R.id.calendarView)
    CalendarWidget calendarView;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.ibPreviousMonth)
    ImageButton ibPreviousMonth;
    @Bind(R.id.ibNextMonth)
    ImageButton ibNextMonth;
    private Date mCurrentDate;
    private Date mMinDate;

    private boolean mIsControlDateRange;
    /**
     * Counts net steps forward while range control is on; the click handlers keep it between 0 and
     * 6.
     */
    private int mMonthIndex;
    private OnBottomViewClickListener mOnBottomViewClickListener;
    /*外部设置的日期变更监听*/
    private CalendarWidget.OnDateChangeListener mOnDateChangeListener;

    public NorvinixCalendar(Context context) {
        this(context, null);
    }

    public NorvinixCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NorvinixCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(context);
    }

    private void setContentView(Context context) {
        // Inflated without attaching so ButterKnife can bind the child's views first; initDate
        // needs tvDate and calendarView bound before it runs.
        View childView = LayoutInflater.from(context).inflate(R.layout.norvinix_calendar, this, false);
        ButterKnife.bind(this, childView);
        addView(childView);
        initDate();
    }

    private void initDate() {
        mCurrentDate = new Date();
        // Zero-pads the month: 3 becomes "03", while 10 stays "10".
        String month = CalendarUtil.getCurrentMonth() > 9 ? String.valueOf(CalendarUtil.getCurrentMonth()) : "0" + CalendarUtil.getCurrentMonth();
        String date = CalendarUtil.getCurrentYear() + " • " + month;
        tvDate.setText(date);
        calendarView.setOnDateChangeListener(onDateChangeListener);
    }

    private CalendarWidget.OnDateChangeListener onDateChangeListener = new CalendarWidget.OnDateChangeListener() {
        @Override
        public void onDateChangeListener(int year, int month, int day, boolean isSelectDate) {
            String date = year + " • " + (month > 9 ? String.valueOf(month) : "0" + month);
            tvDate.setText(date);

            // getTimeStamp's value is multiplied by 1000L in long arithmetic, treating it as
            // seconds and giving milliseconds for Date without int overflow.
            mCurrentDate = new Date(CalendarUtil.getTimeStamp(year, month, day) * 1000L);
            if (mOnDateChangeListener != null) {
                mOnDateChangeListener.onDateChangeListener(year, month, day, isSelectDate);
            }
        }
    };

    public void setOnDateChangeListener(CalendarWidget.OnDateChangeListener onDateChangeListener) {
        mOnDateChangeListener = onDateChangeListener;
    }

    public void setMinDate(Date date) {
        mMinDate = date;
        calendarView.setMinDate(date);
    }

    public void setCurrentDate(Date date) {
        calendarView.setCurrentDate(date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.MONTH counts from 0, so March reads 2 and shows as "03".
        int monthInt = calendar.get(Calendar.MONTH) + 1;
        String month = monthInt > 9 ? String.valueOf(monthInt) : "0" + monthInt;

        String tvDateStr = calendar.get(Calendar.YEAR) + " • " + month;

        tvDate.setText(tvDateStr);
    }

    /*
     * 限制日期范围 至多6个月
     */
    public void setControlDateRange(boolean isControlDateRange) {
        mIsControlDateRange = isControlDateRange;
    }

    @OnClick(R.id.ibPreviousMonth)
    void onPreviousMonthClick() {
        if (mIsControlDateRange) {
            // Going back needs either no minimum or a minimum not after mCurrentDate, and
            // mMonthIndex above 0. Since the index starts at 0, backward steps only undo forward
            // ones: after two next clicks (index 2), previous works twice, then stops.
            if (null == mMinDate || mMinDate.getTime() <= mCurrentDate.getTime()) if (mMonthIndex > 0) {
                mMonthIndex--;
                calendarView.previousMonth();
            }
        } else {
            calendarView.previousMonth();
        }
    }

    @OnClick(R.id.ibNextMonth)
    void onNextMonthClick() {
        if (mIsControlDateRange) {
            // Forward paging stops after six steps from the start: from index 0, six clicks go
            // through and the seventh does nothing.
            if (mMonthIndex < 6) {
                mMonthIndex++;
                calendarView.nextMonth();
            }
        } else {
            calendarView.nextMonth();
        }
    }

    public void previousMonth() {
        // Clicks the button after 350 ms, so the call runs through the bound listener and the same
        // range checks as a tap.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ibPreviousMonth.performClick();
            }
        }, 350);
    }

    public void nextMonth() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ibNextMonth.performClick();
            }
        }, 350);
    }

    @OnClick(R.id.bottomView)
    void onBottomViewClick() {
        // Does nothing when no listener is set.
        if (null != mOnBottomViewClickListener) {
            mOnBottomViewClickListener.onClickListener();
        }
    }

    public void setOnBottomViewClickListener(OnBottomViewClickListener onBottomViewClickListener) {
        mOnBottomViewClickListener = onBottomViewClickListener;
    }

    public interface OnBottomViewClickListener {
        void onClickListener();
    }
}
