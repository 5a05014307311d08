/*
 * Listener contract for network replies; onResponse is bound to event id 16 through the EventID
 * annotation.
 */
package com.norvinix.cmcore.manager;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IRemoteMessage extends IEventListener{
	@EventID(id=16)
	void onResponse(BaseNetEvent event);
}
