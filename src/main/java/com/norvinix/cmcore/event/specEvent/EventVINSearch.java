/*
 * Looks up a car model by the VIN code passed in the URL. It fills the public vinCarModel with the
 * name from the reply's "auto" field and the id from its "autoid" field.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.VinCarModel;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventVINSearch extends BaseNetEvent {

	private static final String TAG = EventVINSearch.class.getSimpleName();
    private String vinCode;
    
    public VinCarModel vinCarModel;

    public EventVINSearch(String vinCode) {
        super(9, null);
        this.vinCode = vinCode;
    }
    
    @Override
	public String getReqUrlComplete() {
		return ApiUrls.vinSearchUrl(vinCode);
	}
    
    @Override
	protected void parse(NetResponse rsp) throws JSONException {
		super.parse(rsp);
		
		Logger.warn(TAG, "data=" + rsp.body);
        
        JSONObject jobj = new JSONObject(rsp.body);
        
        // vinCarModel is created before the "result" check, so when the reply has no "result" it
        // is non-null with its fields at their defaults.
        vinCarModel = new VinCarModel();
        
        if (jobj.has("result")) {
        	try {
        		JSONObject result = jobj.getJSONObject("result");
        		
        		vinCarModel.name = result.optString("auto");
        		vinCarModel.id = result.optInt("autoid");
        	} catch (Exception e) {
        		Logger.log(TAG, "e=" + e);
        		state = -1;
        	}
        }
	}


}
