/*
 * Extends the refresh presenter contract with message actions: a long press on an item, deleting
 * the message, and opening an item.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.model.entity.MessageInfo;
import com.norvinix.carmaster.presenter.base.IBaseRefreshPresenter;

public interface IMessagePresenter extends IBaseRefreshPresenter {
    void longClickItem(MessageInfo messageInfo);

    void deleteMessage();

    void clickMessageItem(MessageInfo messageInfo);
}
