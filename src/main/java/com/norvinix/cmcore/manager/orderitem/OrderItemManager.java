/*
 * Fetches one order item by its ID and relays the reply. reqOrderItem sends an
 * EventGetSpecOrderItem through sendRequest, and onReceive forwards replies of net type 35 to
 * IOrderItemEvent listeners under id 24, ignoring all other types.
 */
package com.norvinix.cmcore.manager.orderitem;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetSpecOrderItem;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class OrderItemManager extends BaseManager implements
        OrderItemService {
    private final static String TAG = OrderItemManager.class
            .getSimpleName();

    @Override
    protected void onReceive(BaseNetEvent event) {
        if (event.type == 35) {
            // Listener id 24 must equal the EventID on onReceiveOrderItem, even though the net
            // type is 35.
            EventCenter.notifyEvent(IOrderItemEvent.class,
                    24, event);
        }
    }

    @Override
    public void reqOrderItem(String orderItemId) {
        sendRequest(new EventGetSpecOrderItem(orderItemId));
    }
}
