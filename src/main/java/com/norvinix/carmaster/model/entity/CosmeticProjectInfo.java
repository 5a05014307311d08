/*
 * Cosmetic service offer pairing an item with a product. It is Serializable, so a serialized copy
 * keeps its pitchOn flag. The prices stay Strings as received, so any arithmetic must parse them
 * first.
 */
package com.norvinix.carmaster.model.entity;

import java.io.Serializable;

/**
 * 美容项目
 */
public class CosmeticProjectInfo implements Serializable {

    private String item_id;
    private String product_id;
    private String item_title;
    private String product_title;
    private String intro;  // 施工耗时
    private String original;  // 原价
    private String price;  // 现价
    /**
     * The only mutable field, false by default. It is not transient, so a serialized copy carries
     * the selection made before it was written.
     */
    private boolean pitchOn;  // 本地使用：是否选中

    public String getItem_id() {
        return item_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getIntro() {
        return intro;
    }

    public String getOriginal() {
        return original;
    }

    public String getPrice() {
        return price;
    }

    public boolean isPitchOn() {
        return pitchOn;
    }

    public void setPitchOn(boolean pitchOn) {
        this.pitchOn = pitchOn;
    }
}
