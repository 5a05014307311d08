/*
 * Callbacks CarStoreManager fires for car store replies; the EventID values must match the ids
 * CarStoreManager passes to EventCenter.notifyEvent.
 */
package com.norvinix.cmcore.manager.carstore;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface ICarStoreEvent extends IEventListener {	
	@EventID(id = 3)
	void onReceiveCarStoreInfo(BaseNetEvent event);
	@EventID(id = 4)
	void onNewCarModelSubmitted(BaseNetEvent event);
	@EventID(id = 5)
	void onCarModelDeleted(BaseNetEvent event);
	@EventID(id = 51)
	void onDefAutoChanged(BaseNetEvent event);
}
