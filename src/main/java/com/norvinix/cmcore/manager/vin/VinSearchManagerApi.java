/*
 * Declares one request that searches by a VIN string.
 */
package com.norvinix.cmcore.manager.vin;

public interface VinSearchManagerApi {
	void reqVinSearch(String vin);
}
