/*
 * Fetches the shop list for a city and stores the parsed shops in the shared ShopList singleton
 * rather than on the event. Each entry of the "result" array becomes a Shop, and entries whose
 * title exactly matches either of the two service-vehicle names are dropped.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.Shop;
import com.norvinix.cmcore.model.ShopList;
import com.norvinix.cmcore.event.BaseNetEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetShopList extends BaseNetEvent {

	private int cityId;

	public EventGetShopList(int cityId) {
		super(6, null);
		this.cityId = cityId;
	}

	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getShopListUrl(cityId);
	}
	
	@Override
	protected void parse(NetResponse netReq) throws JSONException {
		super.parse(netReq);
		
		JSONObject jObj = new JSONObject(netReq.body);
		JSONArray shopArr = jObj.getJSONArray("result");
		
		ShopList shopList = ShopList.getInstance();
		// The list is replaced before the loop runs. A JSONException partway through leaves
		// readers with a partly filled list. A missing "result" throws earlier and leaves the old
		// list in place.
		shopList.shops = new ArrayList<Shop>();
		
		for (int i=0; i<shopArr.length(); i++) {
			JSONObject item = shopArr.getJSONObject(i);
			Shop shop = new Shop();
			shop.id = item.optInt("id");
			shop.title = item.optString("title");
			shop.district = item.optString("district");
			shop.address = item.optString("address");
			shop.phone = item.optString("phone");
			shop.star = item.optInt("star");
			shop.picture = item.optString("picture");
			shop.timeline = item.optString("timeline");
			
			// 移动服务车不作为门店列出
			boolean isCarrier1 = shop.title
					.equals("移动服务车0001");
			boolean isCarrier2 = shop.title.equals("移动服务车0002");
			
			// Matching uses exact string equality, so a title with extra spaces or another suffix
			// is still listed.
			if (!(isCarrier1 | isCarrier2)) {
				shopList.shops.add(shop);
			}
		}
	}

}
