/*
 * Backs the add/edit invoice form. loadData reads an InvoiceOperateActivityData extra to pick the
 * mode and, when an invoice is supplied, pre-fills the form. clickEnsure sends the form's
 * InvoiceInfo to the create or the update endpoint. Both requests copy the same ten fields, and
 * the update also sends the id. On success the presenter posts ERefreshInvoiceList so the invoice
 * list reloads, then closes the screen; on failure it shows the server message.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.CreateInvoiceParams;
import com.norvinix.carmaster.model.api.params.EditInvoiceParams;
import com.norvinix.carmaster.model.api.user.CreateInvoiceUseCase;
import com.norvinix.carmaster.model.api.user.EditInvoiceUseCase;
import com.norvinix.carmaster.model.component.InvoiceOperateActivityData;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ERefreshInvoiceList;
import com.norvinix.carmaster.ui.view.user.IInvoiceOperateView;

import java.io.Serializable;

/**
 * 发票操作
 */
public class InvoiceOperatePresenter extends BaseActivityPresenter<IInvoiceOperateView>
        implements IInvoiceOperatePresenter {

    private CreateInvoiceUseCase mCreateInvoiceUseCase;
    private EditInvoiceUseCase mEditInvoiceUseCase;
    /**
     * Stays true when the screen opens without an extra, so clickEnsure then creates a new
     * invoice.
     */
    private boolean mIsAdd = true;

    public InvoiceOperatePresenter(Context context, IInvoiceOperateView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        Serializable extra = getExtraData();
        if (extra != null) {
            InvoiceOperateActivityData activityData = (InvoiceOperateActivityData) extra;
            mIsAdd = activityData.isAdd();
            InvoiceInfo invoiceInfo = activityData.getInvoiceInfo();
            // In add mode the extra carries a null invoice, which leaves the form empty.
            if (invoiceInfo != null) {
                mView.initViewInfo(invoiceInfo);
            }
        }
    }

    @Override
    public void clickEnsure(InvoiceInfo invoiceInfo) {
        mView.showProgressDialog();
        // The mode fixed in loadData alone chooses the endpoint; the invoice content does not
        // affect it.
        if (mIsAdd) {
            executeCreateInvoice(invoiceInfo);
        } else {
            executeEditInvoice(invoiceInfo);
        }
    }

    private void executeCreateInvoice(InvoiceInfo invoiceInfo) {
        mView.showProgressDialog();
        CreateInvoiceParams params = new CreateInvoiceParams("/u/invoice/create");
        // Unlike the update request, no id is sent here.
        params.setType(invoiceInfo.getType());
        params.setTitle(invoiceInfo.getTitle());
        params.setTax_no(invoiceInfo.getTax_no());
        params.setBank(invoiceInfo.getBank());
        params.setBank_account(invoiceInfo.getBank_account());
        params.setCompany_cell(invoiceInfo.getCompany_cell());
        params.setCompany_address(invoiceInfo.getCompany_address());
        params.setCnee_name(invoiceInfo.getCnee_name());
        params.setCnee_address(invoiceInfo.getCnee_address());
        params.setCnee_cell(invoiceInfo.getCnee_cell());
        mCreateInvoiceUseCase = new CreateInvoiceUseCase(params);
        mCreateInvoiceUseCase.execute(new NetRequestCallback<ObjEntity>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int tipType = 2;
                // A 404 result code gives tip type 1; other failures use type 2.
                if (errBundle.getRecode() == 404) {
                    tipType = 1;
                }
                mView.showTips(errBundle.getMsg(), tipType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.dismissProgressDialog();
                // The refresh event is posted before finish so the list screen reloads while this
                // screen closes.
                sendNormalEvent(new ERefreshInvoiceList());
                mView.finish();
            }
        });
    }

    private void executeEditInvoice(InvoiceInfo invoiceInfo) {
        EditInvoiceParams params = new EditInvoiceParams("/u/invoice/update");
        // The id is the only field naming the record to update, so the InvoiceInfo from the view
        // must still carry it.
        params.setId(invoiceInfo.getId());
        params.setType(invoiceInfo.getType());
        params.setTitle(invoiceInfo.getTitle());
        params.setTax_no(invoiceInfo.getTax_no());
        params.setBank(invoiceInfo.getBank());
        params.setBank_account(invoiceInfo.getBank_account());
        params.setCompany_cell(invoiceInfo.getCompany_cell());
        params.setCompany_address(invoiceInfo.getCompany_address());
        params.setCnee_name(invoiceInfo.getCnee_name());
        params.setCnee_address(invoiceInfo.getCnee_address());
        params.setCnee_cell(invoiceInfo.getCnee_cell());
        mEditInvoiceUseCase = new EditInvoiceUseCase(params);
        mEditInvoiceUseCase.execute(new NetRequestCallback<ObjEntity>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int tipType = 2;
                if (errBundle.getRecode() == 404) {
                    tipType = 1;
                }
                mView.showTips(errBundle.getMsg(), tipType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.dismissProgressDialog();
                // Same refresh-then-close sequence as in the create path.
                sendNormalEvent(new ERefreshInvoiceList());
                mView.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the use case that clickEnsure actually created is unsubscribed; the other field
        // stays null.
        if (mCreateInvoiceUseCase != null) {
            mCreateInvoiceUseCase.unSubscriber();
        }
        if (mEditInvoiceUseCase != null) {
            mEditInvoiceUseCase.unSubscriber();
        }
    }
}
