/*
 * Fetches the line items of one order and caches them in the shared OrderItemHolder map under that
 * order's id. The id used as the key comes from the response's items, not from the id passed to
 * the constructor.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.OrderItem;
import com.norvinix.cmcore.model.OrderItemHolder;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetOrderItem extends BaseNetEvent {

    private String orderId;

     public EventGetOrderItem(String orderId){
        // Passes event code 19 and no callback; results are read from
        // OrderItemHolder.itemsByOrderId.
        super(19,null/*不需要回调*/);
        this.orderId = orderId;
     }

    @Override
    public String getReqUrlComplete() {
        String url = ApiUrls.orderItemUrl(orderId);
        return url;
    }

    @Override
    protected void parse(NetResponse response) throws JSONException {
        super.parse(response);
        JSONObject jsonObject = new JSONObject(response.body);
        // getJSONObject and getJSONArray throw if result or its product array is missing, so
        // nothing is cached in that case.
        JSONObject resultJson = jsonObject.getJSONObject("result");
        JSONArray productArray = resultJson.getJSONArray("product");
        OrderItemHolder ItemHolder = OrderItemHolder.getInstance();
        // Declared outside the loop so it still refers to the last product after the loop ends; it
        // supplies the map key below.
        OrderItem orderItem = null;
        List<OrderItem> orderItemList = new ArrayList<OrderItem>();
        for(int j = 0;j < productArray.length();j++){
            JSONObject productJson = productArray.getJSONObject(j);
            orderItem = new OrderItem();
            orderItem.orderId =  productJson.optString("orderid");
            orderItem.item = productJson.optString("item");
            // optDouble yields NaN when price is missing.
            orderItem.price = productJson.optDouble("price");
            orderItemList.add(orderItem);
        }
        // The key is the last product's orderid. An empty product array or an empty last orderid
        // skips caching. Example: two products both with orderid "A" store a two-item list under
        // "A", replacing any earlier list for "A".
        if(orderItem!=null && !orderItem.orderId.equals("")) {
            ItemHolder.itemsByOrderId.put(orderItem.orderId, orderItemList);
            Logger.log("chenhj", "orderItemMap="+ItemHolder.itemsByOrderId);

        }
    }


}
