/*
 * Declares the listener callback for an order modification result, dispatched by EventCenter under
 * id 53.
 */
package com.norvinix.cmcore.manager.order.modify;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IModifyOrderEvent extends IEventListener {
    @EventID(id = 53)
    void modifyOrderSubmitted(final BaseNetEvent event);
}
