package com.norvinix.carmaster.ui.view.cosmetic;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 上门预约服务视图接口
 */
public interface IAddPlaceCosmeticOrderServiceView extends IBaseView {
    /**
     * 设置车牌号码
     * @param carLicense 车牌号码
     * */
    void setCarLicense(String carLicense);

    /**
     * 设置用户名
     * @param userName 用户名
     * */
    void setUserName(String userName);

    /**
     * 设置预约时间
     * @param appointmentTime 预约时间
     * */
    void setAppointmentTime(String appointmentTime);

    /**
     * 设置电话号码
     * @param phoneNum 电话号码
     * */
    void setPhoneNum(String phoneNum);

    /**
     * 设置门店名称
     * @param shopName 门店名称
     * */
    void setShopName(String shopName);

    /**
     * 设置门店地址
     * @param shopAddress 门店地址
     * */
    void setShopAddress(String shopAddress);
}
