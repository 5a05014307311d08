/*
 * Drives the cosmetic order confirmation screen: it shows the price, selected projects and car
 * passed in as extra data, gathers booking details, remark and invoice from other screens through
 * bus events, then places the order and starts payment. A pay button records the pay type and
 * calls executePlaceOrder; on success the returned order id and fee feed a second request for a
 * payment signature, which is handed to the WeChat or Alipay helper. The payment outcome later
 * arrives as an EPayOrderResult, which opens the result page using the order id and fee stored
 * earlier. Both network use cases are unsubscribed in onDestroy.
 */
package com.norvinix.carmaster.presenter.cosmetic;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.cosmetic.PlaceCosmeticOrderUseCase;
import com.norvinix.carmaster.model.api.order.GetPaySignInfoUseCase;
import com.norvinix.carmaster.model.api.params.GetPaySignInfoParams;
import com.norvinix.carmaster.model.api.params.PlaceCosmeticOrderParams;
import com.norvinix.carmaster.model.component.AddPlaceOrderServiceActivityData;
import com.norvinix.carmaster.model.component.CosmeticOrderEnsureActivityData;
import com.norvinix.carmaster.model.component.InvoiceCenterActivityData;
import com.norvinix.carmaster.model.component.PayResultActivityData;
import com.norvinix.carmaster.model.component.RemarkActivityData;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.PlaceOrderResult;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EAppointmentInfo;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderRemark;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderSelectInvoice;
import com.norvinix.carmaster.rxbus.event.EUBInput;
import com.norvinix.carmaster.ui.view.cosmetic.ICosmeticOrderEnsureView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * <p>描述：美容确认订单</p>
 */
public class CosmeticOrderEnsurePresenter extends BaseActivityPresenter<ICosmeticOrderEnsureView> implements ICosmeticOrderEnsurePresenter {
    // 车辆信息
    private AutoInfo mAutoInfo;

    // 门店信息
    private StoreInfo mStoreInfo;

    // 服务项目信息
    private List<CosmeticProjectInfo> mSelectedCosmeticProjectInfoList;

    // 选择的开票信息
    private InvoiceInfo mSelectInvoiceInfo;

    // 预约信息
    private String mUserName;
    /**
     * These booking fields are set only from an EAppointmentInfo event, so they stay null until
     * the service info screen has been saved, and executePlaceOrder refuses to run before then.
     */
    private String mPhone;
    private String mCarLicense;
    private String mAppointmentDate;
    private String mAppointmentTime;

    // 下单请求
    private PlaceCosmeticOrderUseCase mPlaceCosmeticOrderUseCase;

    // 下单成功后的订单号
    private String mOrderId;

    // 下单成功后的订单费用
    private String mServiceOrderFee;

    // 获取支付签名信息请求
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;

    // 留言
    private String mRemark;

    // 应付金额
    private float mTotalPrice;

    // 优惠金额
    private float mCouponPrivilegePrice;

    // 支付方式：1 微信，2 支付宝
    private int mPayType;

    /**
     * Created in loadData and used only to format the privilege price.
     */
    private DecimalFormat mDecimalFormat;

    public CosmeticOrderEnsurePresenter(Context context, ICosmeticOrderEnsureView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // "#0.0" keeps one decimal and at least one integer digit, e.g. 5 gives "5.0" and 3.75
        // gives "3.8".
        mDecimalFormat = new DecimalFormat("#0.0");

        Serializable extraData = getExtraData();
        if (extraData != null) {
            CosmeticOrderEnsureActivityData cosmeticOrderEnsureActivityData = (CosmeticOrderEnsureActivityData) extraData;
            mAutoInfo = cosmeticOrderEnsureActivityData.getAutoInfo();
            mStoreInfo = cosmeticOrderEnsureActivityData.getStoreInfo();
            mTotalPrice = cosmeticOrderEnsureActivityData.getTotalPrice();
            mCouponPrivilegePrice = cosmeticOrderEnsureActivityData.getPrivilegePrice();
            mSelectedCosmeticProjectInfoList = cosmeticOrderEnsureActivityData.getSelectedCosmeticProjectInfoList();
        }

        // The status view is hidden on load and shown again only by onRetryClickListener.
        mView.setStatusViewVisible(false);

        initOrderPriceInfo();
        initServiceProjectInfo();
        initAutoInfo();
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();

        mView.setStatusViewVisible(true);
    }

