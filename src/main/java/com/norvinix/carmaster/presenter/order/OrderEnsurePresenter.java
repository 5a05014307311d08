/*
 * Drives the order-confirmation screen. Loading reads the vehicle, price totals and service list
 * passed in, shows the vehicle, then fetches the user's U-coin balance, discount and level so it
 * can show the payable total and member saving. Events handled in receiveEvent (remark, U-coin
 * count, invoice, appointment details, payment outcome) fill fields that the price methods and the
 * order request read. An order can only be placed after appointment details have arrived. Pay type
 * 1 or 2 makes a second request for signing data before payment is handed off, while 0 goes
 * straight to the result screen; use cases sit in fields so onDestroy can unsubscribe them.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetPaySignInfoUseCase;
import com.norvinix.carmaster.model.api.order.PlaceOrderUseCase;
import com.norvinix.carmaster.model.api.params.GetPaySignInfoParams;
import com.norvinix.carmaster.model.api.params.GetUserSimpleInfoParams;
import com.norvinix.carmaster.model.api.params.PlaceOrderParams;
import com.norvinix.carmaster.model.api.user.GetUserSimpleInfoUseCase;
import com.norvinix.carmaster.model.component.AddPlaceOrderServiceActivityData;
import com.norvinix.carmaster.model.component.InvoiceCenterActivityData;
import com.norvinix.carmaster.model.component.OrderEnsureActivityData;
import com.norvinix.carmaster.model.component.PayResultActivityData;
import com.norvinix.carmaster.model.component.RemarkActivityData;
import com.norvinix.carmaster.model.component.UBInputActivityData;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.PlaceOrderResult;
import com.norvinix.carmaster.model.entity.ServiceProject;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EAppointmentInfo;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderRemark;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderSelectInvoice;
import com.norvinix.carmaster.rxbus.event.EUBInput;
import com.norvinix.carmaster.ui.view.order.IOrderEnsureView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 预约确认界面 Presenter
 */
