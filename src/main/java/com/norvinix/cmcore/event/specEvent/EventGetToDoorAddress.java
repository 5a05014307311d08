/*
 * Loads the user's saved on-site service addresses into the shared AddressList singleton. Parsing
 * is wrapped so that any failure is caught, printed as a stack trace and signalled by setting the
 * inherited state field to -1 instead of being thrown.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.AddressList;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.ToDoorAddress;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取得上门地址列表
 * 
 */
public class EventGetToDoorAddress extends BaseNetEvent {

	public EventGetToDoorAddress(EventCallback callback) {
		super(24, callback);
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getToDoorAddressUrl();
	}
	
	@Override
	protected void parse(NetResponse netReq) throws JSONException {
		super.parse(netReq);
		
		try {
			JSONObject jObj = new JSONObject(netReq.body);

			JSONArray result = jObj.getJSONArray("result");
			AddressList addList = AddressList.getInstance();
			// The list is replaced before the entries are read, so a failure inside the loop
			// leaves a partial list. A missing "result" fails before the singleton is touched.
			addList.addresses = new ArrayList<ToDoorAddress>();
			for (int i = 0; i < result.length(); i++) {
				ToDoorAddress address = new ToDoorAddress();
				JSONObject addItem = result.getJSONObject(i);
				address.address = addItem.optString("address");
				address.tel = addItem.optString("tel");
				address.license = addItem.optString("license");
				// An entry without the "default" key gets 0.
				address.isDefault = addItem.optInt("default", 0);
				address.id = addItem.optInt("id");

				addList.addresses.add(address);
			}
		} catch (Exception e) {
			e.printStackTrace();
			state = -1;
		}
	}
}
