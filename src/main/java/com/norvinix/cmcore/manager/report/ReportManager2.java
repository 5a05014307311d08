/*
 * Declares one request that fetches the report for a given order id.
 */
package com.norvinix.cmcore.manager.report;

public interface ReportManager2 {
	void getReport(String orderId);
}
