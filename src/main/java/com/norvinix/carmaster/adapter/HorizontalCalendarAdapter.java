/*
 * Shows a horizontal strip of CustomDate tiles in a RecyclerView, each reading as the week string
 * above a zero-padded month and day. setCustomDateList replaces the list and rebinds every tile. A
 * tile's look follows the date's selected flag, so the highlight changes only when tiles are
 * rebound after that flag changes. Clicks go to the OnItemClickListener with the tile's position,
 * and getItemWidth exposes the inflated item width.
 */
package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.OnItemClickListener;
import com.norvinix.carmaster.ui.widget.calendar.CustomDate;
import com.norvinix.carmaster.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalCalendarAdapter extends RecyclerView.Adapter<HorizontalCalendarAdapter.CalendarVH> {

    private List<CustomDate> mCustomDateList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Recorded when a holder is created, so it stays 0 until the first holder exists.
     */
    private int mItemWidth;

    public HorizontalCalendarAdapter(Context context) {
        this.mContext = context;
        this.mCustomDateList = new ArrayList<>();
    }

    @Override
    public CalendarVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_appoint_time, parent, false);
        // This is the layout-params width, not a measured width, so it is a pixel size only when
        // the item layout declares a fixed width.
        mItemWidth = itemView.getLayoutParams().width;
        return new CalendarVH(itemView);
    }

    @Override
    public void onBindViewHolder(CalendarVH holder, @SuppressLint("RecyclerView") final int position) {
        CustomDate customDate = mCustomDateList.get(position);
        // Position and date are kept as tags on the text view under datePositionKey and dateKey,
        // so they can be read back from the view alone.
        holder.tvAppointmentTime.setTag(R.id.datePositionKey, position);
        holder.tvAppointmentTime.setTag(R.id.dateKey, customDate);
        int month = customDate.getMonth();
        String monthStr;
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = String.valueOf(month);
        }
        int day = customDate.getDay();
        String dayStr;
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = String.valueOf(day);
        }
        // E.g. month 3 and day 7 give "03月07日" below the week string.
        String timeText = customDate.getWeekStr() + "\n" + monthStr + "月" + dayStr + "日";
        holder.tvAppointmentTime.setText(timeText);
        // Selected tiles are 53 units tall with 10 units of bottom padding, and unselected ones
        // are 43 with none. Each unit is scaled by ScreenUtil.DENSITY and truncated, so with
        // DENSITY 2.0 that is 106 and 20 pixels versus 86. Both branches set every property, so a
        // recycled tile does not keep the other state.
        if (customDate.isSelected()) {
            holder.tvAppointmentTime.setBackgroundResource(R.drawable.pop_orange);
            holder.tvAppointmentTime.setTextColor(Color.WHITE);
            holder.tvAppointmentTime.setPadding(0, 0, 0, (int) (10 * ScreenUtil.DENSITY));
            holder.tvAppointmentTime.getLayoutParams().height = (int) (53 * ScreenUtil.DENSITY);
        } else {
            holder.tvAppointmentTime.setBackgroundColor(Color.WHITE);
            holder.tvAppointmentTime.setTextColor(mContext.getResources().getColor(R.color.txtColor));
            holder.tvAppointmentTime.setPadding(0, 0, 0, 0);
            holder.tvAppointmentTime.getLayoutParams().height = (int) (43 * ScreenUtil.DENSITY);
        }
        // The listener is attached only if one was set before this bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int left = v.getLeft();
                    mOnItemClickListener.onItemClickListener(v, position);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return mCustomDateList.size();
    }

    public void setCustomDateList(List<CustomDate> customDateList) {
        // The caller's list is kept by reference rather than copied.
        this.mCustomDateList = customDateList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public int getItemWidth() {
        return mItemWidth;
    }


    public class CalendarVH extends RecyclerView.ViewHolder {

        @Bind(R.id.tvAppointmentTime)
        TextView tvAppointmentTime;

        public CalendarVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
