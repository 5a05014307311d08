/*
 * Plain profile bean with public text fields; even the coin balance is a String.
 */
package com.norvinix.cmcore.model;

/**
 * 用户资料，也用来提交上门地址
 */
public class UserProfile {
	/** 真实姓名 */
	public String name;
	public String gender;
	public String phone;
	public String email;
	public String address;
	public String licence;
	/** U币余额 */
	public String balance;
}
