/*
 * Listener for reservation-hour replies; ID 25 matches the number HourManager passes when
 * forwarding type-4 events.
 */
package com.norvinix.cmcore.manager.hour;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IHourEvent extends IEventListener {
	@EventID(id = 25)
	public void onReceiveReservationHour(BaseNetEvent event);
}
