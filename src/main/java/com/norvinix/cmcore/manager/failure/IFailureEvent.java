/*
 * Listener interface for failure callbacks, tagging onFailure with event ID 32 for EventCenter
 * dispatch.
 */
package com.norvinix.cmcore.manager.failure;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IFailureEvent extends IEventListener {
	@EventID(id = 32)
	public void onFailure(BaseNetEvent event);
}