public class OrderEnsurePresenter extends BaseActivityPresenter<IOrderEnsureView>
        implements IOrderEnsurePresenter {

    /**
     * Each use case field is replaced on every execute call, so onDestroy unsubscribes only the
     * most recent instance of each.
     */
    private GetUserSimpleInfoUseCase mGetUserSimpleInfoUseCase;
    private PlaceOrderUseCase mPlaceOrderUseCase;
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;

    /**
     * Set by the user-info success callback; setTotalPrice and setMemberPrivilegeFee dereference
     * it for the discount.
     */
    private UserSimpleInfo mUserSimpleInfo;
    private AutoInfo mAutoInfo;
    private List<ServiceProject> mServiceProjectList;
    /**
     * Set only by an EAppointmentInfo event; executePlaceOrder refuses to run while name, phone,
     * store, date or time is missing.
     */
    private String mUserName, mPhone, mCarLicense;
    private String mAppointmentDate, mAppointmentTime;
    private StoreInfo mStoreInfo;
    private InvoiceInfo mSelectInvoiceInfo;
    private String mRemark;
    /**
     * U-coins chosen by the user, default 0; the price methods subtract it one-for-one from the
     * non-coupon total, and it is sent with the order.
     */
    private int mUbInputCount;
    // 0: pay at store, 1: WeChat pay, 2: Alipay
    private int mPayType;
    /**
     * Saved by executeGetPaySignInfo so that a later EPayOrderResult event can still fill the
     * result screen.
     */
    private String mOrderId, mServiceOrderFee;
    /**
     * mTotalPrice is the whole order; mTotalNotUseCouponPrice is the part not covered by a coupon,
     * the only part U-coins and the member discount apply to; mCouponPrivilegePrice is the coupon
     * saving shown.
     */
    private float mTotalPrice, mTotalNotUseCouponPrice, mCouponPrivilegePrice;
    /**
     * One-decimal formatter for fee labels, e.g. 12f becomes "12.0" and 0.5f becomes "0.5" with
     * its leading zero kept.
     */
    private DecimalFormat mDecimalFormat;

    public OrderEnsurePresenter(Context context, IOrderEnsureView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // Created before the request because both price methods use it.
        mDecimalFormat = new DecimalFormat("#0.0");
        // Without extra data, every field keeps its default: a null list and zero prices.
        Serializable serializable = getExtraData();
        if (serializable != null) {
            OrderEnsureActivityData orderEnsureActivityData = (OrderEnsureActivityData) serializable;
            mAutoInfo = orderEnsureActivityData.getAutoInfo();
            mTotalPrice = orderEnsureActivityData.getTotalPrice();
            mCouponPrivilegePrice = orderEnsureActivityData.getPrivilegePrice();
            mTotalNotUseCouponPrice = orderEnsureActivityData.getTotalNotUseCouponPrice();
            mServiceProjectList = orderEnsureActivityData.getServiceProjectList();
        }
        // The vehicle name is shown at once; prices wait for the server's discount and balance.
        initAutoInfo();
        executeGetUserSimpleInfo();
    }

    private void executeGetUserSimpleInfo() {
        GetUserSimpleInfoParams getUserSimpleInfoParams = new GetUserSimpleInfoParams("/u/user/read");
        mGetUserSimpleInfoUseCase = new GetUserSimpleInfoUseCase(getUserSimpleInfoParams);
        mGetUserSimpleInfoUseCase.execute(new NetRequestCallback<ObjEntity<UserSimpleInfo>>() {
            @Override
            public void onSuccess(ObjEntity<UserSimpleInfo> userSimpleInfoObjEntity) {
                // Hides the status view that onRetryClickListener shows again before retrying.
                mView.setStatusViewVisible(false);
                mUserSimpleInfo = userSimpleInfoObjEntity.getData();
                if (mUserSimpleInfo != null) {
                    // The balance is truncated to an int and written back into the cached userInfo
                    // object, so later reads of that cache see the new balance.
                    int totalUBCount = (int) mUserSimpleInfo.getUb();
                    String ubCountTips = "共" + totalUBCount + "U币";
                    mView.setTotalUBCount(ubCountTips);
                    UserInfo userInfo = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
                    if (userInfo != null) {
                        userInfo.setUb(totalUBCount);
                        ASimpleCache.get().put("userInfo", userInfo);
                    }
                    // Prices and project count are only rendered when the payload is non-null; a
                    // null payload leaves them blank with the status view already hidden.
                    initOrderPriceInfo();
                    initServiceProjectInfo();
                }
            }

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Recovery goes through onRetryClickListener, which reissues this same request.
                mView.showErrView();
            }
        });
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        mView.setStatusViewVisible(true);
        executeGetUserSimpleInfo();
    }

    private void initOrderPriceInfo() {
        setTotalPrice();
        if (mCouponPrivilegePrice > 0) {
            mView.setPrivilegeFeeLayoutVisible(true);
            mView.setPrivilegeFee("¥" + mDecimalFormat.format(mCouponPrivilegePrice));
        } else {
            mView.setPrivilegeFeeLayoutVisible(false);
        }
        setMemberPrivilegeFee();
    }

    private void setTotalPrice() {
        // Example: total 300, non-coupon 200, 50 U-coins, discount 0.9 gives (200-50)*0.9 = 135,
        // plus the 100 covered by coupons at full price, so the total is 235.
        float ubCanUsePrice = (mTotalNotUseCouponPrice - mUbInputCount) * mUserSimpleInfo.getDiscount();
        float useFee = (mTotalPrice - mTotalNotUseCouponPrice) + ubCanUsePrice;
        // The negated test also clamps NaN as well as negative results to 0.
        if (!(useFee > 0)) {
            useFee = 0;
        }
        // With nothing to pay, the online payment options are hidden and the store-payment button
        // is relabelled.
        if (useFee > 0) {
            mView.setAliPayVisible(true);
            mView.setWeChatPayVisible(true);
            mView.setToStorePayText(mContext.getResources().getString(R.string.text_to_store_pay));
        } else {
            mView.setAliPayVisible(false);
            mView.setWeChatPayVisible(false);
            mView.setToStorePayText(mContext.getResources().getString(R.string.text_maintain_right_now));
        }
        // The int cast truncates, so 235.7 is shown as "¥235".
        mView.setTotalFee("¥" + (int) useFee);
    }

    private void setMemberPrivilegeFee() {
        // With the same numbers, (200-50)*(1-0.9) = 15, shown as "¥15.0".
        float vipPrivilege = (mTotalNotUseCouponPrice - mUbInputCount) * (1 - mUserSimpleInfo.getDiscount());
        if (!(vipPrivilege > 0)) {
            vipPrivilege = 0;
        }
        // The level name and the discount scaled by ten fill the format string, so a 0.9 discount
        // is labelled about 9.
        String vipDiscountTitle = String.format(mContext.getResources().getString(R.string.text_vip_privilege),
                mUserSimpleInfo.getLevel_name(), String.valueOf(mUserSimpleInfo.getDiscount() * 10));
        mView.setVipPrivilegeTitle(vipDiscountTitle);
        mView.setVipPrivilegeFee("¥" + mDecimalFormat.format(vipPrivilege));
    }

    private void initServiceProjectInfo() {
        if (mServiceProjectList != null) {
            // The count shown is one less than the list size, e.g. four entries display 共3项.
            String serviceCountTips = "共" + (mServiceProjectList.size() - 1) + "项";
            mView.setProjectListTips(serviceCountTips);
        }
    }

    private void initAutoInfo() {
        if (mAutoInfo != null) {
            mView.setAutoName(mAutoInfo.getAuto());
        }
    }

    @Override
    public void clickServiceProjectListInfo() {
        // Tapping the project list just closes this screen.
        mView.finish();
    }

    @Override
    public void clickServiceInfo() {
        // Passes the current appointment values, which are all null before the first
        // EAppointmentInfo event.
        AddPlaceOrderServiceActivityData addPlaceOrderServiceActivityData
                = new AddPlaceOrderServiceActivityData(mUserName, mPhone, mCarLicense, mStoreInfo, mAppointmentDate, mAppointmentTime);
        ActivitySkipHelper.toAddPlaceOrderServiceActivity(mContext, addPlaceOrderServiceActivityData);
    }

    @Override
    public void clickUB(String ubCountStr) {
        // The upper bound is the summed price of projects without a selected coupon; text with
        // non-digit characters starts the input at 0.
        int maxInputUB = calculateCanUseUBPrice();
        int inputUb = 0;
        if (TextUtils.isDigitsOnly(ubCountStr)) {
            inputUb = Integer.valueOf(ubCountStr);
        }
        // The balance passed is 0 while user info has not loaded.
        ActivitySkipHelper.toUBInputActivity(mContext, new UBInputActivityData(maxInputUB, inputUb, mUserSimpleInfo == null ? 0 : (int) mUserSimpleInfo.getUb()));
    }

    private int calculateCanUseUBPrice() {
        // Example: projects priced 100 with a selected coupon, 80 and 50 give 130. Each project's
        // coupon list is iterated directly, so it must be non-null.
        int count = 0;
        if (mServiceProjectList != null) {
            for (ServiceProject serviceProject : mServiceProjectList) {
                boolean isUseCoupon = false;
                List<CouponInfo> couponInfoList = serviceProject.getCouponInfoList();
                for (CouponInfo couponInfo : couponInfoList) {
                    if (couponInfo.isSelected()) {
                        isUseCoupon = true;
                        break;
                    }
                }
                if (!isUseCoupon) {
                    count += serviceProject.getFinalPrice();
                }
            }
        }
        return count;
    }

    @Override
    public void clickInvoice() {
        // Hands over the current selection, null until an EPlaceOrderSelectInvoice event arrives.
        ActivitySkipHelper.toInvoiceCenterActivity(mContext, new InvoiceCenterActivityData(mSelectInvoiceInfo));
    }

    @Override
    public void clickRemark(String textRemark) {
        ActivitySkipHelper.toRemarkActivity(mContext, new RemarkActivityData(textRemark));
    }

    @Override
    public void clickWeChatPay() {
        // The pay type is stored in a field before the request, because the success callback reads
        // it later.
        mPayType = 1;
        executePlaceOrder();
    }

    @Override
    public void clickToStorePay() {
        mPayType = 0;
        executePlaceOrder();
    }

    @Override
    public void clickAliPay() {
        mPayType = 2;
        executePlaceOrder();
    }

    private void executePlaceOrder() {
        // All five appointment values must be present; otherwise a tip is shown and no request is
        // sent.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPhone) || mStoreInfo == null
                || TextUtils.isEmpty(mAppointmentDate) || TextUtils.isEmpty(mAppointmentTime)) {
            mView.showTips("请先添加服务信息", 1);
            return;
        }
        mView.showProgressDialog();
        PlaceOrderParams placeOrderParams = new PlaceOrderParams("/o/order/create");
        placeOrderParams.setRealname(mUserName);
        placeOrderParams.setCell(mPhone);
        placeOrderParams.setTime(mAppointmentTime);
        placeOrderParams.setDate(mAppointmentDate);
        placeOrderParams.setShop_id(mStoreInfo.getId());
        placeOrderParams.setShop(mStoreInfo.getTitle());
        placeOrderParams.setUb(mUbInputCount);
        placeOrderParams.setRemark(mRemark);
        placeOrderParams.setAutoInfo(mAutoInfo);
        placeOrderParams.setServiceProjectList(mServiceProjectList);
        placeOrderParams.setInvoiceInfo(mSelectInvoiceInfo);
        mPlaceOrderUseCase = new PlaceOrderUseCase(placeOrderParams);
        mPlaceOrderUseCase.execute(new NetRequestCallback<ObjEntity<PlaceOrderResult>>() {
            @Override
            public void onSuccess(ObjEntity<PlaceOrderResult> placeOrderResultData) {
                PlaceOrderResult placeOrderResult = placeOrderResultData.getData();
                // mPayType is read when the response arrives, so it reflects the most recent pay
                // click.
                if (mPayType != 0) {
                    executeGetPaySignInfo(mPayType, placeOrderResult.getOrder_id(), placeOrderResult.getFee());
                } else {
                    mView.dismissProgressDialog();
                    toPayResultActivity(placeOrderResult.getOrder_id(), mStoreInfo.getAddress(), mPhone, placeOrderResult.getFee(), false);
                    mView.finish();
                }
                // Sent after every successful creation, whichever pay type, even before any
                // payment signing finishes.
                sendNormalEvent(new EFinishPlaceOrderView());
            }

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int tipType = 2;
                // A 404 result code uses tip type 1, the same as the missing-information tip;
                // every other failure uses 2.
                if (errBundle.getRecode() == 404) {
                    tipType = 1;
                }
                mView.showTips(errBundle.getMsg(), tipType);
            }
        });
    }

    private void executeGetPaySignInfo(final int payType, final String orderId, final String orderFee) {
        // Stored so EPayOrderResult can build the result screen after the external payment
        // returns.
        mOrderId = orderId;
        mServiceOrderFee = orderFee;
        GetPaySignInfoParams getPaySignInfoParams = new GetPaySignInfoParams("/o/Pay/orderPay");
        getPaySignInfoParams.setPayType(payType);
        getPaySignInfoParams.setOrder_id(orderId);
        mGetPaySignInfoUseCase = new GetPaySignInfoUseCase(getPaySignInfoParams);
        mGetPaySignInfoUseCase.execute(new NetRequestCallback<ObjEntity<PaySignInfo>>() {
            @Override
            public void onSuccess(ObjEntity<PaySignInfo> weChatPayInfoObjEntity) {
                mView.dismissProgressDialog();
                PaySignInfo paySignInfo = weChatPayInfoObjEntity.getData();
                // With no signing data, the created order is reported unpaid on the result screen.
                if (paySignInfo == null) {
                    toPayResultActivity(orderId, mStoreInfo.getAddress(), mPhone, orderFee, false);
                    mView.finish();
                    return;
                }
                // Type 1 goes to WeChat with the whole sign info; any other type uses the Alipay
                // order string. The outcome comes back later as an EPayOrderResult event.
                if (payType == 1) {
                    PaymentHelper.sendWxPay(mContext, paySignInfo);
                } else {
                    PaymentHelper.aliPay(mContext, paySignInfo.getOrderString());
                }
            }

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // The order already exists at this point, so a signing failure still opens the
                // result screen, marked unpaid.
                mView.showTips(errBundle.getMsg(), 2);
                mView.dismissProgressDialog();
                toPayResultActivity(orderId, mStoreInfo.getAddress(), mPhone, orderFee, false);
                mView.finish();
            }
        });
    }

    @Override
    public void receiveEvent(Object eventObj) {
        super.receiveEvent(eventObj);
        // Each branch stores the event's data into the fields that rendering and the order request
        // use.
        if (eventObj instanceof EPlaceOrderRemark) {
            EPlaceOrderRemark ePlaceOrderRemark = (EPlaceOrderRemark) eventObj;
            mRemark = ePlaceOrderRemark.getRemark();
            mView.setRemark(mRemark);
        } else if (eventObj instanceof EUBInput) {
            EUBInput eUbInput = (EUBInput) eventObj;
            // A count of 0 shows the not-used label and hides the layout; either way both price
            // labels are recomputed.
            mUbInputCount = eUbInput.getUbInputCount();
            if (mUbInputCount > 0) {
                mView.setUBUseCount(String.valueOf(mUbInputCount));
                mView.setUBUseLayoutVisible(true);
            } else {
                mView.setUBUseCount(mContext.getResources().getString(R.string.text_not_use));
                mView.setUBUseLayoutVisible(false);
            }
            setTotalPrice();
            setMemberPrivilegeFee();
            // U-coins count one yuan each, so 50 coins show "¥50".
            mView.setUBPrivilegeFee("¥" + mUbInputCount);
        } else if (eventObj instanceof EPlaceOrderSelectInvoice) {
            EPlaceOrderSelectInvoice ePlaceOrderSelectInvoice = (EPlaceOrderSelectInvoice) eventObj;
            mSelectInvoiceInfo = ePlaceOrderSelectInvoice.getInvoiceInfo();
            // A user_id of 0 is shown as no invoice needed; otherwise the invoice title is shown.
            if (mSelectInvoiceInfo.getUser_id() == 0) {
                mView.setInvoiceInfoTips("不需要");
            } else {
                mView.setInvoiceInfoTips(mSelectInvoiceInfo.getTitle());
            }
        } else if (eventObj instanceof EAppointmentInfo) {
            EAppointmentInfo eAppointmentInfo = (EAppointmentInfo) eventObj;
            mUserName = eAppointmentInfo.getUserName();
            mPhone = eAppointmentInfo.getPhone();
            mCarLicense = eAppointmentInfo.getCarLicense();
            // The licence is copied into mAutoInfo so the order request carries it; this needs
            // mAutoInfo from the extra data.
            mAutoInfo.setLicence(mCarLicense);
            mStoreInfo = eAppointmentInfo.getStoreInfo();
            mAppointmentDate = eAppointmentInfo.getAppointmentDate();
            mAppointmentTime = eAppointmentInfo.getAppointmentTime();
            setViewAppointmentInfo();
        } else if (eventObj instanceof EPayOrderResult) {
            EPayOrderResult ePayOrderResult = (EPayOrderResult) eventObj;
            // Uses the order id and fee saved by executeGetPaySignInfo, and the flag from the
            // event decides paid or unpaid.
            toPayResultActivity(mOrderId, mStoreInfo.getAddress(), mPhone, mServiceOrderFee, ePayOrderResult.isPaySuccess());
            mView.finish();
        }
    }

    private void toPayResultActivity(String orderId, String shopAddress, String phone, String fee, boolean paySuccess) {
        // The title, tips and tips-success flag are fixed for every path; only paySuccess and the
        // order details vary.
        PayResultActivityData payResultActivityData = new PayResultActivityData();
        payResultActivityData.setViewTitle("预约成功");
        payResultActivityData.setPayResultTips("预约成功");
        payResultActivityData.setOrderNum(orderId);
        payResultActivityData.setShopAddress(shopAddress);
        payResultActivityData.setPhone(phone);
        payResultActivityData.setRealPay(fee);
        payResultActivityData.setPayTipsSuccess(true);
        payResultActivityData.setPaySuccess(paySuccess);
        ActivitySkipHelper.toPayResultActivity(mContext, payResultActivityData);
    }

    private void setViewAppointmentInfo() {
        // Swaps the add-info prompt for the filled-in layout; the time line appears only when both
        // date and time exist, joined by a space.
        mView.setAddOrderInfoLayoutVisible(false);
        mView.setServiceInfoLayoutVisible(true);
        mView.setUserName(mUserName);
        mView.setPhone(mPhone);
        if (mStoreInfo != null) {
            mView.setShopName(mStoreInfo.getTitle());
        }
        if (!TextUtils.isEmpty(mAppointmentDate) && !TextUtils.isEmpty(mAppointmentTime)) {
            String userAppointmentTime = mAppointmentDate + " " + mAppointmentTime;
            mView.setAppointmentTime(userAppointmentTime);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each use case that was created is unsubscribed when the screen is destroyed.
        if (mGetUserSimpleInfoUseCase != null) {
            mGetUserSimpleInfoUseCase.unSubscriber();
        }
        if (mPlaceOrderUseCase != null) {
            mPlaceOrderUseCase.unSubscriber();
        }
        if (mGetPaySignInfoUseCase != null) {
            mGetPaySignInfoUseCase.unSubscriber();
        }
    }
}
