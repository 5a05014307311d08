/*
 * Declares address requests: fetch the user's addresses, submit one, delete by id, and change the
 * default.
 */
package com.norvinix.cmcore.manager.address;

import com.norvinix.cmcore.model.UserProfile;

public interface IAddressManager {
	void reqUserAddress();

	void submitUserAddress(UserProfile profile);

	void deleteUserAddress(int addrId);

	void changeDefAddress(String addressId);
}
