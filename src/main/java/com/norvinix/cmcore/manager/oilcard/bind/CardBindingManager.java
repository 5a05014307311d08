/*
 * Submits a card number for binding and forwards replies of type 49 to ICardBindingEvent listeners
 * under ID 83; other types are ignored.
 */
package com.norvinix.cmcore.manager.oilcard.bind;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventCardBinding;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class CardBindingManager extends BaseManager implements CardBindingManagerKey {
	@Override
	protected void onReceive(BaseNetEvent event) {
		if(event.type == 49) {
			///优惠卡绑定
			EventCenter.notifyEvent(ICardBindingEvent.class, 83, event);
		}
	}

	@Override
	public void submitCardBinding(String cardNumber) {
		sendRequest(new EventCardBinding(cardNumber));
	}
}
