/*
 * Declares the listener callback for the nearby oil station list reply, dispatched by EventCenter
 * under id 65.
 */
package com.norvinix.cmcore.manager.oilstation;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IGetOilStationEvent extends IEventListener {
	
	/**
	 * OilStationManager forwards net type 56 to this method by passing id 65.
	 */
	@EventID(id = 65)
	void onOilStationListReqComplete(BaseNetEvent event);
	 
}
