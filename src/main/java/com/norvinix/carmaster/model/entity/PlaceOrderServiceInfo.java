/*
 * Serializable holder for the contact details of a service order: name, phone number and licence
 * plate. Each m-prefixed field is read and written through a getter and setter named without the
 * prefix.
 */
package com.norvinix.carmaster.model.entity;

import java.io.Serializable;

/**
 * 下单服务信息
 */
public class PlaceOrderServiceInfo implements Serializable {
    private String mUserName;//姓名
    private String mPhoneNum;//联系方式
    private String mCarLicense;//车牌号

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.mPhoneNum = phoneNum;
    }

    public String getCarLicense() {
        return mCarLicense;
    }

    public void setCarLicense(String carLicense) {
        this.mCarLicense = carLicense;
    }
}
