/*
 * Requests the self-service maintenance items for a vehicle, identified by autoId and a mileage
 * string, and turns the JSON reply into a FirmMaintainResult held in the public selfResult field.
 * The constructor stores the two query values, and getReqUrlComplete builds the request URL from
 * them. parse fills selfResult only when the response code is 1. Each item may carry a cycle and
 * always has a list of adapters. Each adapter copies its item's id and title.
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

/**
 * 获取自助保养项目
 * 
 */
public class EventGetSelfMaintainItem extends BaseNetEvent {

	/**
	 * Stays null until a response with code 1 has been parsed, so callers read it only after parse
	 * has run.
	 */
	public FirmMaintainResult selfResult;
	private int autoId;
	private String kilo;
	private static final String TAG = EventGetSelfMaintainItem.class
			.getSimpleName();

	public EventGetSelfMaintainItem(int autoId, String kilo,
			EventCallback callback) {
		super(8, callback);
		this.autoId = autoId;
		this.kilo = kilo;
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getSelfMaintainUrl(autoId, kilo);
	}
	
	@Override
	protected void parse(NetResponse netReq) throws JSONException {

		// Unlike the other events here, super.parse is not called. Any code other than 1 leaves
		// selfResult as it was.
		if (netReq.code == 1) {
			JSONObject jObj = new JSONObject(netReq.body);

			FirmMaintainItem item;
			selfResult = new FirmMaintainResult();
			selfResult.items = new ArrayList<FirmMaintainItem>();

			// parse response
			JSONArray firmArr = jObj.getJSONArray("result");

			for (int i = 0; i < firmArr.length(); i++) {
				item = new FirmMaintainItem();
				JSONObject firmItem = firmArr.getJSONObject(i);

				item.id = firmItem.optString("id");
				item.title = firmItem.optString("title");
				item.teamId = firmItem.optInt("team_id");
				item.team = firmItem.optString("team");
				item.locked = firmItem.optInt("locked");
				item.maintain = firmItem.optInt("maintain");
				item.door = firmItem.optInt("door");
				// optDouble returns NaN for a missing key, so sort and commission become NaN
				// rather than 0 when the server leaves them out.
				item.sort = (float) firmItem.optDouble("sort");
				item.commission = firmItem.optDouble("commission");
				item.checked = firmItem.optBoolean("checked");

				// decode cycle if exists
				if (firmItem.has("cycle")) {
					Logger.debug(TAG, "has Cycle");
					JSONObject cycleItem = firmItem.getJSONObject("cycle");
					FirmMaintainCycle cycle = new FirmMaintainCycle();

					cycle.kilo = cycleItem.optInt("kilo");
					cycle.month = cycleItem.optInt("month");
					cycle.charge = cycleItem.optDouble("charge");

					item.cycle = cycle;
				}

				// The adapter array is required: a missing "adapter" key throws JSONException and
				// stops parsing of this and all remaining items.
				JSONArray adapterArr = firmItem.getJSONArray("adapter");
				FirmMaintainAdapterList adapterList = new FirmMaintainAdapterList();
				adapterList.list = new ArrayList<FirmMaintainAdapter>();

				for (int j = 0; j < adapterArr.length(); j++) {
					JSONObject adapterItem = adapterArr.getJSONObject(j);
					FirmMaintainAdapter adapter = new FirmMaintainAdapter();

					// Copying the owning item's id and title lets an adapter be shown or submitted
					// on its own, without a reference back to the item.
					adapter.itemId = item.id;
					adapter.itemTitle = item.title;
					adapter.productId = adapterItem.optInt("productid");
					adapter.productSn = adapterItem.optString("productsn");
					adapter.productName = adapterItem.optString("product");
					adapter.number = adapterItem.optInt("number");
					adapter.grade = adapterItem.optInt("grade");
					adapter.brandId = adapterItem.optInt("brand_id");

					// 没有产品时，价格、折扣和工时费都置零
					if (adapter.productId == 0) {
						adapter.price = 0;
						// The cycle belongs to the item, not to the adapter. A single adapter with
						// productId 0 therefore zeroes the labour charge for the whole item, even
						// when other adapters have products.
						if (null != item.cycle) {
							item.cycle.charge = 0;
						}
						adapter.discount = 0;
					} else {
						adapter.price = adapterItem.optDouble("price");
						adapter.discount = adapterItem.optDouble("discount");
					}

					adapter.description = adapterItem.optString("description");
					adapterList.list.add(adapter);

				}

				item.adapterList = adapterList;
				selfResult.items.add(item);

			}
			
			Logger.info(TAG, "selfResult="+selfResult.items+"");
			
		}
	}
}
