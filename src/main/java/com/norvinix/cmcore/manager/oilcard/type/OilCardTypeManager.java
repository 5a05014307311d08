/*
 * Requests the oil card type list and relays the matching reply to listeners. getOilCardTypeList
 * hands a new EventGetOilCardTypeList to sendRequest, and onReceive forwards replies of net type
 * 52 to IGetOilCardTypeListEvent under listener id 55, dropping every other type.
 */
package com.norvinix.cmcore.manager.oilcard.type;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetOilCardTypeList;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class OilCardTypeManager extends BaseManager implements
		OilCardTypeManagerKey {
	@Override
	public void getOilCardTypeList() {
		sendRequest(new EventGetOilCardTypeList());  
	}

	@Override
	protected void onReceive(BaseNetEvent event) {
		// Only net type 52 is recognised here; replies of any other type are ignored and never
		// reach a listener.
		if(event.type == 52)
		{
			// The listener id 55 differs from the net type 52 above and has to equal the EventID
			// on getOilCardTypeListComplete.
			EventCenter.notifyEvent(IGetOilCardTypeListEvent.class,55,event);
		}
	}
}
