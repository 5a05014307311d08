/*
 * Lists the product options for one slot as a single-choice list. Tapping a product clears the
 * previously tapped one, marks the tapped one selected, tells the presenter its position and
 * redraws every row. mLastClickItemIndex tracks the row to clear and is -1 when there is none.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.ServiceProduct;
import com.norvinix.carmaster.presenter.order.SelectProductPresenter;

public class SelectProductAdapter extends AbsAdapter<SelectProductPresenter, ServiceProduct> {
    private int mLastClickItemIndex = -1;

    public SelectProductAdapter(@NonNull SelectProductPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        ServiceProduct serviceProduct = mDatas.get(position);
        TextView tvProductName = holder.getView(R.id.tvProductName);
        tvProductName.setText(serviceProduct.getFullTitle());
        if (serviceProduct.isSelected()) {//选中状态
            tvProductName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_circle_selected, 0, 0, 0);
        } else {//未选中状态
            tvProductName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_circle_unselected, 0, 0, 0);
        }
        tvProductName.setOnClickListener(new View.OnClickListener() {//选择产品
            @Override
            public void onClick(View v) {
                // Unlike the coupon list, tapping the selected row again keeps it selected, since
                // it is cleared and then set again.
                if (mLastClickItemIndex >= 0) {//之前没有选中项时无需取消
                    mDatas.get(mLastClickItemIndex).setSelected(false);
                }
                mDatas.get(position).setSelected(true);
                mPresenter.selectedProduct(position);
                mLastClickItemIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Lets the caller point at a preselected product, so the first tap clears it rather than
     * leaving two rows selected.
     */
    public void setLastClickItemIndex(int lastClickItemIndex) {
        this.mLastClickItemIndex = lastClickItemIndex;
    }
}
