/*
 * Shows a month calendar as a ViewFlipper holding two CalendarView children that always receive
 * the same calls, so whichever one is on screen shows the same month and limits. Paging first sets
 * the slide animations and flips to the other child. After a 350 ms post it passes the last
 * clicked date to both children and moves both by one month. Date changes from either child go
 * through one shared listener, which records clicked dates before passing every change on to the
 * outer listener.
 */
package com.norvinix.carmaster.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.norvinix.carmaster.R;

import java.util.Date;

/**
 * 通过调整两个日历的自定义View
 * 实现切换的左右平移动画
 */
public class CalendarWidget extends ViewFlipper {

    /**
     * mCurrentCalendarView is added first, so it is the child shown at start; after a flip either
     * one may be the visible view.
     */
    private CalendarView mCurrentCalendarView, mSwitchTempCalendarView;
    /*动画*/
    private Animation mLeftIn;
    private Animation mLeftOut;
    private Animation mRightIn;
    private Animation mRightOut;
    /*点击选择的年，月，日*/
    private int mLastClickYear, mLastClickMonth, mLastClickDay;

    /**
     * Outer listener; may stay null, in which case clicks are still recorded here but nothing is
     * passed on.
     */
    private OnDateChangeListener mOnDateChangeListener;

    /*
     * 日期变更
     */
    public interface OnDateChangeListener {
        void onDateChangeListener(int year/*年*/, int month/*月*/, int day/*日*/, boolean isSelectDate/*是否点击选择*/);
    }

    public CalendarWidget(Context context) {
        this(context, null);
    }

    public CalendarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        initAnimation();
        initCalendarView(context);
    }

    private void initCalendarView(Context context) {
        mCurrentCalendarView = new CalendarView(context);

        mSwitchTempCalendarView = new CalendarView(context);

        addView(mCurrentCalendarView);
        addView(mSwitchTempCalendarView);

        mCurrentCalendarView.setOnDateChangeListener(onDateViewChangeListener);
        mSwitchTempCalendarView.setOnDateChangeListener(onDateViewChangeListener);
    }

    CalendarView.OnDateChangeListener onDateViewChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onDateChangeListener(int year, int month, int day, boolean isSelectDate) {
            // Only user selections update the stored click; changes with isSelectDate false are
            // still passed on but leave the stored date as it is.
            if (isSelectDate) {
                mLastClickYear = year;
                mLastClickMonth = month;
                mLastClickDay = day;
            }
            if (mOnDateChangeListener != null) {
                mOnDateChangeListener.onDateChangeListener(year, month, day, isSelectDate);
            }
        }
    };


    private void initAnimation() {
        mLeftIn = AnimationUtils.loadAnimation(getContext(), R.anim.move_in_right);
        mLeftOut = AnimationUtils.loadAnimation(getContext(), R.anim.move_out_left);
        mRightIn = AnimationUtils.loadAnimation(getContext(), R.anim.move_in_left);
        mRightOut = AnimationUtils.loadAnimation(getContext(), R.anim.move_out_right);
    }

    /*
     * 日历控件下一个月
     */
    public void nextMonth() {
        // The mLeft pair is used for the next month and the mRight pair for the previous one; the
        // animations must be set before showNext so the flip uses them.
        setInAnimation(mLeftIn);
        setOutAnimation(mLeftOut);
        showNext();
        // Both children change month only after 350 ms, so during the flip the outgoing and
        // incoming views still show the same old month. The stored click is handed to each child
        // before its month moves.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentCalendarView.setLastClickCustomDate(mLastClickYear, mLastClickMonth, mLastClickDay);
                mSwitchTempCalendarView.setLastClickCustomDate(mLastClickYear, mLastClickMonth, mLastClickDay);

                mCurrentCalendarView.nextMonth();
                mSwitchTempCalendarView.nextMonth();
            }
        }, 350);
    }

    /*
     * 日历控件上一个月
     */
    public void previousMonth() {
        setInAnimation(mRightIn);
        setOutAnimation(mRightOut);
        showPrevious();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentCalendarView.setLastClickCustomDate(mLastClickYear, mLastClickMonth, mLastClickDay);
                mSwitchTempCalendarView.setLastClickCustomDate(mLastClickYear, mLastClickMonth, mLastClickDay);

                mCurrentCalendarView.previousMonth();
                mSwitchTempCalendarView.previousMonth();
            }
        }, 350);
    }

    /**
     * 设置最小日期
     */
    public void setMinDate(Date date) {
        // Limits are set on both children so paging to either one keeps the same range.
        mCurrentCalendarView.setMinDate(date);
        mSwitchTempCalendarView.setMinDate(date);
    }

    /**
     * 设置当前日期
     */
    public void setCurrentDate(Date date) {
        mCurrentCalendarView.setCurrentDate(date);
        mSwitchTempCalendarView.setCurrentDate(date);
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        mOnDateChangeListener = onDateChangeListener;
    }


}
