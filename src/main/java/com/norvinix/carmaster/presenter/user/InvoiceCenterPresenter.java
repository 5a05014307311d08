/*
 * Drives the invoice picker screen. loadData reads the previously chosen invoice from the launch
 * extra and fetches the user's invoice list. It marks the matching entry as selected and puts a
 * synthetic "不需要发票" entry first before handing the list to the view. Picking an entry posts
 * EPlaceOrderSelectInvoice and closes the screen. Add and edit open the invoice operate screen,
 * and an ERefreshInvoiceList event triggers a reload here. Deleting takes two steps:
 * clickDeleteInvoice remembers the target and asks for confirmation, then deleteInvoice sends the
 * request and removes the entry locally on success.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.DeleteInvoiceParams;
import com.norvinix.carmaster.model.api.params.GetInvoiceListParams;
import com.norvinix.carmaster.model.api.user.DeleteInvoiceUseCase;
import com.norvinix.carmaster.model.api.user.GetInvoiceListUseCase;
import com.norvinix.carmaster.model.component.InvoiceCenterActivityData;
import com.norvinix.carmaster.model.component.InvoiceOperateActivityData;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.InvoiceListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderSelectInvoice;
import com.norvinix.carmaster.rxbus.event.ERefreshInvoiceList;
import com.norvinix.carmaster.ui.view.user.IInvoiceCenterView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发票中心
 */
