/*
 * Plain interval bean: distance and months are ints, while the labour charge is a double.
 */
package com.norvinix.cmcore.model.maintain;

/**
 * 保养周期：里程、月数和工时费
 */
public class FirmMaintainCycle {
	public int kilo;
	public int month;
	public double charge;
}
