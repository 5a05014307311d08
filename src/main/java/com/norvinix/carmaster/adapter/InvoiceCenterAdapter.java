/*
 * Binds invoice-title rows from InvoiceInfo items. A user_id of 0 marks a row with no edit or
 * delete icons, and a non-zero user_id marks a row with both. A tips header appears above a
 * non-zero row only when the row before it has user_id 0, dividing the two groups. Tapping a row's
 * info area makes it the single selected row and reports it to the presenter's selectInvoice,
 * while the edit and delete icons report their row to clickEditInvoice and clickDeleteInvoice.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.presenter.user.InvoiceCenterPresenter;

public class InvoiceCenterAdapter extends AbsAdapter<InvoiceCenterPresenter, InvoiceInfo> {
    /**
     * Index of the last clicked row. Starts at 0.
     */
    private int mLastClickItemIndex;

    public InvoiceCenterAdapter(@NonNull InvoiceCenterPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        InvoiceInfo invoiceInfo = mDatas.get(position);
        TextView tvInvoiceInfoTips = holder.getView(R.id.tvInvoiceInfoTips); //抬头、我的发票信息提示
        TextView tvInvoiceTitle = holder.getView(R.id.tvInvoiceTitle); //发票标题
        ImageView ivEdit = holder.getView(R.id.ivEdit);
        ImageView ivDelete = holder.getView(R.id.ivDelete);

        //设置是否选中抬头
        if (invoiceInfo.isSelect()) {
            // The circle icon mirrors isSelect at bind time and is drawn on the left of the title.
            tvInvoiceTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_circle_selected, 0, 0, 0);
        } else {
            tvInvoiceTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_circle_unselected, 0, 0, 0);
        }

        tvInvoiceTitle.setText(invoiceInfo.getTitle());

        boolean currentNormalInvoice = invoiceInfo.getUser_id() != 0;
        // The first row has no predecessor, so it is treated as following a non-zero row and never
        // shows the header.
        boolean previousNormalInvoice = true;
        if (position > 0) {
            previousNormalInvoice = mDatas.get(position - 1).getUser_id() != 0;
        }
        if (invoiceInfo.getUser_id() == 0) {
            tvInvoiceInfoTips.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        } else {
            // E.g. user_ids [0, 0, 5, 7] show the header only at index 2, where a non-zero row
            // follows a zero row.
            if (currentNormalInvoice == previousNormalInvoice) {
                tvInvoiceInfoTips.setVisibility(View.GONE);
            } else {
                tvInvoiceInfoTips.setVisibility(View.VISIBLE);
            }
            ivEdit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        }

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the list at click time using the bind-time position.
                mPresenter.clickEditInvoice(mDatas.get(position));
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickDeleteInvoice(mDatas.get(position));
            }
        });

        holder.getView(R.id.llInvoiceInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every selection is cleared before the new row is set. This way only one
                // item stays selected when a different row is clicked.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelect(false);
                }
                mDatas.get(position).setSelect(true);
                mPresenter.selectInvoice(mDatas.get(position));
                // The index is updated after the presenter call to record the last clicked row.
                mLastClickItemIndex = position;
            }
        });
    }
}
