/*
 * Requests firm and self maintenance items and routes the replies to IMaintainEvent listeners.
 * Each request carries a new callback holding this manager, and onReceive maps the two reply types
 * onto the two listener IDs, dropping any other type.
 */
package com.norvinix.cmcore.manager.maintenance;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetFirmMaintainItem;
import com.norvinix.cmcore.event.specEvent.EventGetSelfMaintainItem;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class MaintainManager extends BaseManager implements MaintainManagerKey {
	static private final String TAG = MaintainManager.class.getSimpleName();
	@Override
	protected void init(){
		super.init();
	}
	
	@Override
	protected void onReceive(BaseNetEvent event){
		// Type 8 reaches onRecvSelfItem under ID 20 and type 7 reaches onRecvFirmItem under ID 19,
		// so the higher type pairs with the higher ID; keep these pairs together when editing
		// either number.
		if(event.type == 8){
			EventCenter.notifyEvent(IMaintainEvent.class, 20, event);
		}
		else if(event.type == 7){
			EventCenter.notifyEvent(IMaintainEvent.class, 19, event);
		}
	}
	
	@Override
	protected void uninit(){
		super.uninit();
	}

	@Override
	public void reqFirmMaintainItem(int firmItemType) {
		sendRequest(new EventGetFirmMaintainItem(firmItemType, new FirmMaintainCallback(this)));
	}

	@Override
	public void reqSelfMaintainItem(int selfItemType, String maintainPeriod) {
		sendRequest(new EventGetSelfMaintainItem(selfItemType, maintainPeriod, new SelfMaintainCallback(this)));
	}
}
