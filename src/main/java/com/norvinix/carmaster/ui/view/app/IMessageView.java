package com.norvinix.carmaster.ui.view.app;

import com.norvinix.carmaster.model.entity.MessageInfo;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;

import java.util.List;

/**
 * 消息列表
 */
public interface IMessageView extends IBaseRefreshView {
    /**
     * 设置消息列表
     * @param messageInfoList 消息信息列表
     * */
    void setMessageList(List<MessageInfo> messageInfoList);

    /**
     * 显示删除消息对话框
     * */
    void showDeleteMessageDialog();
}
