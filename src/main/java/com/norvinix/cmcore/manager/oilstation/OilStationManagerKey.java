/*
 * Declares a request for one page of oil stations near a latitude and longitude.
 */
package com.norvinix.cmcore.manager.oilstation;

public interface OilStationManagerKey {
	void loadOilStationList(int page, double lat, double lon);
}
