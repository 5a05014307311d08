/*
 * Declares a request for category maintenance items for a given maintenance period.
 */
package com.norvinix.cmcore.manager.item;

public interface CategoryItemManager2 {
	void reqCategoryItem(String maintainPeriod);
}
