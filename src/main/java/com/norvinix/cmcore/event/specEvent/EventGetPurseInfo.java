/*
 * Requests the user's coin history and turns each result entry into a CoinRecord, collected in the
 * public result field.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.purse.CoinRecord;
import com.norvinix.cmcore.model.purse.PurseInfo;
import com.norvinix.cmcore.event.BaseNetEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetPurseInfo extends BaseNetEvent {

    /**
     * Null until a response containing result is parsed; stays null when the key is absent.
     */
    public PurseInfo result;

    public EventGetPurseInfo() {
        // Uses the named event-type constant available through the base class instead of a literal
        // number.
        super(EVENT_TYPE_GET_PURSE_INFO, null/*不需要回调*/);
    }

    @Override
    public String getReqUrlComplete() {
        String url = ApiUrls.purseInfoUrl();
        return url;
    }

    @Override
    protected void parse(NetResponse response) throws JSONException {
        super.parse(response);

        JSONObject json = new JSONObject(response.body);
        if(json.has("result")){
            // Throws JSONException if result exists but is not an array.
            JSONArray resultArray = json.getJSONArray("result");
            // Requires PurseInfo to supply a non-null items list, since records are added to it
            // directly.
            result = new PurseInfo();

            for(int i=0;i<resultArray.length();i++){
                JSONObject jsonObject = resultArray.getJSONObject(i);
                CoinRecord record = new CoinRecord();
                record.timestamp = jsonObject.optString("timestamp");
                record.type = jsonObject.optString("type");
                // Coin amounts and the timestamp are kept as strings, empty when missing.
                record.uCoins = jsonObject.optString("u_coins");
                record.newUCoins = jsonObject.optString("new_u_coins");
                record.mark = jsonObject.optString("mark");
                result.items.add(record);
            }
        }

    }

}
