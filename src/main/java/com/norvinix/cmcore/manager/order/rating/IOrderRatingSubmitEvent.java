/*
 * Declares the listener callback for an order rating submission result, under EventCenter listener
 * id 52.
 */
package com.norvinix.cmcore.manager.order.rating;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IOrderRatingSubmitEvent extends IEventListener {
    @EventID(id = 52)
    void onOrderRatingSubmitted(final BaseNetEvent event);
}
