/*
 * Binds coupon rows from DiscountCouponInfo items, formatting the amount, name, number, usable
 * range and validity dates, and colouring each card's background. A use_status of "3" switches a
 * row into its expired style: grey amount, expired image, hidden start date and tip, an end time
 * with seconds, and a fixed light-grey card. Any other status shows the validity period and the
 * item's own colour. Clicking the card passes the coupon id as a string to the presenter's
 * clickDiscountCouponItem.
 */
package com.norvinix.carmaster.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.DiscountCouponInfo;
import com.norvinix.carmaster.presenter.user.DiscountCouponPresenter;
import com.norvinix.carmaster.utils.ConversionUnit;
import com.norvinix.carmaster.utils.DateUtil;

public class DiscountCouponAdapter extends AbsAdapter<DiscountCouponPresenter, DiscountCouponInfo> {

    public DiscountCouponAdapter(@NonNull DiscountCouponPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        //文本内容
        String money = mDatas.get(position).getPrice();
        TextView tvMoney = holder.getView(R.id.tvMoney);
        if (!TextUtils.isEmpty(money)) {
            // Amounts starting with the full-width ￥ sign are redrawn as whole numbers with a
            // larger sign, and the text after the sign must parse as a float or Float.valueOf
            // throws. E.g. "￥12.5" splits into "" and "12.5", is cast to 12, and shows as "￥12".
            if (money.substring(0, 1).equals("￥")) {
                float mon = Float.valueOf(money.split("￥")[1]);
                SpannableStringBuilder deductionMoney = new SpannableStringBuilder("￥" + (int) mon);
                // The span covers only index 0, the ￥ sign, and sets its text size to the value
                // ConversionUnit.dipTopx gives for 30f.
                deductionMoney.setSpan(new TextAppearanceSpan(null, 0,
                                ConversionUnit.dipTopx(mContext, 30f), null, null),
                        0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvMoney.setText(deductionMoney);
            } else {
                tvMoney.setText(money);
            }

        }
        String content = mDatas.get(position).getName();
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = holder.getView(R.id.tvContent);
            tvContent.setText(content);
        }
        String number = mDatas.get(position).getNumber();
        if (!TextUtils.isEmpty(number)) {
            TextView tvNumber = holder.getView(R.id.tvNumber);
            tvNumber.setText(number);
        }
        String rangeOfApplication = mDatas.get(position).getAvailable_range();
        if (!TextUtils.isEmpty(rangeOfApplication)) {
            TextView tvRangeOfApplication = holder.getView(R.id.tvRangeOfApplication);
            tvRangeOfApplication.setText(rangeOfApplication);
        }
        //失效日期或有效期
        String startDate = DateUtil.stamp2TimeStr(mDatas.get(position).getStarttime());
        TextView tvStartDate = holder.getView(R.id.tvStartDate);
        if (!TextUtils.isEmpty(startDate)) {
            tvStartDate.setText(startDate);
        }
        String dateClosed;
        long endtime = mDatas.get(position).getEndtime();
        TextView tvDateTitle = holder.getView(R.id.tvDateTitle);
        TextView tvDatetip = holder.getView(R.id.tvDatetip);
        ImageView imPastDue = holder.getView(R.id.imPastDue);
        String colos;
        //使用状态 3=过期
        if (mDatas.get(position).getUse_status().equals("3")) {//过期
            tvDateTitle.setText("过期时间：");
            tvDatetip.setVisibility(View.GONE);
            tvStartDate.setVisibility(View.GONE);
            imPastDue.setVisibility(View.VISIBLE);
            // Expired coupons show the end time with FORMAT_Y_M_D_H_M_S, while valid ones use
            // stamp2TimeStr's default format.
            dateClosed = DateUtil.stamp2TimeStr(endtime, DateUtil.FORMAT_Y_M_D_H_M_S);
            colos = "DDDDDD";
            tvMoney.setTextColor(Color.GRAY);
        } else {
            tvDateTitle.setText("有效日期：");
            tvDatetip.setVisibility(View.VISIBLE);
            tvStartDate.setVisibility(View.VISIBLE);
            imPastDue.setVisibility(View.GONE);
            dateClosed = DateUtil.stamp2TimeStr(endtime);
            colos = mDatas.get(position).getColor();
            // 0xfffff001 is an ARGB literal with full alpha, so the amount is drawn opaque.
            tvMoney.setTextColor(0xfffff001);
        }
        if (!TextUtils.isEmpty(dateClosed)) {
            TextView tvDateClosed = holder.getView(R.id.tvDateClosed);
            tvDateClosed.setText(dateClosed);
        }
        //背景颜色
        LinearLayout llDiscountCouponItem = holder.getView(R.id.llDiscountCouponItem);
        if (!TextUtils.isEmpty(colos)) {
            // colos should be six hex digits: "#ff" prepends full alpha, so "DDDDDD" becomes
            // #ffDDDDDD, an opaque light grey.
            int colosBg = Color.parseColor("#ff" + colos);
            // The cast requires the card's background to be a GradientDrawable; its fill colour is
            // then changed in place.
            GradientDrawable colorBackground = (GradientDrawable) llDiscountCouponItem.getBackground();
            colorBackground.setColor(colosBg);
        }
        llDiscountCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = "" + mDatas.get(position).getId();
                if (!TextUtils.isEmpty(id)) {
                    mPresenter.clickDiscountCouponItem(id);
                }
            }
        });

    }
}
