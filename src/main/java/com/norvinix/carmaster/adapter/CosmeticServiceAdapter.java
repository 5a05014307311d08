/*
 * Binds store rows from StoreInfo items: name, address, star score, thumbnail, distance and lowest
 * price, with a header view shown above the first row only. Text and image fields are filled only
 * when their strings are non-empty, while the header and distance views are shown or hidden on
 * every bind. A row click passes the row's position to the presenter's clickStoreItem.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.presenter.cosmetic.CosmeticServicePresenter;
import com.norvinix.carmaster.ui.widget.CustomScore;

import java.text.DecimalFormat;

//美容门店列表adapter
public class CosmeticServiceAdapter extends AbsAdapter<CosmeticServicePresenter, StoreInfo> {

    /**
     * 保留小数点后一位
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.0");

    public CosmeticServiceAdapter(@NonNull CosmeticServicePresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        StoreInfo storeInfo = mDatas.get(position);
        // The header is toggled both ways because rows are recycled, and a view bound at position
        // 0 may later be rebound at another position.
        if (position == 0) {
            holder.getView(R.id.headOilStation).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.headOilStation).setVisibility(View.GONE);
        }
        //门店名称
        String title = storeInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            TextView tvStoreName = holder.getView(R.id.tvStoreName);
            tvStoreName.setText(title);
        }
        //详细地址
        String address = storeInfo.getAddress();
        if (!TextUtils.isEmpty(address)) {
            TextView tvStoreAddress = holder.getView(R.id.tvStoreAddress);
            tvStoreAddress.setText(address);
        }
        //评分
        String star = storeInfo.getStar();
        // Float.valueOf throws NumberFormatException for a non-numeric star string.
        if (!TextUtils.isEmpty(star)) {
            CustomScore customScore = holder.getView(R.id.customScore);
            // The star string is parsed as a decimal number, so both "4" and "4.5" work.
            float grade = Float.valueOf(star);
            customScore.setStar(grade);
        }
        //门店缩略图
        String picture = storeInfo.getShrink_img();
        if (!TextUtils.isEmpty(picture)) {
            ImageView ivStorePicture = holder.getView(R.id.ivStorePicture);
            // Glide shows ic_default_pic while the thumbnail loads and also when loading fails.
            Glide.with(mContext)
                    .load(picture)
                    .placeholder(R.mipmap.ic_default_pic)
                    .error(R.mipmap.ic_default_pic)
                    .into(ivStorePicture);
        }
        //距离
        TextView tvDistance = holder.getView(R.id.tvDistance);
        float distance = storeInfo.getDistance();
        // An exact distance of 0 hides the label; any other value is rounded to one decimal by
        // mDecimalFormat, e.g. 3.46 becomes "3.5km" and 0.04 becomes "0.0km".
        if (distance != 0.0) {
            String distanceStr = mDecimalFormat.format(distance) + "km";
            tvDistance.setText(distanceStr);
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the bind-time position, not the StoreInfo itself.
                mPresenter.clickStoreItem(position);
            }
        });
        //最低价格
        String lowest_price = mDatas.get(position).getLowest_price();
        if (!TextUtils.isEmpty(lowest_price)) {
            TextView tvPrice = holder.getView(R.id.tvPrice);
            // The lowest price is prefixed with ¥, e.g. "99" shows as "¥99".
            tvPrice.setText("¥" + lowest_price);
        }

    }
}