public class InvoiceCenterPresenter extends BaseActivityPresenter<IInvoiceCenterView>
        implements IInvoiceCenterPresenter {

    private GetInvoiceListUseCase mGetInvoiceListUseCase;
    private DeleteInvoiceUseCase mDeleteInvoiceUseCase;
    /**
     * List shown by the view, with the synthetic no-invoice entry at index 0. It is rebuilt by
     * each load and shrunk in place by a successful delete.
     */
    private List<InvoiceInfo> mInvoiceInfoList;
    /**
     * Entry awaiting deletion, set by clickDeleteInvoice and read by deleteInvoice once the user
     * confirms the dialog.
     */
    private InvoiceInfo mDeleteInvoice;
    /**
     * Invoice already chosen for the order; its id is matched against the loaded list to decide
     * which row starts selected.
     */
    private InvoiceInfo mSelectedInvoice;

    public InvoiceCenterPresenter(Context context, IInvoiceCenterView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // Starts as a blank InvoiceInfo; the extra may replace it with null, which skips the match
        // loop and selects the no-invoice entry.
        mSelectedInvoice = new InvoiceInfo();
        Serializable extra = getExtraData();
        if (extra != null) {
            InvoiceCenterActivityData activityData = (InvoiceCenterActivityData) extra;
            mSelectedInvoice = activityData.getInvoiceInfo();
        }
        executeLoadInvoiceList();
    }

    private void executeLoadInvoiceList() {
        GetInvoiceListParams params = new GetInvoiceListParams("/u/invoice/lists");
        int userId = AppSetting.getInstance().getInt("userId");
        // A stored userId of 0 counts as not logged in: only a tip is shown and no request is
        // sent.
        if (userId == 0) {
            mView.showTips("用户信息为空,请重新登录", 1);
        } else {
            params.setUser_id(userId);
            mGetInvoiceListUseCase = new GetInvoiceListUseCase(params);
            mGetInvoiceListUseCase.execute(new NetRequestCallback<ObjEntity<InvoiceListResult>>() {
                @Override
                public void onGetDataFail(ErrBundle errBundle) {
                    // The error view offers retry, which leads back here through
                    // onRetryClickListener.
                    mView.dismissProgressDialog();
                    mView.showErrView();
                }

                @Override
                public void onSuccess(ObjEntity<InvoiceListResult> invoiceListResultObjEntity) {
                    mView.dismissProgressDialog();
                    InvoiceListResult invoiceListResult = invoiceListResultObjEntity.getData();
                    // The server list is taken as is; a null list becomes empty so the add(0, ...)
                    // below still works.
                    mInvoiceInfoList = invoiceListResult.getList();
                    if (mInvoiceInfoList == null) {
                        mInvoiceInfoList = new ArrayList<>();
                    }
                    boolean isHasSelectedInvoice = false;
                    if (mSelectedInvoice != null && mInvoiceInfoList != null) {
                        for (InvoiceInfo invoiceInfo : mInvoiceInfoList) {
                            // Only the first entry whose id equals the selected one is marked. For
                            // example, selected id 7 and server ids [3, 7] mark the second entry,
                            // and the no-invoice entry stays unselected.
                            if (invoiceInfo.getId() == mSelectedInvoice.getId()) {
                                isHasSelectedInvoice = true;
                                invoiceInfo.setSelect(true);
                                break;
                            }
                        }
                    }
                    // 首项为“不需要发票”，没有匹配的已选发票时默认选中它
                    InvoiceInfo invoiceInfo = new InvoiceInfo();
                    invoiceInfo.setTitle("不需要发票");
                    if (!isHasSelectedInvoice) {
                        invoiceInfo.setSelect(true);
                    }
                    // Inserting at 0 shifts every server entry down by one position in the list
                    // the view gets.
                    mInvoiceInfoList.add(0, invoiceInfo);
                    mView.setInvoiceInfoList(mInvoiceInfoList);
                    mView.showContentView();
                }
            });
        }
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        mView.showLoadingView();
        executeLoadInvoiceList();
    }

    @Override
    public void selectInvoice(InvoiceInfo invoiceInfo) {
        // The chosen entry, which may be the synthetic no-invoice one, travels to the order screen
        // only through this event.
        sendNormalEvent(new EPlaceOrderSelectInvoice(invoiceInfo));
        mView.finish();
    }

    @Override
    public void clickAddInvoice() {
        // true means add mode with no invoice to pre-fill the form.
        ActivitySkipHelper.toInvoiceOperateActivity(mContext, new InvoiceOperateActivityData(true, null));
    }

    @Override
    public void clickEditInvoice(InvoiceInfo invoiceInfo) {
        // false means edit mode; the entry supplies the form values and the id for the update
        // request.
        ActivitySkipHelper.toInvoiceOperateActivity(mContext, new InvoiceOperateActivityData(false, invoiceInfo));
    }

    @Override
    public void clickDeleteInvoice(InvoiceInfo invoiceInfo) {
        mDeleteInvoice = invoiceInfo;
        // Nothing is sent yet; the request goes out only when the dialog's confirmation calls
        // deleteInvoice.
        mView.showDeleteInvoiceDialog("确定删除该发票吗?");
    }

    @Override
    public void deleteInvoice() {
        // Guards a confirmation that arrives without a prior clickDeleteInvoice.
        if (mDeleteInvoice == null) {
            mView.showTips("请选择要删除的发票", 1);
        } else {
            int userId = AppSetting.getInstance().getInt("userId");
            if (userId == 0) {
                mView.showTips("请重新登录", 1);
            } else {
                executeDeleteInvoice(userId, mDeleteInvoice);
            }
        }
    }

    /**
     * invoiceInfo is final because the success callback removes that same object from the list.
     */
    private void executeDeleteInvoice(int userId, final InvoiceInfo invoiceInfo) {
        mView.showProgressDialog();
        DeleteInvoiceParams params = new DeleteInvoiceParams("/u/invoice/delete");
        params.setId(invoiceInfo.getId());
        params.setUser_id(userId);
        mDeleteInvoiceUseCase = new DeleteInvoiceUseCase(params);
        mDeleteInvoiceUseCase.execute(new NetRequestCallback<ObjEntity>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int tipType = 2;
                // A 404 result code shows the message with tip type 1; every other failure uses
                // type 2.
                if (errBundle.getRecode() == 404) {
                    tipType = 1;
                }
                mView.showTips(errBundle.getMsg(), tipType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.dismissProgressDialog();
                // List.remove(Object) drops the first entry equal to the deleted one, and the view
                // then gets the same list again.
                mInvoiceInfoList.remove(invoiceInfo);
                mView.setInvoiceInfoList(mInvoiceInfoList);
            }
        });
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        if (event instanceof ERefreshInvoiceList) {
            // A refresh shows a progress dialog instead of the loading view; the load callbacks
            // dismiss it.
            mView.showProgressDialog();
            executeLoadInvoiceList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each field holds only the latest request, and a null field means that request was never
        // started.
        if (mGetInvoiceListUseCase != null) {
            mGetInvoiceListUseCase.unSubscriber();
        }
        if (mDeleteInvoiceUseCase != null) {
            mDeleteInvoiceUseCase.unSubscriber();
        }
    }
}
