/*
 * Callbacks that AddressManager fires for address replies; each EventID value matches an id
 * AddressManager passes to EventCenter.notifyEvent, so the two sides must change together.
 */
package com.norvinix.cmcore.manager.address;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IAddressEvent extends IEventListener {
	@EventID(id = 35)
	void onReceiveAddressInfo(BaseNetEvent event);
	@EventID(id = 36)
	void onNewAddressSubmitted(BaseNetEvent event);
	@EventID(id = 37)
	void onAddressDeleted(BaseNetEvent event);
	@EventID(id = 80)
	void onDefAddressChanged(BaseNetEvent event);
}
