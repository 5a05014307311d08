/*
 * Draws a one-month calendar grid as a custom View: one row of weekday titles, then up to six rows
 * of dates, with Sunday in column 0. fillDateCell turns the displayed year and month into Cell
 * objects keyed by grid index, and onDraw paints them, greying dates on or before the minimum
 * date, colouring today and circling the selected date. A tap that stays within the touch slop is
 * mapped to a row and column, and measureClick selects that cell and notifies the listener with
 * isClick true. nextMonth and previousMonth move the displayed month, rebuild the cells, notify
 * the listener with isClick false, and resize the height to fit five or six date rows. Column
 * width is set in onSizeChanged, so cell positions are valid only after the first layout.
 */
package com.norvinix.carmaster.ui.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;
import java.util.Date;

public class CalendarView extends View {
    // 星期行标题颜色
    private int mWeekTitleColor = Color.parseColor("#C7C7C7");
    // 不可点击的日期颜色
    private int mUnClickableColor = Color.parseColor("#C7C7C7");
    // 可点击的日期颜色
    private int mClickableColor = Color.parseColor("#666666");
    // 已选中的日期颜色
    private int mSelectedColor = Color.parseColor("#EE8400");
    // 画笔
    private Paint mWeekTitlePaint,
            mClickableDatePaint, mUnClickableDatePaint, mSelectedPaint;
    /**
     * Taken from the week title paint and used for the vertical centring of both the titles and
     * the dates.
     */
    private Paint.FontMetrics mFontMetrics;
    // 默认星期标题
    private String[] mWeekTitle = { "日", "一", "二", "三", "四", "五", "六" };
    // 星期行标题大小
    private float mWeekTitleSize;
    // 日期字体大小
    private float mDateTextSize;
    /**
     * Keyed by grid index n = row * 7 + col, where row 0 is the first date row; it holds only the
     * days of the displayed month, so leading blank cells have no entry.
     */
    private SparseArray<Cell> mCellArray;
    /**
     * The selected date; it may lie outside the displayed month, and fillDateCell marks the
     * matching cell whenever that month is shown.
     */
    private CustomDate mLastClickCustomDate;
    /**
     * Content width divided by 7, set in onSizeChanged; mRowSpace is one cell height in pixels.
     */
    private float mColSpace;
    private float mRowSpace;
    // 每个单元格的高度
    private float mPerCellHeight = 45;
    // 最近一次点击的日期位置
    private int mLastClickRow = -1, mLastClickCol = -1;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP, so a tap counts only when its down event was
     * seen by this view.
     */
    private boolean mDownTouch;
    private float mDownX, mDownY;
    /**
     * Displayed year and month (1 to 12) plus the last chosen day; 0 means unset, and fillDateCell
     * then fills it from today.
     */
    private int mCurrentYear, mCurrentMonth, mCurrentDay;
    private int mTouchSlop;
    private float density;

    private OnDateChangeListener mOnDateChangeListener;
    /**
     * Minimum date with a 1-based month; while these stay 0, no date is greyed or blocked.
     */
    private int mMinYear, mMinMonth, mMinDay;

    /**
     * 选中日期改变的监听器
     */
    public interface OnDateChangeListener {
        /**
         * 日期选中改变监听
         *
         * @param year
         *            年:2015
         * @param month
         *            月:1-12
         * @param day
         *            日:1-31
         * @param isClick
         *            是否是点击选中的
         */
        void onDateChangeListener(int year, int month, int day, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initSize must run before initPaint, because the paints take their text sizes from it.
     */
    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCellArray = new SparseArray<Cell>();

        initSize();
        initPaint();
    }

    private void initSize() {
        mWeekTitleSize = 13 * density;
        mDateTextSize = 16 * density;
        // Converts the 45 dp cell height to pixels, e.g. 90 px at density 2; this runs once, from
        // the constructor.
        mPerCellHeight *= density;
    }

    private void initPaint() {
        mWeekTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWeekTitlePaint.setColor(mWeekTitleColor);
        mWeekTitlePaint.setTextSize(mWeekTitleSize);
        mWeekTitlePaint.setTextAlign(Paint.Align.CENTER);
        mWeekTitlePaint.setStyle(Style.FILL);

        mClickableDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mClickableDatePaint.setColor(mClickableColor);
        mClickableDatePaint.setTextSize(mDateTextSize);
        mClickableDatePaint.setTextAlign(Paint.Align.CENTER);
        mClickableDatePaint.setStyle(Style.FILL);

        mUnClickableDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnClickableDatePaint.setColor(mUnClickableColor);
        mUnClickableDatePaint.setTextSize(mDateTextSize);
        mUnClickableDatePaint.setTextAlign(Paint.Align.CENTER);
        mUnClickableDatePaint.setStyle(Style.FILL);

        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setStrokeWidth(2);
        mSelectedPaint.setColor(mSelectedColor);
        mSelectedPaint.setTextSize(mDateTextSize);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setStyle(Style.STROKE);

        initFontMetrics();
    }

