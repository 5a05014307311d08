/*
 * Mutable Serializable holder that carries the text and flags for a payment result: title, tips,
 * order number, shop address, phone, amount actually paid, and two success flags. Callers fill it
 * field by field through setters.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/** 
 * @ClassName PayResultActivityData 
 * @Description 支付结果信息
 */
public class PayResultActivityData implements Serializable{

    private String mViewTitle;
    
    private String mPayResultTips;
    
    private String mOrderNum;
    
    private String mShopAddress;
    
    private String mPhone;
    
    /**
     * Paid amount is kept as a string.
     */
    private String mRealPay;
    
    /**
     * Defaults to false until setPaySuccess is called.
     */
    private boolean mPaySuccess;
    
    /**
     * Defaults to true, unlike mPaySuccess, so the tips count as successful unless a caller sets
     * them otherwise.
     */
    private boolean mPayTipsSuccess = true;
    
    public String getViewTitle() {
        return mViewTitle;
    }

    public void setViewTitle(String viewTitle) {
        mViewTitle = viewTitle;
    }

    public String getPayResultTips() {
        return mPayResultTips;
    }

    public void setPayResultTips(String mPayResultTips) {
        this.mPayResultTips = mPayResultTips;
    }

    public String getOrderNum() {
        return mOrderNum;
    }

    public void setOrderNum(String mOrderNum) {
        this.mOrderNum = mOrderNum;
    }

    public String getShopAddress() {
        return mShopAddress;
    }

    public void setShopAddress(String mShopAddress) {
        this.mShopAddress = mShopAddress;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getRealPay() {
        return mRealPay;
    }

    public void setRealPay(String mRealPay) {
        this.mRealPay = mRealPay;
    }

    public boolean isPaySuccess() {
        return mPaySuccess;
    }

    public void setPaySuccess(boolean mPaySuccess) {
        this.mPaySuccess = mPaySuccess;
    }

    public boolean isPayTipsSuccess() {
        return mPayTipsSuccess;
    }

    public void setPayTipsSuccess(boolean mPayTipsSuccess) {
        this.mPayTipsSuccess = mPayTipsSuccess;
    }
}
