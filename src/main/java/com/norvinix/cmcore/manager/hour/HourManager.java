/*
 * Requests reservation hours and relays the replies. reqReservationHour sends an
 * EventGetReservationHour for a shop, service type and date, and onReceive forwards replies of
 * type 4 to IHourEvent listeners under ID 25.
 */
package com.norvinix.cmcore.manager.hour;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetReservationHour;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class HourManager extends BaseManager implements HourManager2 {

	@Override
	protected void onReceive(BaseNetEvent event){
		if(event.type == 4) {
			// 获取预约时间
			EventCenter.notifyEvent(IHourEvent.class, 25, event);
		}
	}

	public void reqReservationHour(String recoverShopId, int serviceType, String applyDate) {
		sendRequest(new EventGetReservationHour(recoverShopId, serviceType, applyDate));
	}

}
