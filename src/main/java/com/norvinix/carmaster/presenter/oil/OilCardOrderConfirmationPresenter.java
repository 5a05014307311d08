/*
 * Creates an oil card order from the form data, then requests a payment signature for that order
 * and hands it to WeChat Pay or Alipay through PaymentHelper. A pay click sets mPayType and starts
 * this chain; the order id and fee from the create response are kept so that sign failures and
 * later EPayOrderResult events can open the pay result screen. An invoice chosen through an
 * EPlaceOrderSelectInvoice event is attached to the next create request. onDestroy unsubscribes
 * both use cases.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.oilcard.PutOilCardConfirmationUseCase;
import com.norvinix.carmaster.model.api.order.GetPaySignInfoUseCase;
import com.norvinix.carmaster.model.api.params.GetPaySignInfoParams;
import com.norvinix.carmaster.model.api.params.PutOilCardOrderConfirmationParams;
import com.norvinix.carmaster.model.component.InvoiceCenterActivityData;
import com.norvinix.carmaster.model.component.OilCardOrderConfirmationActivityData;
import com.norvinix.carmaster.model.component.PayResultActivityData;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationDataInfo;
import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationInfo;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderSelectInvoice;
import com.norvinix.carmaster.ui.view.oil.IOilCardOrderConfirmationView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.io.Serializable;

public class OilCardOrderConfirmationPresenter extends BaseActivityPresenter<IOilCardOrderConfirmationView> implements IOilCardOrderConfirmationPresenter {
    private PutOilCardConfirmationUseCase mPutOilCardConfirmationUseCase;
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;

    /**
     * Comes from the launch data and picks card_desc_id: 0 sends 2, and any other value sends 4.
     */
    private int mCardMode;

    /**
     * Filled only when the sign request starts, so an EPayOrderResult arriving before that opens
     * the result screen with null order id and fee.
     */
    private String mOrderId;
    private String mOrderFee;
    /**
     * 1 for WeChat and 2 for Alipay; it is set before the create call and then passed into
     * executeGetWeChatSignInfo as the final payType read by its callback.
     */
    private int mPayType;

    /**
     * Stays null until an invoice event arrives and is sent as it stands in the create params.
     */
    private InvoiceInfo mSelectInvoiceInfo;

    public OilCardOrderConfirmationPresenter(Context context, IOilCardOrderConfirmationView iView) {
        super(context, iView);
    }

    @Override
    protected void loadData() {
        Serializable extraData = getExtraData();
        // Without extra data the view gets no card mode or number, and mCardMode stays 0, so the
        // order is sent with card_desc_id 2.
        if (extraData != null) {
            // Any other Serializable type here throws ClassCastException.
            OilCardOrderConfirmationActivityData activityData = (OilCardOrderConfirmationActivityData) extraData;
            mCardMode = activityData.getCardMode();
            mView.setCardMode(mCardMode);

            String num = activityData.getNum();
            if (!TextUtils.isEmpty(num)) {
                mView.setNumber(num);
            }
        }
    }

    private void executeOilCardOrderConfirmation(OilCardOrderConfirmationDataInfo dataInfo) {
        // The dialog stays up through the create call into the sign request; only their callbacks
        // dismiss it.
        mView.showProgressDialog();
        PutOilCardOrderConfirmationParams params =
                new PutOilCardOrderConfirmationParams("/o/order/create");
        params.setNumber(dataInfo.getNumber());
        params.setCell(dataInfo.getCell());
        params.setCnee_name(dataInfo.getCnee_name());
        params.setCnee_cell(dataInfo.getCnee_cell());
        params.setCnee_address(dataInfo.getCnee_address());
        // For example, mCardMode 0 sends card_desc_id 2, and mCardMode 1 sends 4.
        if (mCardMode == 0) {
            params.setCard_desc_id(2);
        } else {
            params.setCard_desc_id(4);
        }

        params.setInvoiceInfo(mSelectInvoiceInfo);

        // Each pay click builds a new use case and replaces the field, so onDestroy unsubscribes
        // only the latest one.
        mPutOilCardConfirmationUseCase = new PutOilCardConfirmationUseCase(params);
        mPutOilCardConfirmationUseCase.execute(new NetRequestCallback<ObjEntity<OilCardOrderConfirmationInfo>>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // Error code 404 shows its message with tips type 1; every other failure uses tips
                // type 2.
                int tipsType = 2;
                if (errBundle.getRecode() == 404) {
                    tipsType = 1;
                }

                mView.showTips(errBundle.getMsg(), tipsType);
            }

            @Override
            public void onSuccess(ObjEntity<OilCardOrderConfirmationInfo> result) {
                OilCardOrderConfirmationInfo mOilCardOrderConfirmationInfo = result.getData();
                if (mOilCardOrderConfirmationInfo != null) {
                    String order_id = mOilCardOrderConfirmationInfo.getOrder_id();
                    String fee = mOilCardOrderConfirmationInfo.getFee();
                    // Both order_id and fee must be non-empty, or the chain stops here with no
                    // sign request and no finish event.
                    if(!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(fee)){
                        executeGetWeChatSignInfo(mPayType, order_id, fee);

                        // Sent right after the sign request starts, without waiting for it; this
                        // presenter's receiveEvent does not handle it, but OilCardHomePresenter
                        // closes on it.
                        sendNormalEvent(new EFinishPlaceOrderView());
                    }
                }
            }
        });
    }

    /**
     * Id and fee go into fields because both sign callbacks and the EPayOrderResult handler need
     * them after this method returns.
     */
    private void executeGetWeChatSignInfo(final int payType, String orderId, String orderFee) {
        mOrderId = orderId;
        mOrderFee = orderFee;

        //获得支付签名
        GetPaySignInfoParams params = new GetPaySignInfoParams("/o/Pay/orderPay");
        params.setPayType(payType);
        params.setOrder_id(mOrderId);

        mGetPaySignInfoUseCase = new GetPaySignInfoUseCase(params);
        mGetPaySignInfoUseCase.execute(new NetRequestCallback<ObjEntity<PaySignInfo>>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // A failed sign request counts as a failed payment: the result screen opens with
                // success false, and this screen closes.
                toPayResultActivity(mOrderId, mOrderFee, false);
                mView.finish();
            }

            @Override
            public void onSuccess(ObjEntity<PaySignInfo> entity) {
                mView.dismissProgressDialog();

                PaySignInfo paySignInfo = entity.getData();
                if (paySignInfo == null) {
                    toPayResultActivity(mOrderId, mOrderFee, false);
                    mView.finish();
                    return;
                }
                // Type 1 passes the whole sign info to the WeChat call; any other type passes only
                // its order string to Alipay.
                if (payType == 1) {
                    PaymentHelper.sendWxPay(mContext, paySignInfo);
                } else {
                    PaymentHelper.aliPay(mContext, paySignInfo.getOrderString());
                }
            }
        });
    }

    @Override
    public void clickDebitNote() {
        // Passes the current selection, which is null before any invoice event.
        ActivitySkipHelper.toInvoiceCenterActivity(mContext, new InvoiceCenterActivityData(mSelectInvoiceInfo));
    }


    @Override
    public void clickWechatPay(OilCardOrderConfirmationDataInfo dataInfo) {
        mPayType = 1;

        executeOilCardOrderConfirmation(dataInfo);
    }

    @Override
    public void clickAlipayPay(OilCardOrderConfirmationDataInfo dataInfo) {
        mPayType = 2;

        executeOilCardOrderConfirmation(dataInfo);
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        if (event instanceof EPlaceOrderSelectInvoice) {
            EPlaceOrderSelectInvoice ePlaceOrderSelectInvoice = (EPlaceOrderSelectInvoice) event;
            mSelectInvoiceInfo = ePlaceOrderSelectInvoice.getInvoiceInfo();
            // An invoice with user_id 0 shows fixed tips text instead of a title.
            if (mSelectInvoiceInfo.getUser_id() == 0) {
                mView.setInvoiceInfoTips("不需要");
            } else {
                mView.setInvoiceInfoTips(mSelectInvoiceInfo.getTitle());
            }

        } else if (event instanceof EPayOrderResult) {
            EPayOrderResult ePayOrderResult = (EPayOrderResult) event;

            // The result screen uses the id and fee stored by executeGetWeChatSignInfo, and this
            // screen closes after it opens.
            toPayResultActivity(mOrderId, mOrderFee, ePayOrderResult.isPaySuccess());
            mView.finish();
        }
    }

    private void toPayResultActivity(String orderId, String orderFee, boolean success) {
        PayResultActivityData payResultActivityData = new PayResultActivityData();
        // One string serves as both the view title and the tips, and the success flag is copied to
        // both flag fields.
        String title = success ? "支付成功" : "支付失败";
        payResultActivityData.setViewTitle(title);
        payResultActivityData.setPayResultTips(title);
        payResultActivityData.setOrderNum(orderId);
        payResultActivityData.setRealPay(orderFee);
        payResultActivityData.setPayTipsSuccess(success);
        payResultActivityData.setPaySuccess(success);
        ActivitySkipHelper.toPayResultActivity(mContext, payResultActivityData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both use cases are created only on a pay click, so either may still be null here.
        if (mPutOilCardConfirmationUseCase != null) {
            mPutOilCardConfirmationUseCase.unSubscriber();
        }

        if (mGetPaySignInfoUseCase != null) {
            mGetPaySignInfoUseCase.unSubscriber();
        }
    }
}
