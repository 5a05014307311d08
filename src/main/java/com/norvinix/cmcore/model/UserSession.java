/*
 * Holds the logged-in user's state in one shared instance, created on first use, that requests
 * read their user id from. getUser and getUserInfo return the same LoginUser that setLoginUser
 * stored, and it stays null until that call.
 */
package com.norvinix.cmcore.model;

import com.norvinix.cmcore.model.entity.LoginUser;

/**
 * 当前登录会话：登录、注册、找回密码的回复写入，各请求从这里取 userid。
 */
public class UserSession {
	private static UserSession instance;

	public boolean isLogin;
	public int userId;
	public String userName;
	public String phone;
	public String account;

	/** 保养里程，未设置时按 60000 公里 */
	public String mileage = "60000";

	public String defaultCarModel;
	public String defaultAddress;

	/** 当前选中的车型 */
	public int carModelId;
	public String carModelName;
	public String carModelDesc;
	public int carModelType;
	public int carStoreId;
	public boolean needSubmit;

	private LoginUser user;

	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	public void setLoginUser(LoginUser user) {
		this.user = user;
	}

	public LoginUser getUser() {
		return user;
	}

	public LoginUser getUserInfo() {
		return user;
	}
}
