/*
 * Lists CarModelInfo titles with no letter headers and highlights one row. A tap highlights the
 * row and passes that entry's id to the presenter's clickCarModelItem.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.presenter.app.CarModelPresenter;

public class CarModelAdapter extends AbsAdapter<CarModelPresenter, CarModelInfo> {
    /**
     * Position of the tapped row, drawn in the highlight colour, or -1 until the first tap.
     */
    private int pitchOnId = -1;

    public CarModelAdapter(@NonNull CarModelPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final AbsViewHolder holder, final int position) {
        final TextView tvAlpha = (TextView) holder.getView(R.id.tvAlpha);
        final TextView tvName = (TextView) holder.getView(R.id.tvName);
        View rlCarModel = holder.getView(R.id.rlCarModel);
        tvName.setText(mDatas.get(position).getTitle());
        if (pitchOnId == position) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.goldDrop));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.txtColor));
        }
        rlCarModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full refresh repaints the previously highlighted row in the normal colour,
                // since only its position is remembered, not its view.
                pitchOnId = position;
                notifyDataSetChanged();
                // The id is read from the current data at tap time.
                int id = mDatas.get(position).getId();
                mPresenter.clickCarModelItem(id);
            }
        });
        // The layout's letter header is always hidden in this list.
        tvAlpha.setVisibility(View.GONE);
        tvName.setText(mDatas.get(position).getTitle());
    }

}
