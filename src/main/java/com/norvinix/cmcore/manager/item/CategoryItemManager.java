/*
 * Requests category items for a maintenance period and forwards replies of type 1377 to
 * ICategoryItemEvent listeners; other types are dropped.
 */
package com.norvinix.cmcore.manager.item;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetCategoryItem;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class CategoryItemManager extends BaseManager implements
		CategoryItemManager2 {
	@Override
	protected void onReceive(BaseNetEvent event) {
		if(event.type == 1377){
			// 112 matches the @EventID on ICategoryItemEvent.onCategoryItemReceived, while the
			// reply type is 1377, so the two numbers are kept separately.
			EventCenter.notifyEvent(ICategoryItemEvent.class, 112, event);
		}
	}

	@Override
	public void reqCategoryItem(String maintainPeriod) {
		sendRequest(new EventGetCategoryItem(maintainPeriod));
	}

}
