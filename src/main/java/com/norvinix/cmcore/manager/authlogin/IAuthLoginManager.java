/*
 * Declares one login request that takes a name and a password.
 */
package com.norvinix.cmcore.manager.authlogin;

public interface IAuthLoginManager {
	void reqAuthLogin(String name, String password);
}
