/*
 * Listener for maintenance-item replies: ID 19 reaches onRecvFirmItem and ID 20 reaches
 * onRecvSelfItem, as MaintainManager notifies them.
 */
package com.norvinix.cmcore.manager.maintenance;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IMaintainEvent extends IEventListener {
	@EventID(id = 19)
	public void onRecvFirmItem(BaseNetEvent event);
	
	@EventID(id = 20)
	public void onRecvSelfItem(BaseNetEvent event);
}
