/*
 * Loads one page of the user's order list, selected by the page number given at construction. The
 * page becomes an OrderMainList in the public mainOrderList field. Each result entry becomes an
 * OrderInfo; the total page count comes from the top-level pages key.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.OrderInfo;
import com.norvinix.cmcore.model.OrderMainList;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单主列表
 */
public class EventGetOrderMainList extends BaseNetEvent{

    /**
     * Page number passed straight to the URL builder.
     */
    private int nextPage;
    /**
     * Null until parse succeeds, and replaced with a new object on every parse.
     */
    public OrderMainList mainOrderList;

    private static final String TAG							= EventGetOrderMainList.class.getSimpleName();

    public EventGetOrderMainList(int nextPage){
        super(34,null/*不需要回调*/);
        this.nextPage = nextPage;
    }

    @Override
    public String getReqUrlComplete() {
        String url = ApiUrls.orderMainListUrl(nextPage);

        return url;
    }

    @Override
    protected void parse(NetResponse response) throws JSONException {
        super.parse(response);

        JSONObject jsonObject = new JSONObject(response.body);
        // getJSONArray throws JSONException when result is missing, leaving mainOrderList as it
        // was.
        JSONArray jsonArray = jsonObject.getJSONArray("result");
        mainOrderList = new OrderMainList();

        mainOrderList.orders = new ArrayList<OrderInfo>();

        // Read from the top-level object beside result, defaulting to 0 when absent.
        mainOrderList.pageCount = jsonObject.optInt("pages");
        // Counts entries on this page only, not across all pages.
        mainOrderList.count = jsonArray.length();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject resultJson = jsonArray.getJSONObject(i);
            OrderInfo items = new OrderInfo();
            items.id = resultJson.optString("id");
            items.status = resultJson.optInt("status");
            // thedate is read as a long, defaulting to 0.
            items.thedate = resultJson.optLong("thedate");
            items.address = resultJson.optString("address");
            items.shop = resultJson.optString("shop");
            // received and fee become NaN when missing, since optDouble returns NaN and the float
            // cast keeps it.
            items.received = (float)resultJson.optDouble("received");
            items.paid = resultJson.optInt("paid");
            items.typecode = resultJson.optString("typecode");
            items.fee = (float)resultJson.optDouble("fee");
            mainOrderList.orders.add(items);
        }
        Logger.log(TAG, "result="+ mainOrderList.orders);

    }
}
