/*
 * Public-field record of one coin entry; every value, amounts included, is held as a string.
 */
package com.norvinix.cmcore.model.purse;

/**
 * 一条 U币记录：时间、类型、变动数、变动后余额、说明
 */
public class CoinRecord {
	public String timestamp;
	public String type;
	public String uCoins;
	public String newUCoins;
	public String mark;
}
