/*
 * Bundles one check report: a total count, the result items and the related order in
 * CheckReportOrderInfo.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class CheckReportDetail {

	/**
	 * total is stored as given and is never computed from item, so it can differ from item.size().
	 */
	private int total;
	private List<CheckResultItem> item;
	private CheckReportOrderInfo order;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<CheckResultItem> getItem() {
		return item;
	}

	public void setItem(List<CheckResultItem> item) {
		this.item = item;
	}

	public CheckReportOrderInfo getOrder() {
		return order;
	}

	public void setOrder(CheckReportOrderInfo order) {
		this.order = order;
	}
}
