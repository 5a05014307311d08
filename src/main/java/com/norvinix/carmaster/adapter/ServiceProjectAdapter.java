/*
 * Drives a grid of selectable categories in which any number can be ticked. setDataList replaces
 * the data, clears the selection and pads the list to an even size with blank categories. getView
 * draws real items with image, title, remark, tick and activity badge, and draws blank ones as
 * empty, unclickable cells. Tapping a real item flips its selected flag, keeps
 * mSelectedServiceCategoryList in step and redraws, unless the optional listener intercepts the
 * click. The selection thus lives in two places, the flag on each ServiceCategory and the separate
 * list, and the click handler keeps them agreeing.
 */
package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.ServiceCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the groove and service categories of the maintenance home screen. Unlike
 * MaintenanceProjectAdapter several categories can be selected at once; rows are padded to full
 * pairs with blank entries in the same way.
 */
public class ServiceProjectAdapter extends BaseAdapter {

    private Context mContext;
    private List<ServiceCategory> mServiceCategoryList;
    /**
     * Holds the same objects as mServiceCategoryList, added in tap order;
     * getSelectedServiceCategoryList hands it out directly.
     */
    private List<ServiceCategory> mSelectedServiceCategoryList;

    public ServiceProjectAdapter(Context context) {
        mContext = context;
        mServiceCategoryList = new ArrayList<>(2);
        mSelectedServiceCategoryList = new ArrayList<>(2);
    }

    /**
     * Replaces the current list and pads it to an even length with blank categories whose id is 0.
     */
    public void setDataList(List<ServiceCategory> serviceCategoryList) {
        mServiceCategoryList.clear();
        // Because both lists are cleared first, a null argument, which makes addAll throw
        // NullPointerException, leaves the adapter empty.
        mSelectedServiceCategoryList.clear();
        mServiceCategoryList.addAll(serviceCategoryList);
        // Five categories give remainder 1, so one blank is added for six in all; an even count
        // adds none.
        int remainder = mServiceCategoryList.size() % 2;
        if (remainder != 0) {
            for (int i = 0; i < 2 - remainder; i++) {
                mServiceCategoryList.add(new ServiceCategory());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mServiceCategoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return mServiceCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ServiceViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the row root's layout parameters, which the
            // SuppressLint annotation acknowledges.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_maintenance_project, null);
            holder = new ServiceViewHolder();
            holder.ivCover = (ImageView) convertView.findViewById(R.id.ivCover);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvTips = (TextView) convertView.findViewById(R.id.tvTips);
            holder.ivChecked = (ImageView) convertView.findViewById(R.id.ivChecked);
            holder.ivActivity = (ImageView) convertView.findViewById(R.id.ivActivity);
            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        ServiceCategory serviceCategory = mServiceCategoryList.get(position);
        // Id 0 marks a blank cell, so any category with id 0 is drawn as blank.
        if (serviceCategory.getId() != 0) {
            holder.ivCover.setVisibility(View.VISIBLE);
            // Shows the default picture while loading and on failure; dontAnimate turns off
            // Glide's transition animation.
            Glide.with(mContext)
                    .load(serviceCategory.getPath())
                    .placeholder(R.mipmap.ic_default_pic)
                    .error(R.mipmap.ic_default_pic)
                    .dontAnimate()
                    .into(holder.ivCover);
            holder.tvTitle.setText(serviceCategory.getTitle());
            holder.tvTips.setText(serviceCategory.getRemark());
            if (serviceCategory.isSelected()) {
                convertView.setBackgroundColor(Color.parseColor("#22000000"));
                holder.ivChecked.setVisibility(View.VISIBLE);
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                holder.ivChecked.setVisibility(View.INVISIBLE);
            }
            holder.ivActivity.setVisibility(serviceCategory.getIf_activity() == 1 ? View.VISIBLE : View.INVISIBLE);
            convertView.setEnabled(true);
            convertView.setClickable(true);
            // A new listener on each bind captures this position, so a recycled cell always
            // toggles the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnCategoryItemClickListener) {
                        boolean intercept = mOnCategoryItemClickListener.interceptCategoryItemClick();
                        if (intercept) {
                            return;
                        }
                    }
                    // 多选：只切换当前项目
                    ServiceCategory currentCategory = mServiceCategoryList.get(position);
                    // Toggling the flag and then adding or removing keeps the selected list
                    // matching the flags; remove relies on equals to find the same category.
                    currentCategory.setSelected(!currentCategory.isSelected());
                    if (currentCategory.isSelected()) {
                        mSelectedServiceCategoryList.add(currentCategory);
                    } else {
                        mSelectedServiceCategoryList.remove(currentCategory);
                    }
                    // Redraws so the background and tick follow the new flag.
                    notifyDataSetChanged();
                }
            });
        } else {
            // 补位的空白项目
            holder.ivCover.setVisibility(View.INVISIBLE);
            holder.tvTitle.setText("");
            holder.tvTips.setText("");
            holder.ivChecked.setVisibility(View.INVISIBLE);
            holder.ivActivity.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(Color.TRANSPARENT);
            // Clears any listener left from a real item that used this recycled cell.
            convertView.setOnClickListener(null);
            convertView.setEnabled(false);
            // Comes after setOnClickListener, which makes a view clickable even when given null.
            convertView.setClickable(false);
        }
        return convertView;
    }

    /**
     * Returns the selected categories in the order they were ticked.
     */
    public List<ServiceCategory> getSelectedServiceCategoryList() {
        // Returns the live list, so later taps and setDataList calls change what the caller holds.
        return mSelectedServiceCategoryList;
    }

    private static class ServiceViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvTips;
        ImageView ivChecked;
        ImageView ivActivity;
    }

    private OnCategoryItemClickListener mOnCategoryItemClickListener;

    public void setOnCategoryItemClickListener(OnCategoryItemClickListener categoryItemClickListener) {
        mOnCategoryItemClickListener = categoryItemClickListener;
    }

    public interface OnCategoryItemClickListener {
        /**
         * Returning true cancels the toggle for that tap.
         */
        boolean interceptCategoryItemClick();
    }
}
