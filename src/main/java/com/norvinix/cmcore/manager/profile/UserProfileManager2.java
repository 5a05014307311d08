/*
 * Declares requests to fetch the user profile and submit an updated one.
 */
package com.norvinix.cmcore.manager.profile;

import com.norvinix.cmcore.model.UserProfile;

public interface UserProfileManager2 {
	void reqUserProfile();

	void submitUserProfile(UserProfile userProfile);
}
