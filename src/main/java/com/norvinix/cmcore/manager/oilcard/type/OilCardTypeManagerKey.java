/*
 * Declares one request that fetches the list of oil card types.
 */
package com.norvinix.cmcore.manager.oilcard.type;

public interface OilCardTypeManagerKey {
	void getOilCardTypeList();
}
