/*
 * Declares order requests: list a page, cancel with a reason, and request a refund.
 */
package com.norvinix.cmcore.manager.order;

public interface OrderRequestManager {
	void reqOrderMainList(int page);

	void reqOrderCancel(String orderId, String openId, String cancelReason);

	void reqOrderRefund(String orderId, String openId);
}
