/*
 * Serializable holder with setters for an oil card's type code and id.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/**
 * @描述 跳转油卡绑定页面数据
 */
public class OilCardBindingActivityData implements Serializable{

    private int oilCardType;
    
    /**
     * Package-private, so classes in this package can read and write it without the accessors.
     */
    String oil_card_id;

    public int getOilCardType() {
        return oilCardType;
    }

    public void setOilCardType(int oilCardType) {
        this.oilCardType = oilCardType;
    }

    public String getOil_card_id() {
        return oil_card_id;
    }

    public void setOil_card_id(String oil_card_id) {
        this.oil_card_id = oil_card_id;
    }
}
