package com.norvinix.carmaster.ui.view.order;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * PayResultActivity视图接口
 */
public interface IPayResultView extends IBaseView {

    /**
     * 设置订单号
     * @param orderNum
     */
    void setOrderNum(String orderNum);

    /**
     * 设置支付状态
     * @param payStatus
     */
    void setPayStatus(String payStatus);

    /**
     * 设置支付提示
     * @param payTips
     */
    void setPayTips(String payTips);

    /**
     * 设置支付提示颜色
     * @param colorRes
     */
    void setPayTipsColor(@ColorRes int colorRes);

    /**
     * 设置支付提示图标
     * @param iconRes
     */
    void setPayTipsIcon(@DrawableRes int iconRes);

    /**
     * 设置门店地址布局可见性
     * @param isVisible
     */
    void setShopAddressLayoutVisible(boolean isVisible);

    /**
     * 设置门店地址
     * @param shopAddress
     */
    void setShopAddress(String shopAddress);

    /**
     * 设置电话号码布局可见性
     * @param isVisible
     */
    void setPhoneLayoutVisible(boolean isVisible);

    /**
     * 设置联系电话
     * @param phoneNum
     */
    void setPhoneNum(String phoneNum);

    /**
     * 设置实际支付
     * @param realPay
     */
    void setRealPay(String realPay);

}
