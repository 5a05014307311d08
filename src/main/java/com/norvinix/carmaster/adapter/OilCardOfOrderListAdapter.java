/*
 * Binds oil-card OrderInfo records into order-list rows and sends pay and row taps to the
 * presenter. Each row shows the order time, the order id, the fee and the product name. It also
 * shows a status label built from the status, paid and send fields. The product name gets a suffix
 * chosen by is_new. A pay button appears only for unpaid orders, and the operation button is given
 * a listener that does nothing.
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
import com.norvinix.carmaster.presenter.order.OrderListOfOilCardPresenter;
import com.norvinix.carmaster.utils.DateUtil;

public class OilCardOfOrderListAdapter extends AbsAdapter<OrderListOfOilCardPresenter, OrderInfo> {

    public OilCardOfOrderListAdapter(@NonNull OrderListOfOilCardPresenter presenter,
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
        // The timestamp is formatted with DateUtil's FORMAT_Y_M_D_H_M pattern, and the label then
        // puts the text_order_date string in front of it.
        String orderTime = DateUtil.stamp2TimeStr(timeline, DateUtil.FORMAT_Y_M_D_H_M);
        if (!TextUtils.isEmpty(orderTime)) {
            TextView tvOrderDate = (TextView) holder.getView(R.id.tvOrderDate);
            tvOrderDate.setText(mContext.getResources().getString(R.string.text_order_date) + orderTime);
        }

        // Declared final so that the row click listener at the end of this method can capture it.
        final String orderId = mDatas.get(position).getId();
        if (!TextUtils.isEmpty(orderId)) {
            TextView tvOrderNumber = (TextView) holder.getView(R.id.tvOrderNumber);
            tvOrderNumber.setText(orderId);
        }

        TextView tvOperation = (TextView) holder.getView(R.id.tvOperation);
        TextView tvImmediatePayment = (TextView) holder.getView(R.id.tvImmediatePayment);

        String state;
        int status = mDatas.get(position).getStatus();
        final int send = mDatas.get(position).getSend();
        final int paid = mDatas.get(position).getPaid();

        // The checks run in a fixed order. Status 3 gives the completed label whatever paid and
        // send hold. Otherwise paid 1 with send 1 gives the shipped label, and paid 1 with any
        // other send gives the awaiting-shipment label. Any paid value other than 1 gives the
        // unpaid label, and this is the only branch that shows the pay button. For example, status
        // 2, paid 1 and send 0 give "待发货" with the button hidden.
        if (status == 3) {
            state = "已完成";
            tvImmediatePayment.setVisibility(View.GONE);
        } else {
            if (paid == 1) {
                if (send == 1) {
                    state = "已发货";
                    tvImmediatePayment.setVisibility(View.GONE);
                } else {
                    state = "待发货";
                    tvImmediatePayment.setVisibility(View.GONE);
                }
            } else {
                state = "未付款";
                tvImmediatePayment.setVisibility(View.VISIBLE);
            }
        }
        // The listener is attached on every bind, even while the button is gone, and it reads the
        // order id from mDatas only when the button is clicked.
        tvImmediatePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderId = mDatas.get(position).getId();
                mPresenter.clickImmediatePayment(orderId);
            }
        });

        TextView tvOrderStatus = (TextView) holder.getView(R.id.tvOrderStatus);
        tvOrderStatus.setText(state);

        String fee = mDatas.get(position).getFee();
        if (!TextUtils.isEmpty(fee)) {
            TextView tvDisbursements = (TextView) holder.getView(R.id.tvDisbursements);
            // The fee string is shown as received, after a yen sign, and is never parsed.
            tvDisbursements.setText("¥" + fee);
        }

        String productName = mDatas.get(position).getProduct_name();
        final int is_new = mDatas.get(position).getIs_new();
        if (!TextUtils.isEmpty(productName)) {
            // An is_new of 1 adds the card-opening suffix and 0 adds the top-up suffix; any other
            // value leaves the product name without a suffix.
            if (is_new == 1) {
                productName = productName + "（开卡）";
            } else if (is_new == 0) {
                productName = productName + "（充值）";
            }
            TextView tvProductName = (TextView) holder.getView(R.id.tvProductName);
            tvProductName.setText(productName);
        }

        tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.getView(R.id.llOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderInfo orderInfo = mDatas.get(position);
                // The null check uses the id captured at bind time, while the record handed to the
                // presenter is read from mDatas at click time. An empty but non-null id still
                // passes the check.
                if (orderId != null) {
                    mPresenter.clickOrderItem(orderInfo);
                }
            }
        });
    }
}
