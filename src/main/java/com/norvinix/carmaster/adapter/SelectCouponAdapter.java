/*
 * Lists coupons with name, validity period and price, and in select mode lets the user pick at
 * most one by tapping. mLastClickItemIndex remembers the last tapped row so a later tap can clear
 * it. A caller that preselects a coupon sets that index through setLastClickItemIndex, so the
 * first tap clears the right row. Each tap reports the coupon to the presenter and redraws the
 * whole list.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.presenter.order.SelectCouponListPresenter;
import com.norvinix.carmaster.utils.DateUtil;

public class SelectCouponAdapter extends AbsAdapter<SelectCouponListPresenter, CouponInfo> {
    /**
     * -1 means no row has been tapped, so the click handler has nothing to clear.
     */
    private int mLastClickItemIndex = -1;

    public SelectCouponAdapter(@NonNull SelectCouponListPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        final CouponInfo couponInfo = mDatas.get(position);
        ImageView ivChecked = holder.getView(R.id.ivChecked);
        // The check icon and the tap handler are set only in select mode. Outside it, the icon is
        // hidden, but its image is still set below.
        if (couponInfo.isSelectMode()) {//进入选中模式
            ivChecked.setVisibility(View.VISIBLE);
            holder.getView(R.id.rlCouponInfo).setOnClickListener(new View.OnClickListener() {//选择优惠卷
                @Override
                public void onClick(View v) {
                    CouponInfo currentCoupon = mDatas.get(position);
                    // Tapping the same row again toggles it; tapping a different row clears the
                    // previous one and selects the new one. With last index 2, tapping 4 clears 2
                    // and selects 4, and tapping 4 again deselects it.
                    if (mLastClickItemIndex == position) {
                        currentCoupon.setSelected(!currentCoupon.isSelected());
                    } else {
                        if (mLastClickItemIndex >= 0) {//之前没有选中项时无需取消
                            mDatas.get(mLastClickItemIndex).setSelected(false);
                        }
                        currentCoupon.setSelected(true);
                    }
                    mPresenter.selectedCoupon(currentCoupon);
                    mLastClickItemIndex = position;
                    // notifyDataSetChanged, rather than a single-item update, redraws both the
                    // cleared row and the newly chosen one.
                    notifyDataSetChanged();
                }
            });
        } else {
            ivChecked.setVisibility(View.GONE);
        }
        if (couponInfo.isSelected()) {//选中状态
            ivChecked.setImageResource(R.mipmap.ic_circle_selected);
        } else {//未选中状态
            ivChecked.setImageResource(R.mipmap.ic_circle_unselected);
        }

        TextView tvCouponName = holder.getView(R.id.tvCouponName);
        tvCouponName.setText(couponInfo.getName());

        TextView tvDeadLine = holder.getView(R.id.tvDeadLine);
        String startTimeStamp = couponInfo.getStarttime();
        String endTimeStamp = couponInfo.getEndtime();
        String deadLine = "";
        // Timestamps are strings parsed with Long.parseLong, which throws on non-numeric text. An
        // empty start with a set end shows only the end date, and both set shows a range. An empty
        // end shows the permanent label whether or not a start is set.
        if (TextUtils.isEmpty(startTimeStamp)) {
            if (!TextUtils.isEmpty(endTimeStamp)) {
                String endTime = DateUtil.stamp2TimeStr(Long.parseLong(endTimeStamp));
                deadLine = "有效期至：" + endTime;
            } else {//两边都为空：永久有效
                deadLine = "有效期：永久有效";
            }
        } else {
            if (!TextUtils.isEmpty(endTimeStamp)) {
                String startTime = DateUtil.stamp2TimeStr(Long.parseLong(startTimeStamp));
                String endTime = DateUtil.stamp2TimeStr(Long.parseLong(endTimeStamp));
                deadLine = "有效期：" + startTime + "至" + endTime;
            } else {
                deadLine = "有效期：永久有效";
            }
        }
        tvDeadLine.setText(deadLine);

        TextView tvCouponPrice = holder.getView(R.id.tvCouponPrice);
        tvCouponPrice.setText(couponInfo.getPrice());
    }

    public void setLastClickItemIndex(int lastClickItemIndex) {
        this.mLastClickItemIndex = lastClickItemIndex;
    }
}
