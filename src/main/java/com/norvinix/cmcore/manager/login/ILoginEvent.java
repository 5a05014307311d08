/*
 * Listener for login results; LoginManager forwards type-1 events to it under ID 1.
 */
package com.norvinix.cmcore.manager.login;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface ILoginEvent extends IEventListener {
	@EventID(id = 1)
	public void onLogin(BaseNetEvent event);
}
