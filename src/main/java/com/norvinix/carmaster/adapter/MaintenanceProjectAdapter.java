/*
 * Shows service categories in a two-column style list where at most one category can be selected
 * at a time. setDataList copies the given categories and pads the list to an even count with new,
 * empty ServiceCategory objects. getView treats any entry whose id is 0 as a blank cell that
 * cannot be clicked. Clicking a real cell first asks the optional listener whether to stop the
 * click. If the click goes ahead, the cell's selection is toggled, every entry with a different id
 * is deselected, and the selected list is rebuilt before the grid is redrawn.
 * getSelectedServiceCategoryList returns that list itself.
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

public class MaintenanceProjectAdapter extends BaseAdapter {

    private Context mContext;
    private List<ServiceCategory> mServiceCategoryList;
    /**
     * Holds zero or one category; each accepted click clears it and adds the clicked category only
     * if that category ended up selected.
     */
    private List<ServiceCategory> mSelectedServiceCategoryList;

    public MaintenanceProjectAdapter(Context context) {
        mContext = context;
        mServiceCategoryList = new ArrayList<>(2);
        mSelectedServiceCategoryList = new ArrayList<>(2);
    }

    /**
     * For example, 5 categories give a remainder of 1, so one empty entry is added and getCount
     * becomes 6, while 4 categories are left as they are; a null argument would throw inside
     * addAll.
     */
    public void setDataList(List<ServiceCategory> serviceCategoryList) {
        if (mServiceCategoryList != null) {
            mServiceCategoryList.clear();
            mServiceCategoryList.addAll(serviceCategoryList);
            // The remainder can only be 0 or 1, so the loop adds at most one padding entry.
            int remainder = mServiceCategoryList.size() % 2;
            if (remainder != 0) {
                for (int i = 0; i < 2 - remainder; i++) {
                    ServiceCategory serviceCategory = new ServiceCategory();
                    mServiceCategoryList.add(serviceCategory);
                }
            }
        }
        // This runs even when nothing was padded, so the grid always redraws after a new list is
        // set.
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
        // Item ids are just positions, so the same id can refer to different categories after
        // setDataList.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MaintenanceViewHolder holder;
        // A recycled row keeps its holder in the view tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_maintenance_project, null);
            holder = new MaintenanceViewHolder();
            holder.ivCover = (ImageView) convertView.findViewById(R.id.ivCover);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvTips = (TextView) convertView.findViewById(R.id.tvTips);
            holder.ivChecked = (ImageView) convertView.findViewById(R.id.ivChecked);
            holder.ivActivity = (ImageView) convertView.findViewById(R.id.ivActivity);
            convertView.setTag(holder);
        } else {
            holder = (MaintenanceViewHolder) convertView.getTag();
        }

        ServiceCategory serviceCategory = mServiceCategoryList.get(position);
        // An id of 0 marks a blank cell, which includes the padding entries added by setDataList.
        if (serviceCategory.getId() != 0) {
            holder.ivCover.setVisibility(View.VISIBLE);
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
            if (serviceCategory.getIf_activity() == 1) {
                holder.ivActivity.setVisibility(View.VISIBLE);
            } else {
                holder.ivActivity.setVisibility(View.INVISIBLE);
            }
            // A recycled view may come from a blank cell that was disabled below, so a real cell
            // has to be enabled again.
            convertView.setEnabled(true);
            convertView.setClickable(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnCategoryItemClickListener) {
                        // If the listener returns true, the click is dropped and neither selection
                        // state nor the selected list changes.
                        boolean intercept = mOnCategoryItemClickListener.interceptCategoryItemClick();
                        if (intercept) {
                            return;
                        }
                    }
                    ServiceCategory currentCategory = mServiceCategoryList.get(position);
                    currentCategory.setSelected(!currentCategory.isSelected());

                    // Entries are compared by id, so any other entry with the same id as the
                    // clicked one keeps its selected state.
                    for (ServiceCategory category : mServiceCategoryList) {
                        if (category.getId() != currentCategory.getId()) {
                            category.setSelected(false);
                        }
                    }

                    mSelectedServiceCategoryList.clear();
                    if (currentCategory.isSelected()) {
                        mSelectedServiceCategoryList.add(currentCategory);
                    }
                    // Redrawing every cell clears the tint and check mark from the cell that was
                    // selected before.
                    notifyDataSetChanged();
                }
            });
        } else {
            // Padding cells hide the cover and ignore clicks. Title, tips, badges and background
            // are reset here, so a recycled view shows none of its old state.
            holder.ivCover.setVisibility(View.INVISIBLE);
            holder.tvTitle.setText("");
            holder.tvTips.setText("");
            holder.ivChecked.setVisibility(View.INVISIBLE);
            holder.ivActivity.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(Color.TRANSPARENT);
            convertView.setEnabled(false);
            convertView.setClickable(false);
        }
        return convertView;
    }

    public List<ServiceCategory> getSelectedServiceCategoryList() {
        // The field itself is returned, so later clicks change the list a caller already holds.
        return mSelectedServiceCategoryList;
    }

    private static class MaintenanceViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvTips;
        ImageView ivChecked;
        ImageView ivActivity;
    }

    /**
     * Optional; while it is null, every click on a real cell toggles selection.
     */
    private OnCategoryItemClickListener mOnCategoryItemClickListener;

    public void setOnCategoryItemClickListener(OnCategoryItemClickListener categoryItemClickListener) {
        mOnCategoryItemClickListener = categoryItemClickListener;
    }

    public interface OnCategoryItemClickListener {
        boolean interceptCategoryItemClick();
    }
}
