/*
 * Listener contract for shop list results, dispatched by EventCenter under
 * EVENT_RECEIVE_SHOP_LIST_ID to IShopEvent implementers.
 */
package com.norvinix.cmcore.manager.shop;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IShopEvent extends IEventListener {
    @EventID(id = EventID.EVENT_RECEIVE_SHOP_LIST_ID)
    void onReceiveShopList(BaseNetEvent ev);
}
