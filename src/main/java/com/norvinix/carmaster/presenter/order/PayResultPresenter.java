/*
 * Fills a payment result screen from the PayResultActivityData passed as extra data: title, order
 * number, optional shop address and phone rows, the amount, a paid or unpaid status, and a tip
 * whose colour and icon follow a separate success flag. Nothing is requested from the network;
 * every value shown comes from the passed data. The two buttons open the home or personal center
 * screen and then finish this one.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.component.PayResultActivityData;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.order.IPayResultView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;

/**
 * 支付结果界面代理类
 */

public class PayResultPresenter extends BaseActivityPresenter<IPayResultView> implements IPlaceOrderResultPresenter {
    public PayResultPresenter(Context mContext, IPayResultView mView) {
        super(mContext, mView);
    }

    /**
     * Extra data must be a PayResultActivityData, otherwise the cast throws; with none, the screen
     * is left as laid out.
     */
    @Override protected void loadData() {
        //从上一界面传递进来的数据
        Serializable extraData = getExtraData();
        if (extraData != null) {
            //设置初始化界面信息
            PayResultActivityData activityData = (PayResultActivityData) extraData;
            initViewInfo(activityData);
        }
    }

    /**
     * 设置初始化界面信息
     * @param activityData activity 传递数据
     */
    private void initViewInfo(PayResultActivityData activityData) {
        if (activityData != null) {
            //设置界面标题
            String viewTitle = activityData.getViewTitle();
            mView.setToolbarTitle(viewTitle, "", true);
            //设置订单号
            String orderNum = activityData.getOrderNum();
            mView.setOrderNum(orderNum);
            //设置店铺地址
            String shopAddress = activityData.getShopAddress();
            // A null or empty address hides its row; otherwise the row is shown and filled. The
            // phone row below follows the same rule.
            if (TextUtils.isEmpty(shopAddress)) {
                mView.setShopAddressLayoutVisible(false);
            } else {
                mView.setShopAddressLayoutVisible(true);
                mView.setShopAddress(shopAddress);
            }
            //设置联系电话
            String phone = activityData.getPhone();
            if (TextUtils.isEmpty(phone)) {
                mView.setPhoneLayoutVisible(false);
            } else {
                mView.setPhoneLayoutVisible(true);
                mView.setPhoneNum(phone);
            }
            //设置支付金额
            float realPay = 0.0f;
            String realPayStr = activityData.getRealPay();
            if (!TextUtils.isEmpty(realPayStr)) {
                realPay = Float.valueOf(realPayStr);
            }

            // The raw string is shown, not the parsed value, so an empty amount shows just "¥" and
            // a null one shows "¥null".
            mView.setRealPay("¥" + realPayStr);
            //设置支付状态
            if (realPay <= 0.0f) {
                mView.setPayStatus("已支付");
            } else {
                if (activityData.isPaySuccess()) {
                    mView.setPayStatus("已支付");
                } else {
                    mView.setPayStatus("未支付");
                }
            }

            //设置支付结果提示文案
            String payResultTips = activityData.getPayResultTips();
            mView.setPayTips(payResultTips);
            //判断支付结果提示文案与icon字体颜色
            if (activityData.isPayTipsSuccess()) {
                mView.setPayTipsColor(R.color.green);
                mView.setPayTipsIcon(R.mipmap.ic_success_green);
            } else {
                mView.setPayTipsColor(R.color.orangeRed);
                mView.setPayTipsIcon(R.mipmap.ic_err_red);
            }
        }
    }

    @Override public void onBackPressed() {

    }

    @Override public void clickToHome() {
        // Opens the target screen first and then finishes this one, so the result screen is not
        // left behind it.
        ActivitySkipHelper.toMainActivity(mContext);
        mView.finish();
    }

    @Override public void clickToPersonalCenter() {
        ActivitySkipHelper.toPersonalCenterActivity(mContext);
        mView.finish();
    }
}
