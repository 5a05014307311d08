/*
 * Serializable holder with setters for an oil card recharge mode and amount.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/**
 * @描述 确定订单面页数据
 */
public class OilCardOrderConfirmationActivityData implements Serializable{

    private int cardMode;//油卡充值类型
    
    /**
     * The amount is kept as a string, not a number.
     */
    private String num;//充值金额

    public int getCardMode() {
        return cardMode;
    }

    public void setCardMode(int cardMode) {
        this.cardMode = cardMode;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
    
}
