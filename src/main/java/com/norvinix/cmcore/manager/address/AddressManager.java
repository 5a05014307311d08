/*
 * Address requests go out as event objects via sendRequest, and replies return through onReceive,
 * which re-posts them to IAddressEvent listeners. Fetch and submit pass a callback wrapping this
 * manager; delete and change-default pass none.
 */
package com.norvinix.cmcore.manager.address;

import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventChangeDefAddress;
import com.norvinix.cmcore.event.specEvent.EventDeleteToDoorAddress;
import com.norvinix.cmcore.event.specEvent.EventGetToDoorAddress;
import com.norvinix.cmcore.event.specEvent.EventSubmitToDoorAddress;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class AddressManager extends BaseManager implements IAddressManager {
	
	@Override
	protected void onReceive(BaseNetEvent event) {
		// Reply types map to IAddressEvent ids: 24 to 35, 25 to 36, 32 to 37 and 48 to 80; any
		// other type is dropped without notice.
		if(event.type == 24){
			EventCenter.notifyEvent(IAddressEvent.class, 35, event);
		}
		else if(event.type == 25){
			EventCenter.notifyEvent(IAddressEvent.class, 36, event);
		}
		else if(event.type == 32){
			EventCenter.notifyEvent(IAddressEvent.class, 37, event);
		}
		else if(event.type == 48){
			EventCenter.notifyEvent(IAddressEvent.class, 80, event);
		}
	}

	@Override
	public void reqUserAddress() {
		sendRequest(new EventGetToDoorAddress(new ManagerApi(this)));
	}

	@Override
	public void submitUserAddress(UserProfile UserProfile) {
		sendRequest(new EventSubmitToDoorAddress(UserProfile, new AddressCallback(this)));
	}

	@Override
	public void deleteUserAddress(int addrId) {
		sendRequest(new EventDeleteToDoorAddress(addrId));
	}

	@Override
	public void changeDefAddress(String addressId) {
		sendRequest(new EventChangeDefAddress(addressId));
	}

}
