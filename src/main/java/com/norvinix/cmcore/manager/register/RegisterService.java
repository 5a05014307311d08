/*
 * Declares a registration request that takes a mobile number, a code and a password.
 */
package com.norvinix.cmcore.manager.register;

public interface RegisterService {
	void reqRegister(String mobile, String code, String pwd);
}
