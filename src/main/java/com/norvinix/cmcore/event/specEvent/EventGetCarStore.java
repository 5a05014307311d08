/*
 * Loads car entries into the CarStoreHolder singleton, replacing its carModels list with one
 * CarModel2 per entry of the reply's "result" array.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.CarModel2;
import com.norvinix.cmcore.model.CarStoreHolder;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetCarStore extends BaseNetEvent
{
	private static final String TAG = EventGetCarStore.class.getSimpleName();

	public EventGetCarStore(EventCallback cb)
	{
		super(21, cb);
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		super.parse(netData);

		Logger.d(TAG, "data=" + netData.body);
		CarStoreHolder cs = CarStoreHolder.getInstance();
		// The list is replaced before the body is parsed, so a reply without "result", or one that
		// fails to parse, leaves the holder with an empty list instead of the previous entries.
		cs.carModels = new ArrayList();
		JSONObject body = new JSONObject(netData.body);
		if(!body.has("result")) {
			return;
		}
		JSONArray ja = body.getJSONArray("result");

		for (int i = 0; i < ja.length(); i++)
		{
			JSONObject jo = ja.getJSONObject(i);
			CarModel2 m = new CarModel2();
			m.modelName = jo.optString("auto");
			// defAuto takes the server's "sort" value, and modelName takes the "auto" string.
			m.defAuto = jo.optInt("sort");
			m.brandId = jo.optInt("brand_id");
			m.id = jo.optInt("id");
			m.modelId = jo.optInt("auto_id");
			
			cs.carModels.add(m);
		}

	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.carStoreUrl();
	}

}
