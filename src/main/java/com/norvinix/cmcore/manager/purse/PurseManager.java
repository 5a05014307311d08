/*
 * Sends a purse info request through the base manager, and republishes purse info responses to
 * registered IPurseEvent listeners through EventCenter.
 */
package com.norvinix.cmcore.manager.purse;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetPurseInfo;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.event.EventID;

public class PurseManager extends BaseManager implements PurseManager2{

    @Override
    public void getPurseInfo() {
        sendRequest(new EventGetPurseInfo());
    }

    @Override
    protected void onReceive(BaseNetEvent event) {
        switch (event.type){
            // EVENT_TYPE_GET_PURSE_INFO is the purse info response; other types are ignored.
            case BaseNetEvent.EVENT_TYPE_GET_PURSE_INFO:
                // EventCenter finds the IPurseEvent method whose EventID annotation matches this
                // id, so both must stay in step.
                EventCenter.notifyEvent(IPurseEvent.class, EventID.EVENT_RECEIVE_PURSE_INFO_ID, event);
                break;
        }
    }
}
