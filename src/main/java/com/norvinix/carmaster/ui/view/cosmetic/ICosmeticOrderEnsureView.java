package com.norvinix.carmaster.ui.view.cosmetic;

import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 美容预约单确定
 */
public interface ICosmeticOrderEnsureView extends IBaseView {
    /**
     * 设置车辆名称
     * @param autoName 车辆名称
     * */
    void setAutoName(String autoName);

    /**
     * 设置服务信息布局是否可见
     * @param isVisible 是否可见
     * */
    void setServiceInfoLayoutVisible(boolean isVisible);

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
     * @param phone 电话号码
     * */
    void setPhone(String phone);

    /**
     * 设置门店名称
     * @param shopName 门店名称
     * */
    void setShopName(String shopName);

    /**
     * 设置备注信息
     * @param remark 备注信息
     * */
    void setRemark(String remark);

    /**
     * 设置优惠金额
     * @param privilegeFee 优惠金额
     * */
    void setPrivilegeFee(String privilegeFee);

    /**
     * 设置优惠金额布局是否可见
     * @param isVisible 是否可见
     * */
    void setPrivilegeFeeLayoutVisible(boolean isVisible);

    /**
     * 设置项目列表
     * @param projectList 项目列表
     * */
    void setProjectList(List<CosmeticProjectInfo> projectList);

    /**
     * 设置合计消费
     * @param totalFee 合计消费
     * */
    void setTotalFee(String totalFee);

    /**
     * 设置发票信息提示内容
     * @param invoiceInfoTips 提示信息
     * */
    void setInvoiceInfoTips(String invoiceInfoTips);

    /**
     * 设置增值信息布局是否可见
     * @param isVisible 是否可见
     * */
    void setAddOrderInfoLayoutVisible(boolean isVisible);

    /**
     * 设置微信付款视图是否可见
     * @param isVisible 是否可见
     * */
    void setWeChatPayVisible(boolean isVisible);

}
