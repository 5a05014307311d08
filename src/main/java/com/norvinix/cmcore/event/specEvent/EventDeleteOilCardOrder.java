/*
 * Sends a delete request for an oil card order, built from a user id and a type, and turns the
 * JSON reply into the inherited state flag: 1 when "result" is true, -1 otherwise.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDeleteOilCardOrder extends BaseNetEvent
{
	private int userId;
	private int type;

	public EventDeleteOilCardOrder(int userId, int type) {
		super(55, null);

		this.userId = userId;
		this.type = type;
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		super.parse(netData);

		Logger.d(getClass().getSimpleName(), netData.body);

		// optBoolean yields false when "result" is absent or not convertible to a boolean, so a
		// missing key sets state to -1 just like an explicit false.
		JSONObject jo = new JSONObject(netData.body);
		boolean result = jo.optBoolean("result");

		if(result) {
			state = 1;
		} else {
			state = -1;
		}
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.deleteOilCardOrderUrl(userId, type);
	}
}
