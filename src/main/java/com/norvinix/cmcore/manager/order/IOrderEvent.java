/*
 * Declares four order result callbacks, and EventCenter picks between them by the listener id that
 * OrderManager passes.
 */
package com.norvinix.cmcore.manager.order;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

/**
 * 订单接口
 */
public interface IOrderEvent extends IEventListener {
    /**
     * Reached when OrderManager receives net type 33.
     */
    @EventID(id = 38)
    void onOrderReservationSubmitted(final BaseNetEvent event);

    /**
     * Reached when OrderManager receives net type 34.
     */
    @EventID(id = 39)
    void onOrderMainReceived(final BaseNetEvent event);
    
    /**
     * Reached when OrderManager receives net type 38.
     */
    @EventID(id = 48)
    void onOrderCancelled(final BaseNetEvent event);
    	
    /**
     * Reached when OrderManager receives net type 39.
     */
    @EventID(id = 49)
    void onOrderRefunded(final BaseNetEvent event);
    
    
}
