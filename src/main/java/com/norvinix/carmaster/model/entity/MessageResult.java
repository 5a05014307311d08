/*
 * One page of messages plus pages, the total page count; pages reads 0 and list null if missing.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 消息列表
 */
public class MessageResult {

    private List<MessageInfo> list;
    private int pages;

    public List<MessageInfo> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
