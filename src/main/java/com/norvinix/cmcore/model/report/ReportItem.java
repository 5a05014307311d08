/*
 * Public-field record of one report item; every value, status included, is a string, so compare it
 * with equals.
 */
package com.norvinix.cmcore.model.report;

/**
 * 车检报告的一项，status 为 "5" 时没有问题
 */
public class ReportItem {
	public String title;
	public String safe;
	public String full;
	public String value;
	public String rate;
	public String key;
	public String status;
	public String text;
}
