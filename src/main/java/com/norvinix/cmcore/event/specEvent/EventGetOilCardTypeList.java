/*
 * Requests the list of purchasable oil card types and stores the parsed OilCardType objects in the
 * shared OilCardTypeHolder. The holder is updated only when the response contains a result array;
 * otherwise its previous contents stay.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.OilCardType;
import com.norvinix.cmcore.model.OilCardTypeHolder;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetOilCardTypeList extends BaseNetEvent {

    public EventGetOilCardTypeList() {
        // Passes event code 52 and no callback, so readers use OilCardTypeHolder after the
        // request.
        super(52, null/*不需要回调*/);
    }

    @Override
    public String getReqUrlComplete() {
        String url = ApiUrls.oilCardTypeListUrl();
        return url;
    }

    @Override
    protected void parse(NetResponse response) throws JSONException {
        super.parse(response);
        // Logs the raw body under the tag "BaseNetEvent" rather than this class's name.
        Logger.log("BaseNetEvent", response.body);
        JSONObject jsonObject = new JSONObject(response.body);
        JSONArray jsonArray = jsonObject.optJSONArray("result");
        // A missing result leaves the holder untouched, unlike the oil card list event, which sets
        // its holder to null.
        if (jsonArray != null) {
            // Filled locally and installed only after the loop, so a malformed element leaves the
            // holder's previous list intact.
            List<OilCardType> oilCardTypeList = new ArrayList<OilCardType>();
            for (int i = 0; i < jsonArray.length(); i++) {
                OilCardType oilCardType = new OilCardType();
                JSONObject oilCardTypeJson = jsonArray.getJSONObject(i);
                oilCardType.setType(oilCardTypeJson.optInt("type"));
                // Money-like values are kept as strings (empty when missing), while type and
                // sale_amount are ints defaulting to 0.
                oilCardType.setUb(oilCardTypeJson.optString("ub"));
                oilCardType.setPrice(oilCardTypeJson.optString("price"));
                oilCardType.setAmount(oilCardTypeJson.optString("amount"));
                oilCardType.setFee(oilCardTypeJson.optString("fee"));
                oilCardType.setSaleAmount(oilCardTypeJson.optInt("sale_amount"));
                oilCardType.setNominalFee(oilCardTypeJson.optString("nominal_fee"));
                oilCardType.setTitle(oilCardTypeJson.optString("title"));
                oilCardTypeList.add(oilCardType);
            }
            OilCardTypeHolder.getInstance().setOilCardTypes(oilCardTypeList);
        }
    }

}
