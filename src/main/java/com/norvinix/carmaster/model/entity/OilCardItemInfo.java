/*
 * Bound oil card. status is a String code, so compare "2" and "3" with equals; any other value,
 * null included, means under review.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 已绑定的油卡
 */
public class OilCardItemInfo {

    private String oil_card_id;
    private String status;  // 2 审核通过 3 审核未通过 其他 审核中

    public String getOil_card_id() {
        return oil_card_id;
    }

    public String getStatus() {
        return status;
    }
}
