/*
 * Invoice list screen on the list base activity: it supplies the layout, a vertical layout
 * manager, the adapter and the presenter, passes the presenter's invoice list to the adapter, and
 * asks for confirmation before a delete. The presenter starts a deletion by calling
 * showDeleteInvoiceDialog, and only the positive button calls back deleteInvoice.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.InvoiceCenterAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.presenter.user.InvoiceCenterPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.user.IInvoiceCenterView;
import com.norvinix.carmaster.ui.widget.AlertDialogFragment;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 发票界面
 *
 */
public class InvoiceCenterActivity extends BaseListActivity<InvoiceCenterPresenter> implements IInvoiceCenterView {

    /**
     * Stored by getAdapter so setInvoiceInfoList can reach it; null until the base class asks for
     * the adapter.
     */
    private InvoiceCenterAdapter mInvoiceAdapter;

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("发票信息", "", true);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        mInvoiceAdapter = new InvoiceCenterAdapter(mPresenter, R.layout.item_invoice_info);
        return mInvoiceAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InvoiceCenterPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_center;
    }

    @Override
    public void setInvoiceInfoList(List<InvoiceInfo> invoiceInfoList) {
        // Unlike the coupon screen there is no empty-list check here: the list, null included,
        // goes straight to the adapter.
        mInvoiceAdapter.setDatas(invoiceInfoList);
    }

    @Override
    public void showDeleteInvoiceDialog(String tips) {
        // Only the positive-button callback is set, so closing the dialog any other way makes no
        // call to the presenter; the tag delete names the dialog in the fragment manager.
        AlertDialogFragment.getInstance(tips)
                .setOnSimpleDialogClickListener(new AlertDialogFragment.OnSimpleDialogClickListener() {
                    @Override
                    public void onPositiveButtonClickListener() {
                        // deleteInvoice takes no argument, so the invoice deleted is whichever one
                        // the presenter is holding.
                        mPresenter.deleteInvoice();
                    }
                }).show(getSupportFragmentManager(), "delete");
    }

    @OnClick(R.id.llAddInvoice)
    void onAddInvoiceClick() {
        mPresenter.clickAddInvoice();
    }
}
