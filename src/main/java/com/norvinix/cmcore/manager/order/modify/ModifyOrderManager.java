/*
 * Submits an order modification and relays its reply. submitModifyOrder wraps the
 * ModifyOrderRequest in an EventModifyOrder and hands it to sendRequest. onReceive passes only
 * EVENT_TYPE_ORDER_MODIFY replies to IModifyOrderEvent listeners and drops every other net type.
 */
package com.norvinix.cmcore.manager.order.modify;

import com.norvinix.cmcore.model.order.ModifyOrderRequest;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventModifyOrder;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class ModifyOrderManager extends BaseManager implements
        ModifyOrderManagerApi {

    @Override
    protected void onReceive(BaseNetEvent event) {
        // Net type EVENT_TYPE_ORDER_MODIFY is forwarded as listener id 53, which must match the EventID on
        // modifyOrderSubmitted.
        if (event.type == BaseNetEvent.EVENT_TYPE_ORDER_MODIFY) {
            EventCenter.notifyEvent(IModifyOrderEvent.class,
                    53, event);
        }
    }

    public void submitModifyOrder(ModifyOrderRequest modifyOrderRequest) {
        // The second constructor argument is null here, whereas UserProfileManager passes a
        // callback object in the same position of its events.
        sendRequest(new EventModifyOrder(modifyOrderRequest, null));
    }
}
