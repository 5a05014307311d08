/*
 * Listener for custom-item replies that DiyItemManager forwards from type-1378 events under ID
 * 113.
 */
package com.norvinix.cmcore.manager.item;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IDiyItemEvent extends IEventListener {
	@EventID(id = 113)
	public void onDiyItemReceived(BaseNetEvent event);
}
