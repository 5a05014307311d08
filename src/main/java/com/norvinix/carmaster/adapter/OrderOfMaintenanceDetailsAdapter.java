/*
 * Binds each maintenance service item of an order to a row showing its service name, fee, and
 * first product with its quantity, and on the final row only, a payment summary. Every value is
 * read by position from the adapter's shared list mDatas, and empty strings are replaced by blank
 * text or zero defaults.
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
import com.norvinix.carmaster.presenter.order.OrderOfMaintenanceDetailsPresenter;

import java.util.List;

public class OrderOfMaintenanceDetailsAdapter extends AbsAdapter<OrderOfMaintenanceDetailsPresenter, ServiceItemsInfo> {

    public OrderOfMaintenanceDetailsAdapter(@NonNull OrderOfMaintenanceDetailsPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so every position uses the same layout.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final AbsViewHolder holder, final int position) {
        LinearLayout llActualPayment;
        llActualPayment = holder.getView(R.id.llActualPayment);
        // The summary belongs to the whole list, so it is hidden on all rows but the last. With
        // three items, positions 0 and 1 hide it and position 2 shows it. Hiding it explicitly
        // keeps a reused row from still showing a summary it displayed earlier.
        if (position < mDatas.size() - 1) {//只有最后一项才显示
            llActualPayment.setVisibility(View.GONE);
        } else {//只有最后一项才显示
            llActualPayment.setVisibility(View.VISIBLE);
            String actualPayment = mDatas.get(position).getActualPayment();//实付
            TextView tvActualPayment = holder.getView(R.id.tvActualPayment);
            // An empty actual payment falls back to "¥0", and an empty maintenance amount falls
            // back to "0", so the summary never shows a blank amount.
            if (!TextUtils.isEmpty(actualPayment)) {
                tvActualPayment.setText("¥" + actualPayment);
            } else {
                tvActualPayment.setText("¥0");
            }
            String outOfPocketUb = mDatas.get(position).getOutOfPocketUb();//走保养金额
            TextView tvOutOfPocketUb = holder.getView(R.id.tvOutOfPocketUb);
            if (!TextUtils.isEmpty(outOfPocketUb)) {
                tvOutOfPocketUb.setText("" + outOfPocketUb);
            } else {
                tvOutOfPocketUb.setText("0");
            }
        }
        String item = mDatas.get(position).getItem();//付款项目
        if (!TextUtils.isEmpty(item)) {
            TextView tvMoney = holder.getView(R.id.tvMoney);
            tvMoney.setText(item);
        }

        List<ServiceItemProductsInfo> products = mDatas.get(position).getProducts();//产品规格
        TextView tvNumber = holder.getView(R.id.tvNumber);
        TextView tvProduct = holder.getView(R.id.tvProduct);
        // Only the first product of the list is shown. The list must be non-null, since isEmpty is
        // called on it directly. When there are no products, both labels are cleared.
        if (!products.isEmpty()) {
            String product = products.get(0).getProduct();
            if (!TextUtils.isEmpty(product)) {
                tvProduct.setText(product);
            }
            String number = products.get(0).getNumber();
            if (!TextUtils.isEmpty(number)) {
                tvNumber.setText("×" + number);
            } else {
                tvNumber.setText("");
            }
        } else {
            tvNumber.setText("");
            tvProduct.setText("");
        }
        // The fee string is parsed as a float and printed back, so "120" displays as "¥120.0". A
        // null or non-numeric fee makes parseFloat throw.
        float money = Float.parseFloat(mDatas.get(position).getFee());//服务金额
        String mon = money + "";
        if (!TextUtils.isEmpty(mon)) {
            TextView tvMoney = holder.getView(R.id.tvMoney);
            tvMoney.setText("¥" + mon);
        }

        String title = mDatas.get(position).getTitle();//服务名称
        if (!TextUtils.isEmpty(title)) {
            TextView tvServiceName = holder.getView(R.id.tvServiceName);
            tvServiceName.setText(title);
        }

    }
}
