/*
 * Binds maintenance OrderInfo records into order-list rows and sends payment and detail taps to
 * the presenter. Each row shows the order time, the order id, the shop, the appointment time, the
 * fee and a status label colored by status code. The outstanding amount is the fee minus the
 * received value, with missing strings counted as zero. This amount and the status decide whether
 * the pay button appears. The click handlers read mDatas again at click time instead of keeping
 * values from the bind.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.OrderInfo;
import com.norvinix.carmaster.presenter.order.OrderListOfMaintenancePresenter;
import com.norvinix.carmaster.utils.DateUtil;
import com.norvinix.carmaster.utils.OrderStatusHelper;

public class OrderListOfMaintenanceAdapter extends AbsAdapter<OrderListOfMaintenancePresenter, OrderInfo> {

    public OrderListOfMaintenanceAdapter(@NonNull OrderListOfMaintenancePresenter presenter,
                                @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        long timeline = mDatas.get(position).getTimeline();
        // The order date is formatted as year-month-day hour:minute through FORMAT_Y_M_D_H_M, and
        // the text_order_date string is put in front of it.
        String orderTime = DateUtil.stamp2TimeStr(timeline, DateUtil.FORMAT_Y_M_D_H_M);
        if (!TextUtils.isEmpty(orderTime)) {
            TextView tvOrderDate = (TextView) holder.getView(R.id.tvOrderDate);
            orderTime = mContext.getResources().getString(R.string.text_order_date) + orderTime;
            tvOrderDate.setText(orderTime);
        }

        String orderId = mDatas.get(position).getId();
        if (!TextUtils.isEmpty(orderId)) {
            TextView tvOrderNumber = (TextView) holder.getView(R.id.tvOrderNumber);
            tvOrderNumber.setText(orderId);
        }

        String shop = mDatas.get(position).getShop();
        if (!TextUtils.isEmpty(shop)) {
            TextView tvStoreService = (TextView) holder.getView(R.id.tvStoreService);
            tvStoreService.setText(shop);
        }

        long thedate = mDatas.get(position).getThedate();
        // The appointment time uses DateUtil's single-argument overload, so its format is whatever
        // that overload's default is.
        String appointmentTime = DateUtil.stamp2TimeStr(thedate);
        if (!TextUtils.isEmpty(appointmentTime)) {
            TextView tvAppointmentTime = (TextView) holder.getView(R.id.tvAppointmentTime);
            tvAppointmentTime.setText(appointmentTime);
        }

        int color;
        int status = mDatas.get(position).getStatus();
        // The color is chosen in order: status 4 gives goldDrop, then 2 or 3 give txtColor, and
        // any other code gives scarlet. The label text itself comes from OrderStatusHelper.
        if (status == 4) {
            color = mContext.getResources().getColor(R.color.goldDrop);
        } else if (status == 2 || status == 3) {
            color = mContext.getResources().getColor(R.color.txtColor);
        } else {
            color = mContext.getResources().getColor(R.color.scarlet);
        }
        TextView tvOrderStatus = (TextView) holder.getView(R.id.tvOrderStatus);
        tvOrderStatus.setText(OrderStatusHelper.getStatusStr(status));
        tvOrderStatus.setTextColor(color);

        String fee = mDatas.get(position).getFee();
        if (!TextUtils.isEmpty(fee)) {
            TextView tvDisbursements = (TextView) holder.getView(R.id.tvDisbursements);
            fee = "¥" + fee;
            tvDisbursements.setText(fee);
        }

        // A null or empty fee or received value counts as 0, since Float.valueOf would throw on it
        // and the display above treats an empty fee as allowed.
        float f = TextUtils.isEmpty(mDatas.get(position).getFee()) ? 0f : Float.valueOf(mDatas.get(position).getFee());
        float rec = TextUtils.isEmpty(mDatas.get(position).getReceived()) ? 0f : Float.valueOf(mDatas.get(position).getReceived());
        // For example, a fee of "80" with nothing received gives 80, and a fee of "80" with "80"
        // received gives 0.
        final float money = f - rec;

        TextView tvImmediatePayment = (TextView) holder.getView(R.id.tvImmediatePayment);
        // Both conditions must hold for the button to show, so a status of 4 hides it even when
        // the amount is positive, and a zero or negative amount hides it for any status.
        if (money > 0 && status != 4) {
            tvImmediatePayment.setVisibility(View.VISIBLE);
        } else {
            tvImmediatePayment.setVisibility(View.GONE);
        }
        // The handler parses the fee and received values again from the current record, then sends
        // the id and the amount as a string, such as "80.0" for 80. It skips the call when the id
        // is empty or the amount is exactly zero.
        tvImmediatePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId = mDatas.get(position).getId();
                float f = TextUtils.isEmpty(mDatas.get(position).getFee()) ? 0f : Float.valueOf(mDatas.get(position).getFee());
                float rec = TextUtils.isEmpty(mDatas.get(position).getReceived()) ? 0f : Float.valueOf(mDatas.get(position).getReceived());
                final float money = f - rec;
                if (!TextUtils.isEmpty(orderId) && money != 0) {
                    mPresenter.clickItmediatePayment(orderId, String.valueOf(money));
                }
            }
        });

        // The row tap forwards only a non-empty order id to the presenter.
        holder.getView(R.id.llOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = mDatas.get(position).getId();
                if (!TextUtils.isEmpty(id)) {
                    mPresenter.clickOrderItem(id);
                }
            }
        });
    }
}
