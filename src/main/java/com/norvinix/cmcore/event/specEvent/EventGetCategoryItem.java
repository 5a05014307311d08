/*
 * Fetches maintenance categories for an auto id and builds a three-level tree: CategoryInfo
 * entries holding ItemInfo items, which in turn hold ItemAdapter products. The tree lives in a
 * list owned by the event, cleared at the start of each parse and read afterwards through
 * getCategoryList.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.maintain.CategoryInfo;
import com.norvinix.cmcore.model.maintain.ItemAdapter;
import com.norvinix.cmcore.model.maintain.ItemInfo;
import com.norvinix.cmcore.event.BaseNetEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetCategoryItem extends BaseNetEvent
{
	private String autoid;
	
	/**
	 * Raw List whose elements are the CategoryInfo objects added by parse.
	 */
	private List mCateInfoList;
	
	public EventGetCategoryItem(String autoid) {
		super(1377, null);
		this.autoid = autoid;
		mCateInfoList = new ArrayList();
	}
	
	/**
	 * Returns the live list, not a copy, so a later parse on this event clears and refills what
	 * callers hold.
	 */
	public List getCategoryList() {
		return mCateInfoList;
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		super.parse(netData);

		//parse outer json
		mCateInfoList.clear();
		JSONObject jo = new JSONObject(netData.body);
		// getJSONArray throws JSONException when "result" is missing, so parse fails and the list
		// stays cleared.
		JSONArray cates = jo.getJSONArray("result");

		for(int i = 0; i < cates.length(); i++) {
			JSONObject jo2 = cates.getJSONObject(i);
			CategoryInfo ci = new CategoryInfo();
			ci.setId(jo2.optInt("id"));

			// Every category must carry "auto_item_list" and every item an "adapter" array; one
			// missing array aborts the whole parse with a partly filled list.
			JSONArray items = jo2.getJSONArray("auto_item_list");
			List itemList = new ArrayList();
			//parse items in category json object
			for(int j = 0; j < items.length(); j++) {
				JSONObject itemObj = items.getJSONObject(j);
				ItemInfo item = new ItemInfo();
				item.setId(itemObj.optInt("id"));
				item.setTitle(itemObj.optString("title"));
				item.setSort((float)itemObj.optDouble("sort"));
				item.setChecked(itemObj.optBoolean("checked"));
				// Charge is set only when a "cycle" object exists; otherwise the item keeps the
				// default that ItemInfo gives it.
				if (itemObj.has("cycle"))
				{
					JSONObject cycleJo = itemObj.getJSONObject("cycle");
					float charge = (float)cycleJo.optDouble("charge");
					item.setCharge(charge);
				}

				JSONArray adapter = itemObj.getJSONArray("adapter");
				List adapterList = new ArrayList();
				//parse adapter array in item json object
				for(int k = 0; k < adapter.length(); k++) {
					JSONObject adapterObj = adapter.getJSONObject(k);
					ItemAdapter ia = new ItemAdapter();
					ia.setProductId(adapterObj.optString("productid"));
					ia.setProductSn(adapterObj.optString("productsn"));
					ia.setProductName(adapterObj.optString("product"));
					// optDouble returns NaN for a missing price or discount, and the float cast
					// keeps NaN.
					ia.setPrice((float)adapterObj.optDouble("price"));
					ia.setNumber(adapterObj.optInt("number"));
					ia.setGrade(adapterObj.optInt("grade"));
					ia.setDiscount((float)adapterObj.optDouble("discount"));

					adapterList.add(ia);
				}

				item.setAdapterList(adapterList);

				itemList.add(item);
			}

			ci.setItemList(itemList);

			mCateInfoList.add(ci);
		}
	}

	@Override
	public String getReqUrlComplete()
	{		
		return ApiUrls.categoryItemUrl(autoid);
	}

}