    private void initFontMetrics() {
        mFontMetrics = mWeekTitlePaint.getFontMetrics();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On API 17 and above the start and end padding replace left and right, so the grid
        // respects RTL padding.
        int paddingLeft = getPaddingLeft(), paddingRight = getPaddingRight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            paddingLeft = getPaddingStart();
            paddingRight = getPaddingEnd();
        }
        // All operands are ints, so the width is divided as an integer before becoming a float;
        // 1080 px with no padding gives 154 per column.
        mColSpace = (getMeasuredWidth() - paddingLeft - paddingRight) / mWeekTitle.length;
        mRowSpace = mPerCellHeight;
        // On the first layout with no selection, today becomes both the displayed month and the
        // selected date; otherwise the cells are rebuilt for the new width.
        if (mLastClickCustomDate == null) {
            setCurrentDate(new Date(System.currentTimeMillis()));
        } else {
            fillDateCell();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from the layout params after resetLayoutParams sets them, so the view
        // needs layout params when it is measured.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight());
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps it at 200 px, and UNSPECIFIED uses 200 px.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                // 200--代表View的默认宽度,具体看情况指定
                specSize = Math.min(200, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                // 200--代表View的默认宽度,具体看情况指定
                specSize = 200;
                break;
        }

        return specSize;
    }

    private int measureHeight() {
          resetLayoutParams();
          return this.getLayoutParams().height;
    }
    /**
     * 绘制视图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWeekTitle(canvas);
        drawDateText(canvas);
    }

    /**
     * 绘制星期行标题
     */
    private void drawWeekTitle(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        for (int i = 0; i < mWeekTitle.length; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                paddingLeft = getPaddingStart();
            }
            Rect target = new Rect((int) mColSpace * i + paddingLeft, getPaddingTop(),
                    (int) mColSpace * (i + 1) + paddingLeft, getPaddingTop() + (int) mRowSpace);
            // Placing the baseline at the middle minus half of (top + bottom) of the font metrics
            // centres the text vertically in the cell.
            float baseline = (target.bottom + target.top - mFontMetrics.bottom - mFontMetrics.top) / 2;
            canvas.drawText(mWeekTitle[i], target.centerX(), baseline, mWeekTitlePaint);
        }
    }

