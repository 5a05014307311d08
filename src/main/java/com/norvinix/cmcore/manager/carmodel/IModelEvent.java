/*
 * Listener for car model replies, split in two: id 17 for the reply when CarModel.isFirst is set,
 * id 18 otherwise.
 */
package com.norvinix.cmcore.manager.carmodel;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IModelEvent extends IEventListener {
	@EventID(id = 17)
	void onReceiveCarModelFirst(BaseNetEvent event);
	@EventID(id = 18)
	void onReceiveCarModelRest(BaseNetEvent event);
}
