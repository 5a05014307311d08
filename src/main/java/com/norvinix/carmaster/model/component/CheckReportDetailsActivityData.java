/*
 * Serializable holder that carries one order id.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/** 
 * @ClassName CheckReportDetailsActivityData 
 * @Description 检测详情所需要的data类，包含订单编号
 */
public class CheckReportDetailsActivityData implements Serializable {

	private String orderId;
	
	public CheckReportDetailsActivityData(String orderId){
		super();
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}
}
