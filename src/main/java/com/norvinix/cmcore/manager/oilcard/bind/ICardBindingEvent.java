/*
 * Listener for card-binding results that CardBindingManager forwards from type-49 replies under ID
 * 83.
 */
package com.norvinix.cmcore.manager.oilcard.bind;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface ICardBindingEvent extends IEventListener {
	@EventID(id = 83)
	public void onReceiveCardBinding(BaseNetEvent event);
}
