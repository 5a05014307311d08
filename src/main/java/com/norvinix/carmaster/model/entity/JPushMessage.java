/*
 * Extra data carried by a push notification: a message page address and its title, each null if
 * the payload lacks it.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 推送通知附带的信息
 */
public class JPushMessage {

    private String msg_url;
    private String msg_title;

    public String getMsg_url() {
        return msg_url;
    }

    public String getMsg_title() {
        return msg_title;
    }
}
