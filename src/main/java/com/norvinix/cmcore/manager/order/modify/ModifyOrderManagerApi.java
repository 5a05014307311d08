/*
 * Declares one request that submits changes to an order as a request object.
 */
package com.norvinix.cmcore.manager.order.modify;

import com.norvinix.cmcore.model.order.ModifyOrderRequest;

public interface ModifyOrderManagerApi {
	void submitModifyOrder(ModifyOrderRequest modifyOrderRequest);
}
