/*
 * Shows stores as a single-choice list: one tap marks a store and reports it to the presenter. The
 * selected state lives on each StoreInfo, so rebinding always draws the right check icon. The
 * adapter also remembers the last tapped index, so a new tap can clear only the previous row
 * before marking the new one.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.presenter.order.AppointmentStoreListPresenter;

public class AppointmentStoreAdapter extends AbsAdapter<AppointmentStoreListPresenter, StoreInfo> {
    /**
     * Position of the store marked by the last tap, or -1 before any tap.
     */
    private int mLastClickItemIndex = -1;

    public AppointmentStoreAdapter(@NonNull AppointmentStoreListPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final AbsViewHolder holder, final int position) {
        final StoreInfo storeInfo = mDatas.get(position);
        ImageView ivChecked = (ImageView) holder.getView(R.id.ivChecked);
        TextView tvShopName = (TextView) holder.getView(R.id.tvShopName);
        TextView tvShopAddress = (TextView) holder.getView(R.id.tvShopAddress);
        // The icon follows the data flag rather than the view, so a recycled row never keeps
        // another store's check mark.
        if (storeInfo.isSelected()) {
            ivChecked.setImageResource(R.mipmap.ic_circle_selected);
        } else {
            ivChecked.setImageResource(R.mipmap.ic_circle_unselected);
        }
        tvShopName.setText(storeInfo.getTitle());
        tvShopAddress.setText(storeInfo.getAddress());
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //  上一次点中了某一项
                if (mLastClickItemIndex != -1) {
                    // Clearing and redrawing the previous row keeps at most one store marked; for
                    // example, tapping row 2 and then row 5 unmarks and refreshes row 2 before row
                    // 5 is marked.
                    mDatas.get(mLastClickItemIndex).setSelected(false);
                    notifyItemChanged(mLastClickItemIndex);
                }

                //  点中的这一项
                StoreInfo storeInfo=mDatas.get(position);
                // The presenter receives the store before its flag is set and its row is redrawn.
                mPresenter.selectStore(storeInfo);
                storeInfo.setSelected(true);
                notifyItemChanged(position);

                //  保存位置
                mLastClickItemIndex = position;

            }
        });
    }
}
