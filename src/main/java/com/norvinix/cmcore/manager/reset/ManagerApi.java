/*
 * Declares a password reset request that takes a mobile number, an auth code and the new password.
 */
package com.norvinix.cmcore.manager.reset;

/**
 * 修改密码
 */
public interface ManagerApi {
	void reqPwdReset(String mobile, String authCode, String newPassword);
}
