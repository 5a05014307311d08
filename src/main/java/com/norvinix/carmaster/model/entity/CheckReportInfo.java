/*
 * Adds the inspection total score to the inherited order fields; total reads 0 if the reply lacks
 * it.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 车检报告列表项：即报告对应的订单信息（order_id、auto_id、auto、thedate、shop、address），另加检测总分
 */
public class CheckReportInfo extends CheckReportOrderInfo {

    private int total;  // 检测总分

    public int getTotal() {
        return total;
    }
}
