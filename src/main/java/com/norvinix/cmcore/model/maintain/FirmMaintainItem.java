/*
 * Plain item bean that combines the item's int flags, its service cycle and its parts list;
 * checked is its only boolean.
 */
package com.norvinix.cmcore.model.maintain;

/**
 * 一个保养项目及其可选配件
 */
public class FirmMaintainItem {
	public String id;
	public String title;
	public int teamId;
	public String team;
	public int locked;
	public int maintain;
	public int door;
	public float sort;
	public double commission;
	public boolean checked;
	public FirmMaintainCycle cycle;
	public FirmMaintainAdapterList adapterList;
}
