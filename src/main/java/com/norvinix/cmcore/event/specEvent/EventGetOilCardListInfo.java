/*
 * Requests the user's oil card list and replaces the card list in the shared OilCardHolder with
 * the parsed result. The holder is set to null when the response has no result array. Amount and
 * ub values reported as the literal false are stored as "0", so readers see a numeric-looking
 * string.
 */
package com.norvinix.cmcore.event.specEvent;

import android.text.TextUtils;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.OilCard;
import com.norvinix.cmcore.model.OilCardHolder;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetOilCardListInfo extends BaseNetEvent {

    public EventGetOilCardListInfo() {
        // Passes event code 51 and no callback; results are read from OilCardHolder.
        super(51, null/*不需要回调*/);
    }

    @Override
    public String getReqUrlComplete() {
        String url = ApiUrls.oilCardListUrl();
        return url;
    }

    @Override
    protected void parse(NetResponse response) throws JSONException {
        super.parse(response);
        Logger.log(getClass().getSimpleName(), " ，获取油卡列表：" + response.body);
        JSONObject jsonObject = new JSONObject(response.body);
        // Absent or non-array result leads to the null branch below rather than an exception.
        JSONArray jsonArray = jsonObject.optJSONArray("result");
        if (jsonArray != null) {
            // Built locally and handed over only after every entry parses, so a JSONException
            // mid-loop leaves the holder's previous list in place.
            List<OilCard> oilCardList = new ArrayList<OilCard>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject oilCardInfoJson = jsonArray.getJSONObject(i);
                OilCard oilCard = new OilCard();
                oilCard.setId(oilCardInfoJson.optString("id"));
                oilCard.setUserId(oilCardInfoJson.optString("user_id"));
                // The identifiers are kept as strings, while the default flag, status and card
                // type are ints with a default of 0.
                oilCard.setOilCardId(oilCardInfoJson.optString("oil_card_id"));
                oilCard.setIsDefault(oilCardInfoJson.optInt("is_default"));
                oilCard.setStatus(oilCardInfoJson.optInt("status"));
                oilCard.setOilCardType(oilCardInfoJson.optInt("oil_card_type"));
                // A boolean false in the response reads as the string "false" and becomes "0". A
                // missing key reads as an empty string and passes through unchanged. For example
                // amount:false is stored as "0", and amount:"35.5" stays "35.5".
                String amount = oilCardInfoJson.optString("amount");
                amount = amount == null ? "0" : amount;
                amount = TextUtils.equals("false", amount) ? "0" : amount;
                oilCard.setAmount(amount);
                String ub = oilCardInfoJson.optString("ub");
                ub = ub == null ? "0" : ub;
                ub = TextUtils.equals("false", ub) ? "0" : ub;
                oilCard.setUb(ub);
                oilCardList.add(oilCard);
            }
            OilCardHolder.getInstance().setOilCards(oilCardList);
        } else {
            // Clears the cached cards when the response carries no result array.
            OilCardHolder.getInstance().setOilCards(null);
        }
    }
}
