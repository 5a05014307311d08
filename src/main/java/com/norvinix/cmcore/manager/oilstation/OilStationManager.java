/*
 * Loads pages of nearby oil stations and relays the replies. loadOilStationList builds an
 * EventGetAroundOilStationList for sendRequest, and onReceive forwards replies of net type 56 to
 * IGetOilStationEvent listeners under id 65, ignoring every other type.
 */
package com.norvinix.cmcore.manager.oilstation;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetAroundOilStationList;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class OilStationManager extends BaseManager implements
		OilStationManagerKey {

	/**
	 * The request takes longitude before latitude.
	 */
	public void loadOilStationList(int page, double lat, double lon) {
		// The order of lat and lon is reversed on purpose, so loadOilStationList(1, 31.2, 121.5)
		// builds EventGetAroundOilStationList(1, 121.5, 31.2).
		sendRequest(new EventGetAroundOilStationList(page, lon, lat));
	}

	@Override
	protected void onReceive(BaseNetEvent event) {
		// Net type 56 and listener id 65 are distinct numbers, and the id must match the EventID
		// on onOilStationListReqComplete.
		if (event.type == 56) {
			EventCenter.notifyEvent(IGetOilStationEvent.class, 65, event);
		}
	}
	 
}
