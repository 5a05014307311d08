/*
 * Drives the fuel-card top-up screen: loading reads the screen's extra data, passes its card type
 * to the view and fetches the user's bound cards of that type. Choosing WeChat or Alipay records a
 * pay type and creates an order. An order that returns both an id and a fee starts a request for
 * payment sign info, which is handed to PaymentHelper for the chosen method. The order id and fee
 * are kept in fields so that a sign-info failure or a later EPayOrderResult event can open the
 * pay-result screen and close this one.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.oilcard.GetOilCardListUseCase;
import com.norvinix.carmaster.model.api.oilcard.PutOilCardRechargeUseCase;
import com.norvinix.carmaster.model.api.order.GetPaySignInfoUseCase;
import com.norvinix.carmaster.model.api.params.GetOilCardListParams;
import com.norvinix.carmaster.model.api.params.GetPaySignInfoParams;
import com.norvinix.carmaster.model.api.params.PutOilCardRechargeParams;
import com.norvinix.carmaster.model.component.OilCardRechargeActivityData;
import com.norvinix.carmaster.model.component.PayResultActivityData;
import com.norvinix.carmaster.model.entity.OilCardItemInfo;
import com.norvinix.carmaster.model.entity.OilCardListResult;
import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationInfo;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.ui.view.oil.IOilCardRechargeView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OilCardRechargePresenter extends BaseActivityPresenter<IOilCardRechargeView> implements IOilCardRechargePresenter {

    private OilCardRechargeActivityData mActivityData;
    private List<OilCardItemInfo> mOilCardItemInfo;
    private GetOilCardListUseCase mGetOilCardListUseCase;
    private PutOilCardRechargeUseCase mPutOilCardRechargeUseCase;
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;
    private int mPayType;

    public OilCardRechargePresenter(Context context, IOilCardRechargeView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // Placeholder list; a successful card-list request replaces it with the server's list.
        mOilCardItemInfo = new ArrayList<>(10);
        // The extra is cast to OilCardRechargeActivityData, and its card type picks the
        // card_desc_id used by both the card-list and the order requests.
        mActivityData = (OilCardRechargeActivityData) getExtraData();
        mView.setOilCardType(mActivityData.getOilCardType());
        executeOilCardList();
    }

    /**
     * 获取已绑定的油卡列表
     */
    private void executeOilCardList(){
        mView.showProgressDialog();
        GetOilCardListParams params = new GetOilCardListParams("/u/oilcard/lists");
        params.setStatus("2");
        // Card type 0 maps to card_desc_id 2 and any other type maps to 4; the order request
        // repeats this mapping, so the two must be changed together.
        if (mActivityData.getOilCardType() == 0){
            params.setCard_desc_id(2);
        }else {
            params.setCard_desc_id(4);
        }
        mGetOilCardListUseCase = new GetOilCardListUseCase(params);
        mGetOilCardListUseCase.execute(new NetRequestCallback<ObjEntity<OilCardListResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // A 404 result code is shown with toast type 1 and every other failure with type
                // 2; the same rule is used when creating the order.
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity<OilCardListResult> oilCardListResultObjEntity) {
                mView.dismissProgressDialog();
                OilCardListResult mOilCardListResult = oilCardListResultObjEntity.getData();
                // If the response carries no data, the dialog is dismissed but the view gets no
                // list and no tip.
                if (mOilCardListResult != null){
                    mOilCardItemInfo = mOilCardListResult.getList();
                    if (mOilCardItemInfo != null && !mOilCardItemInfo.isEmpty()){
                        Serializable extra = getExtraData();
                        // The first card is the default selection, and a non-empty oil_card_id
                        // from the extra data overrides it. For example, with cards [A, B] and a
                        // passed id of B, B is preselected; with an empty id, A is.
                        String id = mOilCardItemInfo.get(0).getOil_card_id();
                        if (extra != null){
                            String oil_card_id = mActivityData.getOil_card_id();
                            if (!TextUtils.isEmpty(oil_card_id)){
                                id = oil_card_id;
                            }
                        }
                        mView.setOilCardList(mOilCardItemInfo,id);
                    }else {
                        // A missing or empty list means no card is bound, so a tip is shown and
                        // the screen is closed.
                        mView.showTips("您还没绑定油卡，请绑定后再进行操作！", 1);
                        mView.finish();
                    }
                }
            }
        });
    }

    /**
     * 油卡充值构建订单
     */
    private void executeOilCardRecharge(String num,String code){
        // The dialog opened here is not dismissed on success; it stays up until the sign-info
        // request that follows completes.
        mView.showProgressDialog();
        PutOilCardRechargeParams params = new PutOilCardRechargeParams("/o/order/create");
        params.setNumber(num);
        params.setCard_code(code);
        if (mActivityData.getOilCardType() == 0){
            params.setCard_desc_id(2);
        }else {
            params.setCard_desc_id(4);
        }
        mPutOilCardRechargeUseCase = new PutOilCardRechargeUseCase(params);
        mPutOilCardRechargeUseCase.execute(new NetRequestCallback<ObjEntity<OilCardOrderConfirmationInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity<OilCardOrderConfirmationInfo> oilCardOrderConfirmationInfoObjEntity) {
                OilCardOrderConfirmationInfo mOilCardOrderConfirmationInfo = oilCardOrderConfirmationInfoObjEntity.getData();
                if (mOilCardOrderConfirmationInfo != null){
                    String order_id = mOilCardOrderConfirmationInfo.getOrder_id();
                    String fee = mOilCardOrderConfirmationInfo.getFee();
                    // Payment starts only when both the order id and the fee are non-empty;
                    // otherwise the success callback does nothing further.
                    if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(fee)){
                        // Reads mPayType, which the click handler set before this request began.
                        executeGetWeChatSignInfo(mPayType, order_id, fee);
                        // Posted right after the asynchronous sign-info request is started, not
                        // after it completes.
                        sendNormalEvent(new EFinishPlaceOrderView());
                    }
                }
            }
        });
    }

    /**
     * Order id and fee of the order being paid. They are null until an order is created, and they
     * are read later by the sign-info callbacks and by receiveEvent.
     */
    private String mOrderId;
    private String mOrderFee;

    /**
     * 获取支付（微信或支付宝）的签名信息和相关参数
     */
    private void executeGetWeChatSignInfo(final int payType, String orderId, String orderFee) {
        mOrderId = orderId;
        mOrderFee = orderFee;
        GetPaySignInfoParams params = new GetPaySignInfoParams("/o/Pay/orderPay");
        // payType is 1 for WeChat and 2 for Alipay, as set by the two click handlers.
        params.setPayType(payType);
        params.setOrder_id(mOrderId);
        mGetPaySignInfoUseCase = new GetPaySignInfoUseCase(params);
        mGetPaySignInfoUseCase.execute(new NetRequestCallback<ObjEntity<PaySignInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // A failed sign-info request is shown as a failed payment for the stored order,
                // and this screen is closed.
                mView.dismissProgressDialog();
                toPayResultActivity(mOrderId, mOrderFee, false);
                mView.finish();
            }

            @Override
            public void onSuccess(ObjEntity<PaySignInfo> weChatPayInfoObjEntity) {
                mView.dismissProgressDialog();
                PaySignInfo weChatPayInfo = weChatPayInfoObjEntity.getData();
                if (weChatPayInfo == null) {
                    toPayResultActivity(mOrderId, mOrderFee, false);
                    mView.finish();
                    return;
                }
                // Pay type 1 passes the whole sign info to the WeChat helper; any other value
                // passes only its order string to the Alipay helper.
                if (payType==1) {
                    PaymentHelper.sendWxPay(mContext, weChatPayInfo);
                } else {
                    PaymentHelper.aliPay(mContext,weChatPayInfo.getOrderString());
                }
            }
        });
    }



    @Override
    public void clickSubtract() {
        // The presenter only passes the direction; the view holds and changes the number itself.
        mView.setOilCardNumber(false);
    }

    @Override
    public void clickAdd() {
        mView.setOilCardNumber(true);
    }

    @Override
    public void clickWechatPay(String num,String code) {
        // The pay type must be stored before the order is created, because the order callback
        // reads it to choose the payment method.
        mPayType = 1;
        executeOilCardRecharge(num,code);
    }

    @Override
    public void clickAlipayPay(String num,String code) {
        mPayType = 2;
        executeOilCardRecharge(num,code);
    }

    private void toPayResultActivity(String orderId, String orderFee, boolean isPaySuccess) {
        PayResultActivityData activityData = new PayResultActivityData();
        // The same text serves as both the screen title and the result tip, and both success flags
        // below take the same value.
        String title = isPaySuccess ? "支付成功" : "支付失败";
        activityData.setViewTitle(title);
        activityData.setPayResultTips(title);
        activityData.setOrderNum(orderId);
        activityData.setRealPay(orderFee);
        activityData.setPayTipsSuccess(isPaySuccess);
        activityData.setPaySuccess(isPaySuccess);
        ActivitySkipHelper.toPayResultActivity(mContext, activityData);
    }

    @Override
    public void receiveEvent(Object event) {
        // The base class handles the event first; only a payment result is handled here.
        super.receiveEvent(event);
        if (event instanceof EPayOrderResult) {
            EPayOrderResult pay = (EPayOrderResult) event;
            // Uses the order id and fee stored when sign info was requested, so a result that
            // arrives before any order exists passes nulls.
            toPayResultActivity(mOrderId, mOrderFee, pay.isPaySuccess());
            mView.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Each use case is created only when its request starts, so each one is null-checked
        // before it is unsubscribed.
        if (mGetOilCardListUseCase != null){
            mGetOilCardListUseCase.unSubscriber();
        }
        if (mGetPaySignInfoUseCase != null) {
            mGetPaySignInfoUseCase.unSubscriber();
        }
        if (mPutOilCardRechargeUseCase != null){
            mPutOilCardRechargeUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
