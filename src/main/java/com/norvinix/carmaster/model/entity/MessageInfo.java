/*
 * One entry of the message list. It is read-only, so changing the read state goes through the
 * server's updateMessageStatus call rather than this object.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 消息
 */
public class MessageInfo {

    private String id;
    private String title;
    private String content;
    private String contenturl;  // 消息详情网页地址
    private String imageUrl;
    /**
     * Send time as a long timestamp; 0 if absent.
     */
    private long sendtime;
    /**
     * Only 0 is defined, as unread, so callers should test != 0 for read rather than a specific
     * value.
     */
    private int bRead;  // 0 未读

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContenturl() {
        return contenturl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getSendtime() {
        return sendtime;
    }

    public int getBRead() {
        return bRead;
    }
}
