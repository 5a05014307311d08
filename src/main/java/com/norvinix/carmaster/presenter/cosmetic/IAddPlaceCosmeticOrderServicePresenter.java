package com.norvinix.carmaster.presenter.cosmetic;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 添加上门美容服务
 *
 */
public interface IAddPlaceCosmeticOrderServicePresenter extends IBasePresenter {
    /**
     * 确认预约
     */
    void clickAppointment();

    /**
     * 联系人，手机号，地址保存
     *
     * @param contact   姓名
     * @param phone     手机号
     * @param address   上门地址
     */
    void clickSave(String contact, String phone, String address);
}
