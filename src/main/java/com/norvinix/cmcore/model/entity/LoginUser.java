/*
 * Plain login reply bean in which every field, including id and balance, is a String.
 */
package com.norvinix.cmcore.model.entity;

/**
 * 登录返回的用户信息
 */
public class LoginUser {
	public String id;
	public String userName;
	public String address;
	public String salt;
	public String balance;
	public String email;
	public String phone;
	public String markName;
	/** 真实姓名 */
	public String name;
	/** U币 */
	public String coins;
	public String licence;
}
