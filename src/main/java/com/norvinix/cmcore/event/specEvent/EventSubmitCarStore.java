/*
 * Sends a request for the given model id to the URL built by ApiUrls.carStoreUrl. On a reply code
 * other than 1, it hands the parsed body to NetErrorHandler.handleFailure.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSubmitCarStore extends BaseNetEvent {

	private int modelId;
	
	public EventSubmitCarStore(int modelId, EventCallback callback) {
		super(22, callback);
		this.modelId = modelId;
	}

	@Override
	public String getReqUrlComplete() {
		return ApiUrls.carStoreUrl(modelId);
	}
	
	@Override
	protected void parse(NetResponse rsp) throws JSONException {
		super.parse(rsp);
		// The body is parsed before the code check, so a body that is not JSON throws
		// JSONException even when the code is 1.
		JSONObject jobj = new JSONObject(rsp.body);
		
		if (rsp.code != 1) {
			NetErrorHandler.handleFailure(jobj, this);
			return;
		}
	}

}
