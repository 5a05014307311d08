/*
 * Binds the ServiceItemsInfo lines of a cosmetic order's detail view. Each row shows the service
 * title, the fee and the first product's name. Only the last row shows the actual-payment footer,
 * read from that last row's own record. No click handling is set up here.
 */
package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.ServiceItemProductsInfo;
import com.norvinix.carmaster.model.entity.ServiceItemsInfo;
import com.norvinix.carmaster.presenter.order.OrderOfCosmeticDetailsPresenter;

import java.util.List;

public class OrderOfCosmeticDetailsAdapter extends AbsAdapter<OrderOfCosmeticDetailsPresenter, ServiceItemsInfo> {

    public OrderOfCosmeticDetailsAdapter(@NonNull OrderOfCosmeticDetailsPresenter presenter,
                                @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        LinearLayout llActualPayment = (LinearLayout) holder.getView(R.id.llActualPayment);
        // Only the last position shows the footer. With three items, positions 0 and 1 hide it and
        // position 2 shows it.
        if (position < mDatas.size() - 1) {
            llActualPayment.setVisibility(View.GONE);
        } else {
            llActualPayment.setVisibility(View.VISIBLE);

            String actualPayment = mDatas.get(position).getActualPayment();
            TextView tvActualPayment = (TextView) holder.getView(R.id.tvActualPayment);
            if (!TextUtils.isEmpty(actualPayment)) {
                tvActualPayment.setText("¥" + actualPayment);
            } else {
                // An empty actual-payment value is shown as "¥0".
                tvActualPayment.setText("¥0");
            }

            TextView tvOutOfPocketUbTips = (TextView) holder.getView(R.id.tvOutOfPocketUbTips);
            tvOutOfPocketUbTips.setText("");
        }

        // The same tvMoney view is set again from the fee further down, which replaces this text.
        String item = mDatas.get(position).getItem();
        if (!TextUtils.isEmpty(item)) {
            TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
            tvMoney.setText(item);
        }

        List<ServiceItemProductsInfo> products = mDatas.get(position).getProducts();
        TextView tvNumber = (TextView) holder.getView(R.id.tvNumber);
        TextView tvProduct = (TextView) holder.getView(R.id.tvProduct);
        // The products list must be non-null here. Only the first product's name is shown, and the
        // number text is cleared in every branch.
        if (!products.isEmpty()) {
            String product = products.get(0).getProduct();
            if (!TextUtils.isEmpty(product)) {
                tvProduct.setText(product);
            }
            String number = products.get(0).getNumber();
            if (!TextUtils.isEmpty(number)) {
                tvNumber.setText("");
            } else {
                tvNumber.setText("");
            }
        } else {
            tvNumber.setText("");
            tvProduct.setText("");
        }

        // The fee must be a non-null numeric string, since parseFloat is called without a check.
        // The float is then turned back into text, so a fee of "30" shows as "¥30.0". That text is
        // never empty, so the check below always passes.
        float money = Float.parseFloat(mDatas.get(position).getFee());
        String mon = money + "";
        if (!TextUtils.isEmpty(mon)) {
            TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
            tvMoney.setText("¥" + mon);
        }

        String title = mDatas.get(position).getTitle();
        if (!TextUtils.isEmpty(title)) {
            TextView tvServiceName = (TextView) holder.getView(R.id.tvServiceName);
            tvServiceName.setText(title);
        }
    }
}
