/*
 * Shares one hour-to-count map, null until set; counts are kept as strings that callers must
 * parse.
 */
package com.norvinix.cmcore.model;

import java.util.HashMap;

/**
 * 门店某天各时段（"9:00" 至 "20:00"）的可预约数
 */
public class ReservationHourHolder {
	private static ReservationHourHolder instance;

	public HashMap<String, String> valuesByHour;

	public static synchronized ReservationHourHolder getInstance() {
		if (instance == null) {
			instance = new ReservationHourHolder();
		}
		return instance;
	}
}
