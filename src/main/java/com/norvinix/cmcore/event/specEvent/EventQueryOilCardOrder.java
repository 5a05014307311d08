/*
 * Queries a user's oil card order of a given type and publishes the outcome through the shared
 * OilCardOrderHolder singleton instead of a field on the event. parse maps the "result" object
 * into an OilCardOrder, or clears the holder when no such object is returned.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.OilCardOrder;
import com.norvinix.cmcore.model.OilCardOrderHolder;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户OilCardOrder接口
 */
public class EventQueryOilCardOrder extends BaseNetEvent {

    private int userId;
    private int type;

    public EventQueryOilCardOrder(int userId, int type) {
        super(53, null);
        this.userId = userId;
        this.type = type;
    }


    @Override
    public String getReqUrlComplete() {
        return ApiUrls.getOilCardOrderUrl(userId, type);
    }

    @Override
    protected void parse(NetResponse netReq) throws JSONException {
        super.parse(netReq);
        Logger.debug(getClass().getSimpleName(),netReq.body);
        JSONObject jObj = new JSONObject(netReq.body);

        JSONObject result = jObj.optJSONObject("result");
        // optJSONObject returns null for a missing key, a JSON null or a non-object value, and
        // each of these takes the clearing branch.
        if(result!=null){
            OilCardOrder order = new OilCardOrder();

            // Identifiers, fee and amount are kept as strings. Type, the new and send flags,
            // status, quantity and paid are ints that default to 0 when absent.
            order.setId(result.optString("id"));
            order.setCardCode(result.optString("card_code"));
            order.setUserId(result.optString("userid"));
            order.setRealName(result.optString("real_name"));
            order.setCardName(result.optString("card_name"));
            order.setCell(result.optString("cell"));
            order.setAddress(result.optString("address"));
            order.setType(result.optInt("type"));
            order.setNew(result.optInt("is_new"));
            order.setSend(result.optInt("send"));
            order.setStatus(result.optInt("status"));
            order.setFee(result.optString("fee"));
            order.setAmount(result.optString("amount"));
            order.setQuantity(result.optInt("quantity"));
            order.setPaid(result.optInt("paid"));

            OilCardOrderHolder.getInstance().order = order;
        }else{
            // Clearing here stops an order from an earlier query staying visible in the holder
            // after a query that found none.
            OilCardOrderHolder.getInstance().order = null;
        }
    }
}