    /**
     * 初始化订单价格信息
     */
    private void initOrderPriceInfo() {
        // The total is cast to int, dropping the fraction, so 99.9 shows as "¥99", while the
        // privilege fee keeps one decimal.
        mView.setTotalFee("¥" + (int) mTotalPrice);

        // A zero or negative privilege hides the row entirely.
        if (mCouponPrivilegePrice > 0) {
            mView.setPrivilegeFeeLayoutVisible(true);
            mView.setPrivilegeFee("¥" + mDecimalFormat.format(mCouponPrivilegePrice));
        } else {
            mView.setPrivilegeFeeLayoutVisible(false);
        }
    }

    /**
     * 初始化服务信息
     */
    private void initServiceProjectInfo() {
        mView.setProjectList(mSelectedCosmeticProjectInfoList);
    }

    /**
     * 初始化车辆信息
     */
    private void initAutoInfo() {
        // Without extra data mAutoInfo is null and the car label is left as it is.
        if (mAutoInfo != null) {
            mView.setAutoName(mAutoInfo.getAuto());
        }
    }

    @Override
    public void clickServiceProjectListInfo() {
        mView.finish();
    }

    @Override
    public void clickServiceInfo() {
        // The current booking values are passed along so the service info screen opens pre-filled;
        // on the first visit they are all null and that screen falls back to its caches.
        ActivitySkipHelper.toAddPlaceCosmeticOrderServiceActivity(mContext, new AddPlaceOrderServiceActivityData(mUserName, mPhone, mCarLicense, mStoreInfo, mAppointmentDate, mAppointmentTime));
    }

    @Override
    public void clickInvoice() {
        // Passing the current selection lets the invoice center start from it; the new choice
        // comes back as EPlaceOrderSelectInvoice.
        ActivitySkipHelper.toInvoiceCenterActivity(mContext, new InvoiceCenterActivityData(mSelectInvoiceInfo));
    }

    @Override
    public void clickRemark(String remark) {
        // The edited remark comes back as an EPlaceOrderRemark event.
        ActivitySkipHelper.toRemarkActivity(mContext, new RemarkActivityData(remark));
    }

    @Override
    public void clickWeChatPay() {
        // mPayType must be set before executePlaceOrder, because the order success callback reads
        // it to pick the payment channel.
        mPayType = 1;
        executePlaceOrder();
    }

    @Override
    public void clickAlipayPay() {
        mPayType = 2;
        executePlaceOrder();
    }

