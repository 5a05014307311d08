/*
 * Binds nearby oil station rows. The header view is shown only on the first row. Name and address
 * are set when non-empty, and the distance is shown with one decimal place and a "km" suffix, or
 * hidden when it is 0. A tap on a row hands that row's OilStationInfo to the presenter.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.OilStationInfo;
import com.norvinix.carmaster.presenter.oil.NearbyOilStationPresenter;

import java.text.DecimalFormat;

public class NearbyOilStationAdapter extends AbsAdapter<NearbyOilStationPresenter, OilStationInfo> {

    /**
     * For example, a distance of 0.46 prints "0.5" and 12 prints "12.0", and the leading 0 in the
     * pattern keeps "0.5" from being shown as ".5".
     */
    private DecimalFormat mDecimalFormat;

    public NearbyOilStationAdapter(@NonNull NearbyOilStationPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
        /** 距离数据格式化 保留一位小数 **/
        mDecimalFormat = new DecimalFormat("#0.0");
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        /** 获取当前行的类型数据 **/
        OilStationInfo oilStationInfo = mDatas.get(position);

        // The header is hidden on every other row, so a recycled first-row holder does not repeat
        // it further down.
        if (position == 0) {
            holder.getView(R.id.headOilStation).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.headOilStation).setVisibility(View.GONE);
        }

        /**
         * 获取油站名称
         */
        String name = oilStationInfo.getName();
        if (!TextUtils.isEmpty(name)) {
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            tvName.setText(name);
        }

        /**
         * 获取油站地址
         */
        String address = oilStationInfo.getAddress();
        if (!TextUtils.isEmpty(address)) {
            TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
            tvAddress.setText(address);
        }

        /**
         * 油站距离，为0时不显示
         */
        TextView tvDistance = (TextView) holder.getView(R.id.tvDistance);
        float distance = oilStationInfo.getDistance();
        // Only an exact zero hides the distance; negative values are formatted and shown.
        if (distance != 0) {
            String distanceStr = mDecimalFormat.format(distance) + "km";
            tvDistance.setText(distanceStr);
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }

        // The item is read from mDatas when the tap happens, using the position captured at bind
        // time.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((NearbyOilStationPresenter)mPresenter).clickOilStationItem(mDatas.get(position));
            }
        });
    }
}
