/*
 * Receives network events and discards every one of them, so no listener is notified from here.
 */
package com.norvinix.cmcore.manager.failure;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.BaseManager;

public class FailureManager extends BaseManager implements  FailureManagerKey {

	@Override
	protected void onReceive(BaseNetEvent event){
	}
}
