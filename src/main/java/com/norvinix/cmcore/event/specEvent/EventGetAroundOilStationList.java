/*
 * Fetches one page of oil stations near a longitude and latitude and writes them into the shared
 * OilStationList singleton: the total count plus a newly built list of OilStation items. Each
 * station's "activated" flag is turned into a display status string.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.OilStation;
import com.norvinix.cmcore.model.OilStationList;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetAroundOilStationList extends BaseNetEvent
{
	/**
	 * page, lon and lat feed only the request URL; parse does not use them.
	 */
	private int page;
	private double lon, lat;

	public EventGetAroundOilStationList(int page, double lon, double lat) {
		super(56, null);

		this.page = page;
		this.lon = lon;
		this.lat = lat;
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		super.parse(netData);

		Logger.d("parse result ==>", netData.body);

		JSONObject jo = new JSONObject(netData.body);
		OilStationList osl = OilStationList.getInstance();
		// count is set even when there is no result array; optInt gives 0 if it is missing.
		osl.setCount(jo.optInt("count"));

		JSONArray ja = jo.optJSONArray("result");
		if(ja != null) {
			List<OilStation> list = new ArrayList<>();
			for(int i = 0; i < ja.length(); i++) {
				JSONObject json = ja.getJSONObject(i);
				OilStation item = new OilStation();
				item.setId(json.optString("id"));
				item.setAddress(json.optString("address"));
				item.setLng(json.optDouble("lng"));
				item.setLat(json.optDouble("lat"));
				item.setDistance(json.optDouble("distance"));
				item.setName(json.optString("name"));

				// Only the exact value 1 yields the activatable label; 0, a missing key or any
				// other number leaves the status as an empty string.
				int act = json.optInt("activated");
				if(act == 1) {
					item.setActivateStatus("可以激活");
				} else {
					item.setActivateStatus("");
				}

				list.add(item);
			}

			osl.setList(list);

		} else {
			// A missing "result" sets the singleton's list to null rather than to an empty list,
			// so readers of OilStationList can see null.
			osl.setList(null);
		}

	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.aroundOilStationListUrl(page, lon, lat);
	}
}
