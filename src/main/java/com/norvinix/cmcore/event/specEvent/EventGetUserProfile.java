/*
 * Fetches the user's profile and rebuilds the shared UserProfileCache list from the "result"
 * array, one UserProfile per entry. The numeric gender code is turned into a display label, and
 * the balance is kept as the raw string from "ub".
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.model.UserProfileCache;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取得用户资料
 * 
 */
public class EventGetUserProfile extends BaseNetEvent {

	public EventGetUserProfile(EventCallback callback) {
		super(20, callback);
	}

	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getUserProfileUrl();
	}

	@Override
	protected void parse(NetResponse netReq) throws JSONException {
		super.parse(netReq);
		Logger.debug(getClass().getSimpleName(), " ，请求用户资料 " + netReq.body);
		JSONObject jObj = new JSONObject(netReq.body);

		JSONArray profArr = jObj.getJSONArray("result");
		UserProfileCache profCache = UserProfileCache.getInstance();
		// A new list is assigned on each call, so earlier profiles are discarded before the new
		// ones are read.
		profCache.profiles = new ArrayList<UserProfile>();
		for (int i = 0; i < profArr.length(); i++) {
			JSONObject profItem = profArr.getJSONObject(i);
			UserProfile prof = new UserProfile();

			prof.name = profItem.optString("realname");
			int gender = profItem.optInt("gender");
			// Codes 1 and 2 map to the two gender labels. Any other value, including a missing key
			// (optInt gives 0), gives an empty string.
			prof.gender = gender == 1 ? "男" : (gender == 2 ? "女" : "");
			prof.phone = profItem.optString("cell");
			prof.email = profItem.optString("email");
			prof.address = profItem.optString("address");
			prof.balance = profItem.optString("ub");

			profCache.profiles.add(prof);
		}
	}
}
