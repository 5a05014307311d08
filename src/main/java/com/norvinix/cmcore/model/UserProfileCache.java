/*
 * Shares one list of user profiles through an instance created on first use; the list stays null
 * until assigned.
 */
package com.norvinix.cmcore.model;

import java.util.List;

public class UserProfileCache {
	private static UserProfileCache instance;

	public List<UserProfile> profiles;

	public static synchronized UserProfileCache getInstance() {
		if (instance == null) {
			instance = new UserProfileCache();
		}
		return instance;
	}
}
