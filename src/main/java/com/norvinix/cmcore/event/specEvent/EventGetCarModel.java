/*
 * Requests car models under a parent CarModel and hands a successful reply to the CarModelList
 * singleton. The URL is fixed in the constructor: a top-level parent uses the model-list URL, and
 * any other parent uses the single-model URL.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.CarModel;
import com.norvinix.cmcore.model.CarModelList;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;

public class EventGetCarModel extends BaseNetEvent
{
	private static final String TAG = EventGetCarModel.class.getSimpleName();
	/** 根据该类型来确定车型列表中的内容 */
	public CarModel parentCar;
	private String reqMsg;

	public EventGetCarModel(CarModel parentCar)
	{
		super(5, null);
		
		this.parentCar = parentCar;

		if (parentCar.topLevel)
		{
			reqMsg = ApiUrls.carModelListUrl(parentCar);
		} else
		{
			reqMsg = ApiUrls.carModelUrl(parentCar);
		}
		Logger.d(TAG, "车型列表请求接口地址 = " + reqMsg);
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		Logger.w(TAG, "车型列表 = " + netData.body);
		// parse does not call super.parse here; it acts only when the response code is 1 and does
		// nothing for any other code.
		if (netData.code == 1)
		{
			CarModelList cm = CarModelList.getInstance();
			cm.handleResponse(netData);
		}
	}

	@Override
	public String getReqUrlComplete()
	{
		return reqMsg;
	}

}
