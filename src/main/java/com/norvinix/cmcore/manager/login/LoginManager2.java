/*
 * Declares one login request that takes a user name and a password.
 */
package com.norvinix.cmcore.manager.login;

public interface LoginManager2 {
	void reqLogin(String userName, String password);
}
