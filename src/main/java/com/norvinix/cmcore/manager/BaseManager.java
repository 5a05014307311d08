/*
 * Base for request managers: sendRequest hands events to EventQueue, and replies arriving through
 * onResponse are passed to the subclass's onReceive. init and uninit pair up registration with
 * EventCenter.
 */
package com.norvinix.cmcore.manager;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventQueue;
import com.norvinix.common.event.EventCenter;

public abstract class BaseManager implements IRemoteMessage {
	
	protected void init(){
		// The manager is passed as both listener and source, so uninit can drop it by source
		// alone.
		EventCenter.addListenerWithSource(this, this);
	}
	
	protected abstract void onReceive(BaseNetEvent event);

	@Override
	public void onResponse(BaseNetEvent event) {
		onReceive(event);
	}
	
	protected void sendRequest(BaseNetEvent event){
		EventQueue.handleEvent(event);
	}
	
	protected void uninit(){
		EventCenter.removeSource(this);
	}
}
