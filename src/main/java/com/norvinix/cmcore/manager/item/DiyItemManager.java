/*
 * Requests custom items by maintenance period and item name, then forwards replies of type 1378 to
 * IDiyItemEvent listeners; other types are dropped.
 */
package com.norvinix.cmcore.manager.item;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetDiyItem;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class DiyItemManager extends BaseManager implements DiyItemRequester{

	@Override
	protected void onReceive(BaseNetEvent event) {
		if(event.type == 1378){
			// 113 matches the @EventID on IDiyItemEvent.onDiyItemReceived, not the reply type
			// 1378.
			EventCenter.notifyEvent(IDiyItemEvent.class, 113, event);
		}
	}

	@Override
	public void reqDiyItem(String maintainPeriod, String maintainItemName) {
		sendRequest(new EventGetDiyItem(maintainPeriod, maintainItemName));
	}
}
