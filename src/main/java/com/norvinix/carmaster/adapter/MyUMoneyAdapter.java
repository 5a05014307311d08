/*
 * Binds U-money history rows, showing the remark, the formatted timestamp and the amount with a
 * sign and colour chosen by the record type.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.ParticularsInfo;
import com.norvinix.carmaster.presenter.user.MyUMoneyPresenter;
import com.norvinix.carmaster.utils.DateUtil;

public class MyUMoneyAdapter extends AbsAdapter<MyUMoneyPresenter, ParticularsInfo> {

    public MyUMoneyAdapter(@NonNull MyUMoneyPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {

        String remark = mDatas.get(position).getRemark();
        if (!TextUtils.isEmpty(remark)) {
            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
            tvTitle.setText(remark);
        }

        long timeline = mDatas.get(position).getTimeline();
        // The timestamp is always formatted, but the time view is only filled when DateUtil
        // returns a non-empty string.
        String time = DateUtil.stamp2TimeStr(timeline, DateUtil.FORMAT_Y_M_D_H_M_S);
        if (!TextUtils.isEmpty(time)) {
            TextView tvTime = (TextView) holder.getView(R.id.tvTime);
            tvTime.setText(time);
        }

        /** 金额 **/
        String money = mDatas.get(position).getUb();
        /** 种类标识："-1"为支出，其他为收入 **/
        String type = mDatas.get(position).getType();
        int color;

        if (!TextUtils.isEmpty(money)) {
            // type must be non-null whenever money is present. For example, ub "10" with type "-1"
            // shows "-10" in green, and type "1" shows "+10" in txtColor.
            if (type.equals("-1")) {
                money = "-" + money;
                color = mContext.getResources().getColor(R.color.green);
            } else {
                money = "+" + money;
                color = mContext.getResources().getColor(R.color.txtColor);
            }


            // When money is empty this view is left alone and keeps whatever text and colour it
            // already had.
            TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
            tvMoney.setTextColor(color);
            tvMoney.setText(money);
        }
    }
}
