/*
 * Declares one request that fetches an order item by its id.
 */
package com.norvinix.cmcore.manager.orderitem;

public interface OrderItemService {
	void reqOrderItem(String orderItemId);
}
