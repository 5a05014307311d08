package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * AddPlaceOrderServiceActivity视图接口
 */
public interface IAddPlaceOrderServiceView extends IBaseView {

    /**
     * 设置车牌号码
     * @param carLicense
     */
    void setCarLicense(String carLicense);

    /**
     * 设置姓名
     * @param userName
     */
    void setUserName(String userName);

    /**
     * 设置手机号
     * @param phoneNum
     */
    void setPhoneNum(String phoneNum);

    /**
     * 设置预约时间
     * @param appointmentTime
     */
    void setAppointmentTime(String appointmentTime);

    /**
     * 设置店铺名称
     * @param shopName
     */
    void setShopName(String shopName);

    /**
     * 设置店铺地址
     * @param shopAddress
     */
    void setShopAddress(String shopAddress);

}