    /**
     * 初始化日期单元格
     */
    private void fillDateCell() {
        mCurrentYear = mCurrentYear == 0 ? Calendar.getInstance().get(Calendar.YEAR) : mCurrentYear;
        mCurrentMonth = mCurrentMonth == 0 ? Calendar.getInstance().get(Calendar.MONTH) + 1 : mCurrentMonth;
        mCurrentDay = mCurrentDay == 0 ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : mCurrentDay;

        // This is today's day number whatever month is shown, so the same number is flagged as
        // today in every month; drawDateText then also checks the year and month.
        int todayNumber = CalendarUtil.getCurrentMonthDay();//今天几号
        int monthDays = CalendarUtil.getMonthDays(mCurrentYear, mCurrentMonth);//当月的天数
        // The weekday of the 1st (0 = Sunday) is the number of blank cells before day 1.
        int weekNumber = CalendarUtil.getWeekIndex(mCurrentYear, mCurrentMonth, 1);//当月的第一天是星期几

        // 需要重新赋值为空，等下面初始化的时候才有值
        mCellArray.clear();

        int paddingLeft = getPaddingLeft();
        // For 31 days starting on a Wednesday (3), n runs from 3 to 33: day 1 lands at row 0, col
        // 3 and day 31 at row 4, col 5.
        for (int n = weekNumber; n < monthDays + weekNumber; n++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                paddingLeft = getPaddingStart();
            }
            int date = n - weekNumber;
            // The 1 + row offset leaves the first grid row to the week titles.
            int top = (int) (getPaddingTop() + (1 + (n / 7)) * mRowSpace);
            Rect target = new Rect((int) mColSpace * (n % 7) + paddingLeft, top,
                    (int) mColSpace * (n % 7 + 1) + paddingLeft, top + (int) mRowSpace);
            float baseline = (target.bottom + target.top - mFontMetrics.bottom - mFontMetrics.top) / 2;

            Cell cell = new Cell();
            int row = n / 7;
            int col = n % 7;
            cell.setRow(row);
            cell.setCol(col);
            cell.setxCoordinate(target.centerX());
            cell.setyCoordinate(baseline);
            cell.setTarget(target);

            CustomDate date2 = new CustomDate();
            date2.setWeek(col);
            date2.setYear(mCurrentYear);
            date2.setMonth(mCurrentMonth);
            date2.setDay(date + 1);

            // Marks the cell of the stored selection and records its row and col so a later tap
            // can deselect it.
            if (mLastClickCustomDate != null && mLastClickCustomDate.getDay() == (date + 1)
                    && mLastClickCustomDate.getMonth() == mCurrentMonth
                    && mLastClickCustomDate.getYear() == mCurrentYear) {
                // 单元格选中
                mLastClickRow = row;
                mLastClickCol = col;
                cell.setSelected(true);
            }else{
                cell.setSelected(false);
            }

            if (todayNumber == (date + 1)) { // 当天的单元格
                date2.setToday(true);
            }else{
                date2.setToday(false);
            }

            cell.setCustomDate(date2);
            // Keys are added in increasing order of n, matching the position computed in
            // measureClick.
            mCellArray.append(n, cell);
        }

    }

    /**
     * 绘制日期
     */
    private void drawDateText(Canvas canvas) {
        for (int i = 0; i < mCellArray.size(); i++) {
            Cell cell;
            cell = mCellArray.valueAt(i);
            if (cell == null)
                break;
            CustomDate date = cell.getCustomDate();
            if (date == null)
                break;
            // Dates on or before the minimum are drawn grey and never get the selection circle.
            if (mMinYear > date.getYear()
                    || (mMinYear == date.getYear() && mMinMonth > date.getMonth())
                    || (mMinYear == date.getYear() && mMinMonth == date.getMonth() && mMinDay >= date
                    .getDay())) { // 最小日期及之前的日期设置为灰色
                canvas.drawText(String.valueOf(date.getDay()), // 日
                        cell.getxCoordinate(),
                        cell.getyCoordinate(), mUnClickableDatePaint);
            } else {
                // The today highlight applies only when the displayed month is the current month;
                // the paint colour is swapped for this one draw and then restored.
                if (date.isToday()
                        && CalendarUtil.getCurrentMonth() == mCurrentMonth
                        && CalendarUtil.getCurrentYear() == mCurrentYear) {
                    int color = mClickableDatePaint.getColor();
                    mClickableDatePaint.setColor(mSelectedColor);
                    canvas.drawText(String.valueOf(date.getDay()), // 日
                            cell.getxCoordinate(),
                            cell.getyCoordinate(), mClickableDatePaint);
                    mClickableDatePaint.setColor(color);
                } else {
                    canvas.drawText(String.valueOf(date.getDay()), // 日
                            cell.getxCoordinate(),
                            cell.getyCoordinate(), mClickableDatePaint);
                }
                if (cell.isSelected()) {
                    // The circle has a radius of one third of the column width, centred on the
                    // cell.
                    canvas.drawCircle(cell.getTarget().centerX(),
                            cell.getTarget().centerY(),mColSpace / 3,
                            mSelectedPaint);
                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        boolean handled = true;
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view; an UP
        // without a matching down falls through to the default case and returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouch = true;
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                if (mDownTouch) {
                    mDownTouch = false;
                    float disX = event.getX() - mDownX;
                    float disY = event.getY() - mDownY;
                    // 限制手指点击的范围
                    if (Math.abs(disX) < mTouchSlop && Math.abs(disY) < mTouchSlop) {
                        int paddingLeft = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                ? getPaddingStart() : getPaddingLeft();
                        // Subtracting 1 skips the title row; with no top padding and a 90 px row,
                        // y = 200 gives 2 - 1 = row 1, and a tap on the titles gives -1, which is
                        // rejected.
                        int row = (int) ((mDownY - getPaddingTop()) / mRowSpace) - 1;
                        int col = (int) ((mDownX - paddingLeft) / mColSpace);
                        if (row >= 0 && row < 6 && col >= 0 && col < 7) {
                            measureClick(row, col);
                        }
                        performClick();
                    }
                    break;
                }
            }
            default:
                handled = false;
                break;
        }

        return handled;
    }

    private void measureClick(int row, int col) {
        Cell cell;
        int position;

        // Matches the cell keys set in fillDateCell; a tap on a blank leading cell or past the
        // last day finds no cell and does nothing.
        position = (row * 7 + col);
        cell = mCellArray.get(position);
        if (cell != null) {
            // The tapped date becomes the stored selection before the minimum check below.
            mLastClickCustomDate = cell.getCustomDate();
            // 只有最小日期之后的日期可以选中
            if (mMinYear < mLastClickCustomDate.getYear()
                    || (mMinYear == mLastClickCustomDate.getYear()
                    && (mMinMonth < mLastClickCustomDate.getMonth()
                    || (mMinMonth == mLastClickCustomDate.getMonth()
                    && mMinDay < mLastClickCustomDate.getDay())))) {
                int oldRow = mLastClickRow;
                int oldCol = mLastClickCol;
                // Before any selection the row and col are -1, giving position -8, which finds no
                // cell.
                int oldPosition = (oldRow * 7 + oldCol);
                Cell cell2 = mCellArray.get(oldPosition);
                if (cell2 != null) {
                    cell2.setSelected(false);
                }
                // Keeping the tapped day in mCurrentDay lets later month changes report it to the
                // listener.
                mCurrentDay = mLastClickCustomDate.getDay();
                cell.setSelected(true);
                mLastClickRow = row;
                mLastClickCol = col;
                invalidate();
                if (mOnDateChangeListener != null) {
                    mOnDateChangeListener
                            .onDateChangeListener(mLastClickCustomDate.getYear(),
                                    mLastClickCustomDate.getMonth(), mLastClickCustomDate.getDay(), true);
                }
            }
        }
    }

    /**
     * 对外提供当前日期
     */
    public void setCurrentDate(Date date) {
        // Shows the month of the given date, selects that date, and rebuilds and redraws the grid.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (mLastClickCustomDate == null) {
            mLastClickCustomDate = new CustomDate();
        }
        mLastClickCustomDate.setYear(mCurrentYear);
        mLastClickCustomDate.setMonth(mCurrentMonth);
        mLastClickCustomDate.setDay(mCurrentDay);

        fillDateCell();
        invalidate();
    }

    /**
     * 对外提供最小日期
     */
    public void setMinDate(Date date) {
        // Nothing is redrawn here; the new limit takes effect at the next draw and the next tap.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mMinYear = calendar.get(Calendar.YEAR);
        mMinMonth = calendar.get(Calendar.MONTH) + 1;
        mMinDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void nextMonth() {
        // December rolls over to January of the next year.
        if (mCurrentMonth < 12) {
            mCurrentMonth += 1;
        } else {
            mCurrentMonth = 1;
            mCurrentYear += 1;
        }
        fillDateCell();
        postInvalidate();
        // mCurrentDay is passed as it is, without adjusting it to the length of the new month.
        if (mOnDateChangeListener != null) {
            mOnDateChangeListener.onDateChangeListener(mCurrentYear,
                    mCurrentMonth, mCurrentDay, false);
        }

        // The height is recomputed because the new month may need five or six date rows.
        resetLayoutParams();
    }

    private void resetLayoutParams() {
        int monthDays = CalendarUtil.getMonthDays(mCurrentYear, mCurrentMonth);
        int m = monthDays % 7;
        int n = monthDays / 7;
        // Every month has four full weeks (n = 4), so the test below reduces to monthDays +
        // weekNumber > 35, the point at which the dates spill past five rows.
        int weekNumber = CalendarUtil.getWeekIndex(mCurrentYear, mCurrentMonth,1);
        // This tests whether the dates reach a sixth row. For example, 31 days starting on a
        // Friday (5) gives 1 + 4 + (3 + 5 - 7) = 6, so an extra row of height is added. 30
        // days starting on a Sunday gives 1 + 4 + (2 - 7) = 0.
        if (1 + n + (m + weekNumber - 7) >= 6) {
            // Seven cell heights cover the title row plus six date rows; six heights cover the
            // title row plus five date rows.
            getLayoutParams().height = (int) (mPerCellHeight * 7);
        } else {
            getLayoutParams().height = (int) (mPerCellHeight * 6);
        }
        setLayoutParams(getLayoutParams());
    }

    public void previousMonth() {
        // January rolls back to December of the previous year.
        if (mCurrentMonth > 1) {
            mCurrentMonth -= 1;
        } else {
            mCurrentMonth = 12;
            mCurrentYear -= 1;
        }
        fillDateCell();
        postInvalidate();
        if (mOnDateChangeListener != null) {
            mOnDateChangeListener.onDateChangeListener(mCurrentYear,
                    mCurrentMonth, mCurrentDay, false);
        }
        // As in nextMonth, the height is refitted to the row count of the new month.
        resetLayoutParams();
    }

    public void setLastClickCustomDate(int year, int month, int day) {
        // Any zero argument is ignored; otherwise the date is only stored, and it appears as
        // selected at the next fillDateCell, after a size change or a month change.
        if (year == 0 || month == 0 || day == 0) {
            return;
        }
        if (mLastClickCustomDate == null) {
            mLastClickCustomDate = new CustomDate();
        }
        mLastClickCustomDate.setYear(year);
        mLastClickCustomDate.setMonth(month);
        mLastClickCustomDate.setDay(day);
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        // Only one listener is held; a new one replaces the old, and null stops the callbacks.
        mOnDateChangeListener = onDateChangeListener;
    }

}
