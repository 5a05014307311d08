/*
 * Declares requests for manufacturer items by type and self-chosen items by type and period.
 */
package com.norvinix.cmcore.manager.maintenance;

public interface MaintainManagerKey {
	void reqFirmMaintainItem(int firmItemType);

	void reqSelfMaintainItem(int selfItemType, String maintainPeriod);
}
