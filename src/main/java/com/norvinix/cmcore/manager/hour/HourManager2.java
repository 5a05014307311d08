/*
 * Declares a request for reservation hours by shop id, service type and date.
 */
package com.norvinix.cmcore.manager.hour;

public interface HourManager2 {
	void reqReservationHour(String recoverShopId, int serviceType, String applyDate);
}
