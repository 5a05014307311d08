/*
 * Binds a list of StoreInfo records into rows of a nearby-store list and forwards row taps to the
 * presenter. The records (mDatas), the context and the presenter all come from the AbsAdapter
 * base. Each bind fills the store name, address, star rating, thumbnail and distance from one
 * record. Only the row at position 0 shows the headOilStation header.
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
import com.norvinix.carmaster.presenter.store.NearbyStorePresenter;
import com.norvinix.carmaster.ui.widget.CustomScore;

import java.text.DecimalFormat;

public class NearbyStoreAdapter extends AbsAdapter<NearbyStorePresenter, StoreInfo> {

    /**
     * Formats distances with at least one integer digit and exactly one decimal place, so 3.456
     * becomes "3.5" and 0.04 becomes "0.0".
     */
    private DecimalFormat mDecimalFormat;

    public NearbyStoreAdapter(@NonNull NearbyStorePresenter presenter,
                              @NonNull int... layoutId) {
        super(presenter, layoutId);

        mDecimalFormat = new DecimalFormat("#0.0");
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 0, so all rows are bound the same way in onBindViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(final AbsViewHolder holder, final int position) {
        final StoreInfo storeInfo = mDatas.get(position);
        // The header is set both visible and gone because row views are recycled; a view first
        // bound at position 0 and reused further down must hide the header again.
        if (position == 0) {
            holder.getView(R.id.headOilStation).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.headOilStation).setVisibility(View.GONE);
        }

        String title = storeInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            TextView tvStoreName = (TextView) holder.getView(R.id.tvStoreName);
            tvStoreName.setText(title);
        }

        String address = storeInfo.getAddress();
        if (!TextUtils.isEmpty(address)) {
            TextView tvStoreAddress = (TextView) holder.getView(R.id.tvStoreAddress);
            tvStoreAddress.setText(address);
        }

        String star = storeInfo.getStar();
        if (!TextUtils.isEmpty(star)) {
            CustomScore customScore = (CustomScore) holder.getView(R.id.customScore);
            // The star string is parsed as a decimal number, so both "4" and "4.5" work.
            float grade = Float.valueOf(star);
            customScore.setStar(grade);
        }

        String picture = storeInfo.getShrink_img();
        if (!TextUtils.isEmpty(picture)) {
            ImageView ivStorePicture = (ImageView) holder.getView(R.id.ivStorePicture);
            // Glide shows ic_default_pic while the image loads and again if the load fails.
            Glide.with(mContext)
                    .load(picture)
                    .placeholder(R.mipmap.ic_default_pic)
                    .error(R.mipmap.ic_default_pic)
                    .into(ivStorePicture);
        }

        TextView tvDistance = (TextView) holder.getView(R.id.tvDistance);
        float distance = storeInfo.getDistance();
        // A distance of exactly 0 hides the label instead of showing "0.0km"; a distance of 1.26,
        // for example, shows "1.3km".
        if (distance != 0) {
            String distanceStr = mDecimalFormat.format(distance) + "km";
            tvDistance.setText(distanceStr);
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }

        // The listener looks up mDatas at click time with the captured position, so it passes
        // whatever record sits at that index when the row is tapped.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickStoreItem(mDatas.get(position));
            }
        });
    }
}
