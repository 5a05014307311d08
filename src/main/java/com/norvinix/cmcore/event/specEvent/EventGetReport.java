/*
 * Fetches the inspection report for one order and builds a ReportDetail with summary fields and a
 * list of report items. Only items with a non-empty status are kept.
 */
package com.norvinix.cmcore.event.specEvent;

import android.util.Log;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.report.ReportDetail;
import com.norvinix.cmcore.model.report.ReportItem;
import com.norvinix.cmcore.event.BaseNetEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取检测分析报告
 */
public class EventGetReport extends BaseNetEvent {

    /**
     * Fixed log tag used for both debug dumps below.
     */
    private static final String TAG = "EventGetReport";
    private String orderId;

    /**
     * Passes event code 50 and no callback; the parsed report is read from result.
     */
    public EventGetReport(String orderId){
        super(50,null/*不需要回调*/);
        this.orderId = orderId;
    }

    @Override
    public String getReqUrlComplete() {
        String url = ApiUrls.reportUrl(orderId);
        return url;
    }

    /**
     * Stays null unless the response has both result and result.report.
     */
    public ReportDetail result;

    @Override
    protected void parse(NetResponse response) throws JSONException {
        // No base parse and no response-code check happen here, so any body with the expected keys
        // is parsed.
        JSONObject json = new JSONObject(response.body);
        Log.w(TAG, "detailData="+json);
        if(json.has("result")){
            JSONObject detailJson = json.getJSONObject("result");
            Log.w(TAG, "detailJson="+detailJson);
            if(detailJson.has("report")){
                JSONObject reportJson = detailJson.getJSONObject("report");
                result = new ReportDetail();
                // Name and date come from the outer result object, while the score and safe value
                // come from its report object.
                result.name = detailJson.optString("realname");
                result.time = detailJson.optString("thedate");
                result.healthScore = reportJson.optString("total");
                result.safe = reportJson.optString("safe");

                // getJSONArray throws if the report has no item array, leaving result already
                // assigned with its summary fields but no items.
                JSONArray reportItemArray = reportJson.getJSONArray("item");
                for (int i=0; i< reportItemArray.length();i++){
                    JSONObject itemJson = reportItemArray.getJSONObject(i);
                    ReportItem item = new ReportItem();
                    item.title = itemJson.optString("title");
                    item.safe = itemJson.optString("safe");
                    item.full = itemJson.optString("full");
                    item.value = itemJson.optString("value");
                    item.rate = itemJson.optString("rate");
                    item.key = itemJson.optString("key");
                    // An empty default makes a missing status fail the check below. Example: items
                    // with status "2" and status "" keep only the first.
                    item.status = itemJson.optString("status", "");
                    item.text = itemJson.optString("text");
                    if(!item.status.equals("")){
                        result.items.add(item);
                    }
                }
            }
        }
    }
}
