/*
 * Declares the listener callback that receives a single order item, dispatched by EventCenter
 * under id 24.
 */
package com.norvinix.cmcore.manager.orderitem;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IOrderItemEvent extends IEventListener {
    @EventID(id = 24)
    void onReceiveOrderItem(final BaseNetEvent event);
}
