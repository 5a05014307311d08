/*
 * Listener contract for purse info results, called by EventCenter under
 * EVENT_RECEIVE_PURSE_INFO_ID on IPurseEvent implementers.
 */
package com.norvinix.cmcore.manager.purse;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IPurseEvent extends IEventListener{
    @EventID(id = EventID.EVENT_RECEIVE_PURSE_INFO_ID)
    void onReceivePurseInfo(BaseNetEvent ev);
}
