/*
 * Sends order requests and routes their replies to IOrderEvent listeners. The four request
 * methods, for submitting a reservation, cancelling, fetching a page of the main list and
 * refunding, each wrap their arguments in an event and hand it to sendRequest. onReceive maps net
 * types to listener ids as follows: 33 to 38, 34 to 39, 38 to 48 and 39 to 49. Any other type is
 * ignored.
 */
package com.norvinix.cmcore.manager.order;

import com.norvinix.cmcore.model.OrderReservation;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventCancelOrder;
import com.norvinix.cmcore.event.specEvent.EventGetOrderMainList;
import com.norvinix.cmcore.event.specEvent.EventGetOrderRefund;
import com.norvinix.cmcore.event.specEvent.EventSubmitReservation;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

/**
 * 订单管理器
 */
public class OrderManager extends BaseManager implements
        OrderRequestManager {
    private final static String TAG = OrderManager.class
            .getSimpleName();

    @Override
    protected void onReceive(BaseNetEvent event) {
    	
        // Net types and listener ids overlap as numbers: net type 38 goes to id 48, while id 38
        // comes from net type 33. So event.type must be compared only against net types.
        if (event.type == 34) {
            EventCenter.notifyEvent(IOrderEvent.class,
            		39, event);
        } else if (event.type == 33) {
            EventCenter.notifyEvent(IOrderEvent.class,
            		38, event);
        } else if(event.type == 38){
        	EventCenter.notifyEvent(IOrderEvent.class,
            		48, event);
        } else if(event.type == 39){
        	EventCenter.notifyEvent(IOrderEvent.class,
            		49, event);
        }
    }

    /**
     * 提交订单预约
     * @param orderReservation
     */
    public void submitOrderReservation(OrderReservation orderReservation) {
        sendRequest(new EventSubmitReservation(orderReservation));
    }

	@Override
	public void reqOrderCancel(String orderId, String openId,String cancelReason) {
		// The order ID, openId and reason are passed straight through in the same order.
		sendRequest(new EventCancelOrder(orderId, openId, cancelReason));
	}
	

	@Override
	public void reqOrderMainList(int page) {
		// The page number is forwarded unchanged, with no range check here.
		sendRequest(new EventGetOrderMainList(page));
	}

	@Override
	public void reqOrderRefund(String orderId, String openId) {
		sendRequest(new EventGetOrderRefund(orderId,openId));
	}
}
