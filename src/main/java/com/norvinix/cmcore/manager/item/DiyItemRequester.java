/*
 * Declares a request for DIY maintenance items by period and item name.
 */
package com.norvinix.cmcore.manager.item;

public interface DiyItemRequester {
	void reqDiyItem(String maintainPeriod, String maintainItemName);
}
