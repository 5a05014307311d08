package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * OrderEnsureActivity视图接口
 */
public interface IOrderEnsureView extends IBaseView {

    /**
     * 设置用户名
     * @param name
     */
    void setUserName(String name);

    /**
     * 设置手机号码
     * @param phone
     */
    void setPhone(String phone);

    /**
     * 设置车辆名称
     * @param autoName
     */
    void setAutoName(String autoName);

    /**
     * 设置预约时间
     * @param appointmentTime
     */
    void setAppointmentTime(String appointmentTime);

    /**
     * 设置门店名称
     * @param shopName
     */
    void setShopName(String shopName);

    /**
     * 设置项目列表
     * @param projectList
     */
    void setProjectListTips(String projectList);

    /**
     * 设置特权费用
     * @param privilegeFee
     */
    void setPrivilegeFee(String privilegeFee);

    /**
     * 设置到店支付金额
     * @param totalFee
     */
    void setTotalFee(String totalFee);

    /**
     * 设置特权布局可见性
     * @param isVisible
     */
    void setPrivilegeFeeLayoutVisible(boolean isVisible);

    /**
     * 设置UB布局可见性
     * @param isVisible
     */
    void setUBUseLayoutVisible(boolean isVisible);

    /**
     * 设置可用UB数量
     * @param totalUBCount
     */
    void setTotalUBCount(String totalUBCount);

    /**
     * 设置UB抵扣数量
     * @param UBUseCount
     */
    void setUBUseCount(String UBUseCount);

    /**
     * 设置UB抵扣费用
     * @param UBPrivilegeFee
     */
    void setUBPrivilegeFee(String UBPrivilegeFee);

    /**
     * 设置到店支付金额提示文字
     * @param toStorePayText
     */
    void setToStorePayText(String toStorePayText);

    /**
     * 设置备注
     * @param remark
     */
    void setRemark(String remark);

    /**
     * 设置发票信息提示
     * @param invoiceInfoTips
     */
    void setInvoiceInfoTips(String invoiceInfoTips);

    /**
     * 设置预约信息布局可见性
     * @param isVisible
     */
    void setServiceInfoLayoutVisible(boolean isVisible);

    /**
     * 设置会员特权标题
     * @param vipPrivilegeTitle
     */
    void setVipPrivilegeTitle(String vipPrivilegeTitle);

    /**
     * 设置会员特权
     * @param vipPrivilegeFee
     */
    void setVipPrivilegeFee(String vipPrivilegeFee);

    /**
     * 是否填写授权布局可见性
     * @param isVisible
     */
    void setAddOrderInfoLayoutVisible(boolean isVisible);

    /**
     * 设置支付宝可见性
     * @param isVisible
     */
    void setAliPayVisible(boolean isVisible);

    /**
     * 设置微信支付可见性
     * @param isVisible
     */
    void setWeChatPayVisible(boolean isVisible);

}
