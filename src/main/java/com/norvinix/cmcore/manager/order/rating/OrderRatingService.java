/*
 * Declares one request that submits an order rating with an opinion text.
 */
package com.norvinix.cmcore.manager.order.rating;

public interface OrderRatingService {
	void submitOrderRating(String orderId, int rating, String opinionStr);
}
