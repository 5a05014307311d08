/*
 * Tells the identification screen which step view to show, with an optional phone number attached.
 */
package com.norvinix.carmaster.rxbus.event;

/**
 * 切换识别成功的view(第1步-发送验证码,第2步-输入验证码,第3步-识别成功)
 */

public class ESwitchIdentificationView {

    /**
     * The constructor does not set this field, so it stays null unless setPhone is called before
     * the event is sent.
     */
    private String phone;

    private int viewIndex;

    public ESwitchIdentificationView(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getViewIndex() {
        return viewIndex;
    }
}
