/*
 * Fills a list of appointment time slots and lets the user pick one bookable slot.
 * setAppointmentTimeList copies the given slots, pads them with blank entries and resets the
 * choice. getView then draws each cell as blank, bookable, chosen or full, depending on its shop
 * id, enable value and selected flag. A tap on a bookable cell moves the selected flag from the
 * previous slot to the tapped one and redraws everything. getSelectedTime reads the time of that
 * slot.
 */
package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.ShopAppointmentTime;

import java.util.ArrayList;
import java.util.List;

public class AppointmentTimeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Index of the chosen slot in mShopAppointmentTimeList, or -1 when nothing is chosen; it is
     * reset every time a new list is set, so it never points into an old list.
     */
    private int mLastSelectedIndex = -1;
    private List<ShopAppointmentTime> mShopAppointmentTimeList;

    public AppointmentTimeAdapter(Context context) {
        this.context = context;
        mShopAppointmentTimeList = new ArrayList<>(20);
    }

    /**
     * 设置预约时间列表
     */
    public void setAppointmentTimeList(List<ShopAppointmentTime> shopAppointmentTimeList) {
        if (null != mShopAppointmentTimeList) {
            mShopAppointmentTimeList.clear();
            mLastSelectedIndex = -1;
            mShopAppointmentTimeList.addAll(shopAppointmentTimeList);
            int size = mShopAppointmentTimeList.size();
            // Padding brings the count up to a multiple of four; for example, 10 slots leave a
            // remainder of 2, so 2 blank entries are added for 12 in all, while 8 slots get none.
            int remainder = size % 4;
            if (remainder != 0) {
                for (int i = 0; i < 4 - remainder; i++) {
                    ShopAppointmentTime shopAppointmentTime = new ShopAppointmentTime();
                    mShopAppointmentTimeList.add(shopAppointmentTime);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mShopAppointmentTimeList.size();
    }

    @Override
    public Object getItem(int i) {
        return mShopAppointmentTimeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        AppointmentViewHolder holder;
        // The holder caches the three child views of a freshly inflated cell so that recycled
        // cells skip the lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_appointment, null);
            holder = new AppointmentViewHolder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvTips = (TextView) convertView.findViewById(R.id.tvTips);
            holder.ivChecked = (ImageView) convertView.findViewById(R.id.ivChecked);
            convertView.setTag(holder);
        } else {
            holder = (AppointmentViewHolder) convertView.getTag();
        }
        final ShopAppointmentTime shopAppointmentTime = mShopAppointmentTimeList.get(position);
        boolean isSelected = shopAppointmentTime.isSelected();
        if (isSelected) {
            holder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            holder.ivChecked.setVisibility(View.INVISIBLE);
        }
        String title = shopAppointmentTime.getTitle();
        holder.tvTime.setText(title);
        final int enable = shopAppointmentTime.getEnable();
        final String shopId = shopAppointmentTime.getShop_id();
        // A cell with no shop id is drawn blank; with enable equal to 1 it is bookable and, if
        // chosen, shaded and labelled as booked; any other enable value is shown as full.
        if (!TextUtils.isEmpty(shopId)) {
            if (enable == 1) {
                holder.tvTips.setText("预约");
                convertView.setBackgroundColor(context.getResources().getColor(R.color.bianca));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.yellow));
                holder.tvTips.setTextColor(context.getResources().getColor(R.color.txtColor));
                if (isSelected) {
                    convertView.setSelected(true);
                    convertView.setBackgroundColor(Color.parseColor("#22000000"));
                    holder.tvTips.setText("已约");
                } else {
                    convertView.setSelected(false);
                }
            } else {
                convertView.setBackgroundColor(Color.WHITE);
                holder.tvTips.setText("约满");
            }
        } else {
            convertView.setBackgroundColor(Color.WHITE);
            holder.tvTips.setText("");
            holder.tvTime.setText("");
        }
        convertView.setSelected(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cells with a shop id and a nonzero enable value respond. The old flag is
                // cleared by its index, and the whole list is redrawn because the previously
                // chosen cell may be any visible view.
                if (!TextUtils.isEmpty(shopId) && enable != 0) {
                    if (mLastSelectedIndex != -1) {
                        mShopAppointmentTimeList.get(mLastSelectedIndex).setSelected(false);
                    }
                    shopAppointmentTime.setSelected(true);
                    mLastSelectedIndex = position;
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * 获取选择的时间
     */
    public String getSelectedTime() {
        // Returns null until a slot is tapped after the latest setAppointmentTimeList call.
        return mLastSelectedIndex == -1 ? null : mShopAppointmentTimeList.get(mLastSelectedIndex).getTime();
    }

    private static class AppointmentViewHolder {
        TextView tvTime;
        TextView tvTips;
        ImageView ivChecked;
    }
}