    /**
     * 执行提交下单请求
     */
    private void executePlaceOrder() {
        // Name, phone, store, date and time are required here; the car licence is not checked.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPhone) || mStoreInfo == null || TextUtils.isEmpty(mAppointmentDate) || TextUtils.isEmpty(mAppointmentTime)) {
            mView.showTips("请先添加服务信息", 1);
        } else {
            // The dialog stays up across both the order and the signature requests; it is
            // dismissed on order failure or when the signature request finishes.
            mView.showProgressDialog();

            PlaceCosmeticOrderParams placeCosmeticOrderParams = new PlaceCosmeticOrderParams("/o/order/create");
            placeCosmeticOrderParams.setRealname(mUserName);
            placeCosmeticOrderParams.setCell(mPhone);
            placeCosmeticOrderParams.setTime(mAppointmentTime);
            placeCosmeticOrderParams.setDate(mAppointmentDate);
            placeCosmeticOrderParams.setShop_id(mStoreInfo.getId());
            placeCosmeticOrderParams.setShop(mStoreInfo.getTitle());
            placeCosmeticOrderParams.setRemark(mRemark);
            // The licence reaches this request only inside mAutoInfo, where receiveEvent writes
            // it.
            placeCosmeticOrderParams.setAutoInfo(mAutoInfo);
            placeCosmeticOrderParams.setCosmeticProjectListInfo(mSelectedCosmeticProjectInfoList);
            placeCosmeticOrderParams.setInvoiceInfo(mSelectInvoiceInfo);

            mPlaceCosmeticOrderUseCase = new PlaceCosmeticOrderUseCase(placeCosmeticOrderParams);
            mPlaceCosmeticOrderUseCase.execute(new NetRequestCallback<ObjEntity<PlaceOrderResult>>() {
                @Override
                public void onGetDataFail(ErrBundle errBundle) {
                    mView.dismissProgressDialog();

                    int tipsType = 2;
                    // Recode 404 shows the message with tip type 1, every other failure with tip
                    // type 2.
                    if (errBundle.getRecode() == 404) {
                        tipsType = 1;
                    }

                    mView.showTips(errBundle.getMsg(), tipsType);
                }

                @Override
                public void onSuccess(ObjEntity<PlaceOrderResult> placeOrderResultObjEntity) {
                    // 下单结果
                    PlaceOrderResult placeOrderResult = placeOrderResultObjEntity.getData();

                    // 执行请求获取支付签名信息
                    executeGetWeChatSignInfo(mPayType, placeOrderResult.getOrder_id(), placeOrderResult.getFee());

                    // The finish event is posted as soon as the order exists, whether or not the
                    // signature request later succeeds.
                    sendNormalEvent(new EFinishPlaceOrderView());
                }
            });
        }
    }

    /**
     * 执行获取支付签名信息
     */
    private void executeGetWeChatSignInfo(final int payType, final String orderId, final String orderFee) {
        // Order id and fee are kept in fields because receiveEvent needs them for the result page
        // when the EPayOrderResult arrives after payment.
        mOrderId = orderId;
        mServiceOrderFee = orderFee;
        GetPaySignInfoParams getPaySignInfoParams = new GetPaySignInfoParams("/o/Pay/orderPay");
        getPaySignInfoParams.setPayType(payType);
        getPaySignInfoParams.setOrder_id(orderId);

        mGetPaySignInfoUseCase = new GetPaySignInfoUseCase(getPaySignInfoParams);
        mGetPaySignInfoUseCase.execute(new NetRequestCallback<ObjEntity<PaySignInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // A signature failure still leaves a placed order, so the result page opens as
                // unpaid and this screen closes.
                mView.dismissProgressDialog();

                // 下单成功但获取签名信息失败，跳转到未支付的结果页面
                toPayResultActivity(orderId, mStoreInfo.getAddress(), mPhone, orderFee, false);
                mView.finish();
            }

            @Override
            public void onSuccess(ObjEntity<PaySignInfo> weChatPayInfoObjEntity) {
                mView.dismissProgressDialog();

                PaySignInfo paySignInfo = weChatPayInfoObjEntity.getData();
                // Null signature data is handled the same way as a failed request.
                if (paySignInfo == null) {
                    toPayResultActivity(orderId, mStoreInfo.getAddress(), mPhone, orderFee, false);
                    mView.finish();
                    return;
                }
                // Pay type 1 sends the whole signature object to WeChat; any other value sends
                // only its order string to Alipay, and the screen stays open until EPayOrderResult
                // arrives.
                if (payType == 1) {
                    PaymentHelper.sendWxPay(mContext, paySignInfo);
                } else {
                    PaymentHelper.aliPay(mContext, paySignInfo.getOrderString());
                }
            }
        });
    }

    @Override
    public void receiveEvent(Object o) {
        super.receiveEvent(o);

        if (o instanceof EPlaceOrderRemark) {
            // 获取留言信息
            EPlaceOrderRemark ePlaceOrderRemark = (EPlaceOrderRemark) o;
            mRemark = ePlaceOrderRemark.getRemark();
            mView.setRemark(mRemark);
        } else if (o instanceof EUBInput) {
            // U币输入
            // 重新设置共需付的金额
            mView.setTotalFee("¥" + (int) mTotalPrice);
        } else if (o instanceof EPlaceOrderSelectInvoice) {
            // 从开票中心回调的数据
            EPlaceOrderSelectInvoice ePlaceOrderSelectInvoice = (EPlaceOrderSelectInvoice) o;
            mSelectInvoiceInfo = ePlaceOrderSelectInvoice.getInvoiceInfo();

            // A user_id of 0 marks the choice of no invoice, shown as "不需要"; otherwise the invoice
            // title is shown.
            if (mSelectInvoiceInfo.getUser_id() == 0) {
                mView.setInvoiceInfoTips("不需要");
            } else {
                mView.setInvoiceInfoTips(mSelectInvoiceInfo.getTitle());
            }
        } else if (o instanceof EAppointmentInfo) {
            EAppointmentInfo eAppointmentInfo = (EAppointmentInfo) o;
            mUserName = eAppointmentInfo.getUserName();
            mPhone = eAppointmentInfo.getPhone();
            mCarLicense = eAppointmentInfo.getCarLicense();
            // The licence is also written into mAutoInfo, the only route by which
            // executePlaceOrder sends it.
            mAutoInfo.setLicence(mCarLicense);
            mStoreInfo = eAppointmentInfo.getStoreInfo();
            mAppointmentDate = eAppointmentInfo.getAppointmentDate();
            mAppointmentTime = eAppointmentInfo.getAppointmentTime();

            setViewAppointmentInfo();
        } else if (o instanceof EPayOrderResult) {
            EPayOrderResult epayResult = (EPayOrderResult) o;
            // Combines the order id and fee stored by executeGetWeChatSignInfo with the success
            // flag from the payment event.
            toPayResultActivity(mOrderId, mStoreInfo.getAddress(), mPhone, mServiceOrderFee, epayResult.isPaySuccess());
            mView.finish();
        }
    }

    // 到支付结果页面
    private void toPayResultActivity(String orderId, String addr, String phone, String orderFee, boolean paySuccess) {
        PayResultActivityData payResultActivityData = new PayResultActivityData();
        // Title, tips and payTipsSuccess are fixed; only paySuccess differs between the paid and
        // unpaid cases.
        payResultActivityData.setViewTitle("预约成功");
        payResultActivityData.setPayResultTips("预约成功");
        payResultActivityData.setOrderNum(orderId);
        payResultActivityData.setShopAddress(addr);
        payResultActivityData.setPhone(phone);
        payResultActivityData.setRealPay(orderFee);
        payResultActivityData.setPayTipsSuccess(true);
        payResultActivityData.setPaySuccess(paySuccess);
        ActivitySkipHelper.toPayResultActivity(mContext, payResultActivityData);
    }

    /**
     * 设置预约信息
     */
    private void setViewAppointmentInfo() {
        // Receiving booking info swaps the add-info prompt for the filled service info layout.
        mView.setAddOrderInfoLayoutVisible(false);
        mView.setServiceInfoLayoutVisible(true);

        mView.setUserName(mUserName);
        mView.setPhone(mPhone);
        if (mStoreInfo != null) {
            mView.setShopName(mStoreInfo.getTitle());
        }

        // As on the service info screen, the slot is shown only when both date and time are
        // non-empty, joined with a space.
        if (!TextUtils.isEmpty(mAppointmentDate) && !TextUtils.isEmpty(mAppointmentTime)) {
            String appointmentTime = mAppointmentDate + " " + mAppointmentTime;
            mView.setAppointmentTime(appointmentTime);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each use case exists only once its request has started, hence the null checks before
        // unsubscribing.
        if (mPlaceCosmeticOrderUseCase != null) {
            mPlaceCosmeticOrderUseCase.unSubscriber();
        }

        if (mGetPaySignInfoUseCase != null) {
            mGetPaySignInfoUseCase.unSubscriber();
        }
    }
}
