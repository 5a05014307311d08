package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.model.entity.OilCardItemInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 油卡充值
 */
public interface IOilCardRechargeView extends IBaseView {
    /**
     * 设置充值金额等数据
     * @param count 充值金额
     * @param tips 充值金额描述
     * */
    void setPayment(String count, String tips);

    /**
     * 设置油卡列表
     * @param oilCardList 油卡列表
     * @param oilCardId 油卡号码
     * */
    void setOilCardList(List<OilCardItemInfo> oilCardList , String oilCardId);

    /**
     * 设置油卡号码
     * @param isVisible true 显示
     * */
    void setOilCardNumber(boolean isVisible);


    /**
     * 设置类型  0 吉上油卡 1中石油卡
     * @param type 0 吉上油卡 1中石油卡
     * */
    void setOilCardType(int type);

}
