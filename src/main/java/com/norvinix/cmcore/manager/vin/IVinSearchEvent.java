/*
 * Listener contract for car model lookups by VIN, invoked by EventCenter under
 * EVENT_RECEIVE_CAR_MODEL_BY_VIN_ID for IVinSearchEvent implementers.
 */
package com.norvinix.cmcore.manager.vin;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IVinSearchEvent extends IEventListener{
    @EventID(id = EventID.EVENT_RECEIVE_CAR_MODEL_BY_VIN_ID)
    void onReceiveCarModelByVin(BaseNetEvent ev);
}
