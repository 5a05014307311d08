/*
 * Binds project rows from CosmeticProjectInfo items and lets the user toggle each row on or off.
 * Each bind fills the name, the note, the intro text, a struck-through original price and the
 * current price. It also sets a selected or unselected circle icon from the item's pitchOn flag. A
 * row click flips that flag on the item, swaps the icon at once and hands the whole list to the
 * presenter's clickProjectItem, so several rows can be selected together.
 */
package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.presenter.cosmetic.CosmeticProjectPresenter;

//美容项目adapter
public class CosmeticProjectAdapter extends AbsAdapter<CosmeticProjectPresenter, CosmeticProjectInfo> {

    public CosmeticProjectAdapter(@NonNull CosmeticProjectPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 0, so all rows share one view type.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        //项目名称
        String item_title = mDatas.get(position).getItem_title();
        // Each text field is set only when its source string is non-empty; for null or empty
        // strings the view keeps whatever text it already holds.
        if (!TextUtils.isEmpty(item_title)) {
            TextView tvProjectName = holder.getView(R.id.tvProjectName);
            tvProjectName.setText(item_title);
        }
        //项目备注
        String product_title = mDatas.get(position).getProduct_title();
        if (!TextUtils.isEmpty(product_title)) {
            TextView tvProjectNote = holder.getView(R.id.tvProjectNote);
            // The note is wrapped in parentheses, e.g. product_title "Wax" is shown as "(Wax)".
            tvProjectNote.setText("(" + product_title + ")");
        }
        //作业耗时
        String intro = mDatas.get(position).getIntro();
        if (!TextUtils.isEmpty(intro)) {
            TextView tvOperationTimeConsuming = holder.getView(R.id.tvOperationTimeConsuming);
            tvOperationTimeConsuming.setText(intro);
        }
        //项目原价
        String original = mDatas.get(position).getOriginal();
        if (!TextUtils.isEmpty(original)) {
            TextView tvOriginalCost = holder.getView(R.id.tvOriginalCost);
            tvOriginalCost.setText("¥" + original);
            // The strike-through flag draws a line through the original price so it reads as the
            // old price next to the current one.
            tvOriginalCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
        //项目现价
        String price = mDatas.get(position).getPrice();
        if (!TextUtils.isEmpty(price)) {
            TextView tvCurrentPrice = holder.getView(R.id.tvCurrentPrice);
            tvCurrentPrice.setText("¥" + price);
        }
        //选中/未选中
        boolean pitchOn = mDatas.get(position).isPitchOn();
        ImageView ivPitchOn = holder.getView(R.id.ivPitchOn);
        if (pitchOn) {
            ivPitchOn.setImageResource(R.mipmap.ic_circle_selected);
        } else {
            ivPitchOn.setImageResource(R.mipmap.ic_circle_unselected);
        }
        //点击事件
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView ivPitchOn = (ImageView) v.findViewById(R.id.ivPitchOn);
                // The click reads pitchOn again from the list rather than using the bind-time
                // local, so repeated clicks keep toggling; the icon is looked up inside the
                // clicked view v.
                if (mDatas.get(position).isPitchOn()) {
                    mDatas.get(position).setPitchOn(false);
                    ivPitchOn.setImageResource(R.mipmap.ic_circle_unselected);
                } else {
                    mDatas.get(position).setPitchOn(true);
                    ivPitchOn.setImageResource(R.mipmap.ic_circle_selected);
                }
                // The full list, not just the clicked item, goes to the presenter after the flag
                // changes, so it sees every row's current selection state.
                mPresenter.clickProjectItem(mDatas);
            }
        });
    }
}
