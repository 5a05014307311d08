/*
 * Car model manager: reqCarModel queues an EventGetCarModel built from the given model, and a type
 * 5 reply is re-posted to IModelEvent listeners.
 */
package com.norvinix.cmcore.manager.carmodel;

import com.norvinix.cmcore.model.CarModel;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetCarModel;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class ModelManager extends BaseManager implements CarModelManager{
	@Override
	protected void init() {
		super.init();
	}

	@Override
	protected void onReceive(BaseNetEvent event) {
		if(event.type == 5){
			// The static flag is read when the reply arrives, so changing it after the request
			// sends the reply to the other method.
			if(CarModel.isFirst)
				EventCenter.notifyEvent(IModelEvent.class, 17, event);
			else
				EventCenter.notifyEvent(IModelEvent.class, 18, event);
		}
		
	}
	
	@Override
	public void reqCarModel(CarModel carModel){
		EventGetCarModel carModelEvent = new EventGetCarModel(carModel);
		sendRequest(carModelEvent);
	}

	@Override
	protected void uninit() {
		super.uninit();
	}
}
