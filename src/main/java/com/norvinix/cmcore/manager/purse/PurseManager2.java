/*
 * Declares one request that fetches wallet info without any arguments.
 */
package com.norvinix.cmcore.manager.purse;

public interface PurseManager2 {
	void getPurseInfo();
}
