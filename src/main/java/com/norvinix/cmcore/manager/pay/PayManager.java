/*
 * Declares a unified-order pay request and the exchange of an auth code for an access token.
 */
package com.norvinix.cmcore.manager.pay;

public interface PayManager {
	void reqUnifiedOrder(String body, String outTradeNo, String totalFee, String spbillCreateIp);

	void reqAccessToken(String code);
}
