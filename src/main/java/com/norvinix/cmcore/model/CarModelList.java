/*
 * Parses a JSON reply into car model nodes and keeps the latest list in one shared instance,
 * created on the first getInstance call.
 */
package com.norvinix.cmcore.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近一次取到的车型列表：result[ {id, name, lv} ]
 */
public class CarModelList {
	private static CarModelList instance;

	public List<CarModel> models = new ArrayList<CarModel>();

	public static synchronized CarModelList getInstance() {
		if (instance == null) {
			instance = new CarModelList();
		}
		return instance;
	}

	/**
	 * Builds a fresh list and assigns it to models only after every item has parsed, so a
	 * JSONException leaves the previous models in place. A missing id or lv becomes 0 and a
	 * missing name becomes an empty string; topLevel is never set here.
	 */
	public void handleResponse(NetResponse response) throws JSONException {
		JSONArray array = new JSONObject(response.body).getJSONArray("result");
		List<CarModel> list = new ArrayList<CarModel>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			CarModel model = new CarModel();
			model.carModelId = item.optInt("id");
			model.name = item.optString("name");
			model.lv = item.optInt("lv");
			list.add(model);
		}
		models = list;
	}
}
