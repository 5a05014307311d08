package com.norvinix.cmcore.manager.order.rating;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventSubmitOrderRating;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class SubmitOrderRatingManager extends BaseManager implements
        OrderRatingService {

    @Override
    protected void onReceive(BaseNetEvent event) {
        // Net type EVENT_TYPE_ORDER_SUBMIT is forwarded as listener id 52. OrderManager also handles a net type 39 with
        // an unrelated id of 49, so net types and listener ids are kept apart.
        if (event.type == BaseNetEvent.EVENT_TYPE_ORDER_SUBMIT) {
            EventCenter.notifyEvent(IOrderRatingSubmitEvent.class,
                    52, event);
        }
    }

    public void submitOrderRating(String orderId, int rating,
            String opinionStr) {
        // The rating is passed through without a range check, and the last argument is always
        // null.
        sendRequest(new EventSubmitOrderRating(orderId, rating, opinionStr, null));
    }
}
