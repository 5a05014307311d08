/*
 * Listener for login results; onLogin is bound to event id 88 through the EventID annotation.
 */
package com.norvinix.cmcore.manager.authlogin;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IAuthLoginEvent extends IEventListener {
	@EventID(id = 88)
	void onLogin(BaseNetEvent event);
}
