/*
 * Sends a VIN search request, and for responses of net type 9 notifies IVinSearchEvent listeners
 * with the raw event as id 21. init and uninit only defer to the base manager.
 */
package com.norvinix.cmcore.manager.vin;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventVINSearch;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.event.EventID;

public class VinSearchManager extends BaseManager implements VinSearchManagerApi{
    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onReceive(BaseNetEvent event) {
        switch (event.type) {
            case 9:
                EventCenter.notifyEvent(IVinSearchEvent.class, EventID.EVENT_RECEIVE_CAR_MODEL_BY_VIN_ID, event);
                break;
        }
    }

    @Override
    public void reqVinSearch(String vin){
        // The VIN string is passed through as given, with no trimming or checking before the
        // request is sent.
        EventVINSearch eventVINSearch = new EventVINSearch(vin);
        sendRequest(eventVINSearch);
    }

    @Override
    protected void uninit() {
        super.uninit();
    }
}
