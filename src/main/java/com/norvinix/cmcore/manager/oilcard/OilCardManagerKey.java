/*
 * Declares requests to fetch oil card info and submit an order from confirmation info.
 */
package com.norvinix.cmcore.manager.oilcard;

import com.norvinix.cmcore.model.OilCardConfirmInfo;

public interface OilCardManagerKey {
	void getOilCardInfo();

	void submitOilCardOrder(OilCardConfirmInfo confirmInfo);
}
