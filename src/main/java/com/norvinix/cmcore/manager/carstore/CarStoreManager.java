/*
 * Car store manager: requests are queued as event objects, and onReceive re-posts replies to
 * ICarStoreEvent listeners. Fetch carries a ManagerApi and submit a CarStoreCallback, both
 * wrapping this manager; delete and change-default carry none.
 */
package com.norvinix.cmcore.manager.carstore;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventChangeDefAuto;
import com.norvinix.cmcore.event.specEvent.EventDeleteCarModel;
import com.norvinix.cmcore.event.specEvent.EventGetCarStore;
import com.norvinix.cmcore.event.specEvent.EventSubmitCarStore;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class CarStoreManager extends BaseManager implements CarStoreManager2 {

	@Override
	protected void onReceive(BaseNetEvent event) {
		// Reply types map to listener ids: 21 to 3, 22 to 4, 23 to 5 and 41 to 51; other types are
		// ignored.
		if(event.type == 21){
			EventCenter.notifyEvent(ICarStoreEvent.class, 3, event);
		}
		else if(event.type == 22){
			EventCenter.notifyEvent(ICarStoreEvent.class, 4, event);
		}
		else if(event.type == 23){
			EventCenter.notifyEvent(ICarStoreEvent.class, 5, event);
		}
		else if(event.type == 41){
			EventCenter.notifyEvent(ICarStoreEvent.class, 51, event);
		}
	}


	@Override
	public void reqCarStore() {
		sendRequest(new EventGetCarStore(new ManagerApi(this)));
	}


	@Override
	public void submitCarModel(int carModelId) {
		sendRequest(new EventSubmitCarStore(carModelId, new CarStoreCallback(this)));
	}


	@Override
	public void deleteCarModel(int carModelId) {
		sendRequest(new EventDeleteCarModel(carModelId));
	}


	@Override
	public void changeDefAuto(String id) {
		sendRequest(new EventChangeDefAuto(id));
	}

}
