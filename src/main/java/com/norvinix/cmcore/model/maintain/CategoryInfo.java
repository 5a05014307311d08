/*
 * Groups maintenance items under one numeric id; the item list stays null until setItemList runs.
 */
package com.norvinix.cmcore.model.maintain;

import java.util.List;

/**
 * 保养项目分类及其项目
 */
public class CategoryInfo {
	private int id;
	private List<ItemInfo> itemList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<ItemInfo> getItemList() {
		return itemList;
	}

	public void setItemList(List<ItemInfo> itemList) {
		this.itemList = itemList;
	}
}
