/*
 * Fetches selectable maintenance items for an auto id and a kilo value, building ItemInfo objects
 * that each hold a list of ItemAdapter products. Results go into a list owned by the event,
 * cleared at the start of parse and returned live by getItemInfoList.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.maintain.ItemAdapter;
import com.norvinix.cmcore.model.maintain.ItemInfo;
import com.norvinix.cmcore.event.BaseNetEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetDiyItem extends BaseNetEvent
{
	private String autoid;
	/**
	 * autoid and kilo are passed as strings straight into the request URL.
	 */
	private String kilo;
	
	private List mItemListInfo;
	
	public EventGetDiyItem(String autoid, String kilo) {
		super(1378, null);
		this.autoid = autoid;
		this.kilo = kilo;
		mItemListInfo = new ArrayList();
	}
	
	public List getItemInfoList() {
		return mItemListInfo;
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		super.parse(netData);

		// Clearing first means a reply that fails to parse leaves an empty or partly filled list,
		// not the previous results.
		mItemListInfo.clear();
		//parse outer json
		JSONObject jo = new JSONObject(netData.body);
		JSONArray jsonItems = jo.getJSONArray("result");

		//parse items in result array
		for(int j = 0; j < jsonItems.length(); j++) {
			JSONObject itemObj = jsonItems.getJSONObject(j);
			// Unlike the category parse, items here are given no sort value.
			ItemInfo ii = new ItemInfo();
			ii.setId(itemObj.optInt("id"));
			ii.setTitle(itemObj.optString("title"));

			ii.setChecked(itemObj.optBoolean("checked"));
			if (itemObj.has("cycle"))
			{
				JSONObject cycleJo = itemObj.getJSONObject("cycle");
				float charge = (float)cycleJo.optDouble("charge");
				ii.setCharge(charge);
			}


			// A missing "adapter" array throws and aborts the parse; an empty array gives an item
			// with an empty adapter list.
			JSONArray adapter = itemObj.getJSONArray("adapter");
			List adapterList = new ArrayList();
			//parse adapter array in item json object
			for(int k = 0; k < adapter.length(); k++) {
				JSONObject adapterObj = adapter.getJSONObject(k);
				ItemAdapter ia = new ItemAdapter();
				ia.setProductId(adapterObj.optString("productid"));
				ia.setProductSn(adapterObj.optString("productsn"));
				ia.setProductName(adapterObj.optString("product"));
				ia.setNumber(adapterObj.optInt("number"));
				ia.setGrade(adapterObj.optInt("grade"));
				ia.setPrice((float)adapterObj.optDouble("price"));
				ia.setDiscount((float)adapterObj.optDouble("discount"));

				adapterList.add(ia);
			}

			ii.setAdapterList(adapterList);

			mItemListInfo.add(ii);
		}
	}

	@Override
	public String getReqUrlComplete()
	{		
		return ApiUrls.diyItemUrl(autoid, kilo);
	}

}
