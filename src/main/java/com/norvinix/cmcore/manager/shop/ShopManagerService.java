/*
 * Declares one request that lists shops for a given user car id.
 */
package com.norvinix.cmcore.manager.shop;

public interface ShopManagerService {
	void reqShopList(int userCarId);
}
