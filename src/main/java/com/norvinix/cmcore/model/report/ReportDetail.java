/*
 * Public-field report record; every scalar is a string, and items starts as an empty list ready to
 * append to.
 */
package com.norvinix.cmcore.model.report;

import java.util.ArrayList;
import java.util.List;

/**
 * 车检报告：车主、检测时间（秒）、健康分和检测项
 */
public class ReportDetail {
	public String name;
	public String time;
	public String healthScore;
	public String safe;
	public List<ReportItem> items = new ArrayList<ReportItem>();
}
