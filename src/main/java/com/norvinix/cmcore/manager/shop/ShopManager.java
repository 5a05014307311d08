/*
 * Requests the shop list for a user car id and republishes responses of net type 6 to IShopEvent
 * listeners as EVENT_RECEIVE_SHOP_LIST_ID. init and uninit only defer to the base manager.
 */
package com.norvinix.cmcore.manager.shop;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetShopList;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.event.EventID;

public class ShopManager extends BaseManager implements ShopManagerService {
    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onReceive(BaseNetEvent event) {
        switch (event.type) {
            // Type 6 here is a net type, not the EventID value 6 (EVENT_RESET_PASSWORD_ID); it is
            // dispatched as id 22.
            case 6:
                EventCenter.notifyEvent(IShopEvent.class, EventID.EVENT_RECEIVE_SHOP_LIST_ID, event);
                break;
        }
    }

    public void reqShopList(int userCarId){
        EventGetShopList eventGetShopList = new EventGetShopList(userCarId);
        sendRequest(eventGetShopList);
    }

    @Override
    protected void uninit() {
        super.uninit();
    }
}
