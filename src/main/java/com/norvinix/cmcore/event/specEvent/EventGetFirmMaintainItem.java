/*
 * Fetches maintenance items for a car id and builds a FirmMaintainResult in the public wholeResult
 * field: one FirmMaintainItem per "result" entry, with an optional FirmMaintainCycle and a
 * FirmMaintainAdapterList of products. Each adapter also carries its parent item's id and title.
 * Parsing runs only on response code 1 and does not call super.parse.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.maintain.FirmMaintainAdapter;
import com.norvinix.cmcore.model.maintain.FirmMaintainAdapterList;
import com.norvinix.cmcore.model.maintain.FirmMaintainCycle;
import com.norvinix.cmcore.model.maintain.FirmMaintainItem;
import com.norvinix.cmcore.model.maintain.FirmMaintainResult;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetFirmMaintainItem extends BaseNetEvent
{
	private static final String TAG = EventGetFirmMaintainItem.class.getSimpleName();
	private int autoId;

	/**
	 * Null until a parse with code 1 runs; each such parse replaces it with a new object.
	 */
	public FirmMaintainResult wholeResult;

	public EventGetFirmMaintainItem(int autoId, EventCallback cb)
	{
		super(7, cb);

		this.autoId = autoId;
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		if (netData.code == 1)
		{
			JSONObject jo = new JSONObject(netData.body);
			// wholeResult is assigned before the "result" array is read, so a reply missing that
			// array throws and leaves an empty result in place.
			wholeResult = new FirmMaintainResult();
			wholeResult.items = new ArrayList();

			JSONArray array = jo.getJSONArray("result");
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject joItem = array.getJSONObject(i);
				FirmMaintainItem item = new FirmMaintainItem();
				item.id = joItem.optString("id");
				item.title = joItem.optString("title");
				item.teamId = joItem.optInt("team_id");
				item.team = joItem.optString("team");
				item.locked = joItem.optInt("locked");
				item.maintain = joItem.optInt("maintain");
				item.door = joItem.optInt("door");
				item.sort = (float) joItem.optDouble("sort");
				item.commission = joItem.optDouble("commission");

				item.checked = joItem.optBoolean("checked");
				if (joItem.has("cycle"))
				{
					JSONObject cycleJo = joItem.getJSONObject("cycle");
					Logger.d(TAG, "cycle=" + cycleJo);
					FirmMaintainCycle cycle = new FirmMaintainCycle();
					// The kilo value is read from the "kile" key, while month and charge use their
					// own names.
					cycle.kilo = cycleJo.optInt("kile");
					cycle.month = cycleJo.optInt("month");
					cycle.charge = cycleJo.optDouble("charge");
					item.cycle = cycle;
				}

				// optJSONArray tolerates a missing "adapter" key; the item then gets an empty,
				// non-null adapter list.
				JSONArray adapterArray = joItem.optJSONArray("adapter");
				FirmMaintainAdapterList adapterListWrap = new FirmMaintainAdapterList();
				adapterListWrap.list = new ArrayList();
				if (adapterArray != null)
				{
					for (int k = 0; k < adapterArray.length(); k++)
					{
						JSONObject joAdapter = adapterArray.getJSONObject(k);
						FirmMaintainAdapter adapter = new FirmMaintainAdapter();
						adapter.itemId = item.id;
						adapter.itemTitle = item.title;
						adapter.productId = joAdapter.optInt("productid");
						adapter.productSn = joAdapter.optString("productsn");
						adapter.productName = joAdapter.optString("product");
						adapter.number = joAdapter.optInt("number");
						adapter.grade = joAdapter.optInt("grade");
						adapter.brandId = joAdapter.optInt("brand_id");
						// no product: price, discount and cycle charge are zeroed
						if (adapter.productId == 0)
						{
							adapter.price = 0.00d;
							if (item.cycle != null)
							{
								item.cycle.charge = 0.00d;
							}
							adapter.discount = 0.00d;
						} else
						{
							adapter.price = joAdapter.optDouble("price");
							// Discount defaults to 1 when absent, while a missing price gives NaN.
							adapter.discount = joAdapter.optDouble("discount", 1);
						}
						adapter.description = joAdapter.optString("description");

						adapterListWrap.list.add(adapter);
					}
				}
				item.adapterList = adapterListWrap;

				wholeResult.items.add(item);
			}

			Logger.i(TAG, "wholeResult=" + wholeResult.items);
		}
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.firmMaintainItemUrl(autoId);
	}

}
