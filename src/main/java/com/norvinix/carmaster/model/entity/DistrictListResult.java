/*
 * Wraps districts; with no setter, list stays null unless filled reflectively.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class DistrictListResult {

	private List<DistrictInfo> list;

	public List<DistrictInfo> getList() {
		return list;
	}
}
