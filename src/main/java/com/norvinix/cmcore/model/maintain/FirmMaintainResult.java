/*
 * Plain wrapper around a list of maintenance items, null until assigned.
 */
package com.norvinix.cmcore.model.maintain;

import java.util.List;

/**
 * 保养项目列表（厂商推荐或自选）
 */
public class FirmMaintainResult {
	public List<FirmMaintainItem> items;
}
