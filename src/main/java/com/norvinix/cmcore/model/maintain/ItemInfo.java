/*
 * Bean for one maintenance item and its parts. id is an int here, while FirmMaintainItem uses a
 * String id. sort is a float and checked is the one boolean flag.
 */
package com.norvinix.cmcore.model.maintain;

import java.util.List;

/**
 * 分类或 DIY 中的一个保养项目
 */
public class ItemInfo {
	private int id;
	private String title;
	private float sort;
	private boolean checked;
	private float charge;
	/**
	 * Null until setAdapterList runs; the setter stores the reference it is given.
	 */
	private List<ItemAdapter> adapterList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public float getSort() {
		return sort;
	}

	public void setSort(float sort) {
		this.sort = sort;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public float getCharge() {
		return charge;
	}

	public void setCharge(float charge) {
		this.charge = charge;
	}

	public List<ItemAdapter> getAdapterList() {
		return adapterList;
	}

	public void setAdapterList(List<ItemAdapter> adapterList) {
		this.adapterList = adapterList;
	}
}
