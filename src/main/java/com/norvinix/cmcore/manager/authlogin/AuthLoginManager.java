/*
 * Login manager: reqAuthLogin wraps the name and password in an EventAuthLogin with a ManagerApi
 * callback and queues it, while the init and uninit overrides only defer to the base class.
 */
package com.norvinix.cmcore.manager.authlogin;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventAuthLogin;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.cmcore.manager.login.ILoginEvent;
import com.norvinix.common.event.EventCenter;

public class AuthLoginManager extends BaseManager implements IAuthLoginManager{
	@Override
	protected void init() {
		super.init();
	}

	@Override
	protected void onReceive(BaseNetEvent event) {
		// A type 82 reply is posted to ILoginEvent id 1, not to IAuthLoginEvent.
		if(event.type == 82){
			EventCenter.notifyEvent(ILoginEvent.class, 1, event);
		}
		
	}
	
	public void reqAuthLogin(String name, String password){
		EventAuthLogin login = new EventAuthLogin(name, password,  new ManagerApi(this));
		sendRequest(login);
	}

	@Override
	protected void uninit() {
		super.uninit();
	}
	

}
