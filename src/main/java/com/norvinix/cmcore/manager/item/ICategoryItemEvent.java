/*
 * Listener for category-item replies that CategoryItemManager forwards from type-1377 events under
 * ID 112.
 */
package com.norvinix.cmcore.manager.item;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface ICategoryItemEvent extends IEventListener {
	@EventID(id = 112)
	public void onCategoryItemReceived(BaseNetEvent event);
}
