/*
 * Fetches the invoice details a user has entered before and turns each result entry into an
 * InvoiceInfo held in this event's own list. The user id supplied at construction selects the URL.
 * After parse, callers read the list through the getter; no callback is registered.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.InvoiceInfo;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetInvoiceInfoList extends BaseNetEvent {

    /**
     * Only used to build the request URL.
     */
    private int userId;

    /**
     * Created once per instance and never replaced. A successful parse appends to it without
     * clearing first, so parsing twice on one instance yields each entry twice.
     */
    private List<InvoiceInfo> invoiceInfoList = new ArrayList<InvoiceInfo>();

    public EventGetInvoiceInfoList(int userId) {
        // No callback is passed, so results are only reachable through getInvoiceInfoList after
        // the request completes.
        super(66, null/*不需要回调*/);
        this.userId = userId;
    }

    /**
     * Returns the internal list itself, so later parses change what an earlier caller holds.
     */
    public List<InvoiceInfo> getInvoiceInfoList() {
        return invoiceInfoList;
    }

    @Override
    public String getReqUrlComplete() {
        String url = ApiUrls.invoiceInfoListUrl(userId);
        return url;
    }

    @Override
    protected void parse(NetResponse response) throws JSONException {
        super.parse(response);
        Logger.log(getClass().getSimpleName(), " ，获取用户填过的发票信息：" + response.body);
        JSONObject jsonObject = new JSONObject(response.body);
        // optJSONArray yields null when result is absent or not an array; that case empties the
        // list instead of throwing.
        JSONArray jsonArray = jsonObject.optJSONArray("result");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Throws JSONException if an element is not an object, leaving the entries before
                // it already added.
                JSONObject invoiceInfoJson = jsonArray.getJSONObject(i);
                InvoiceInfo invoiceInfo = new InvoiceInfo();
                // Missing numeric keys become 0 and missing text keys become an empty string, so
                // no field is left null by a missing key.
                invoiceInfo.setId(invoiceInfoJson.optInt("id"));
                invoiceInfo.setType(invoiceInfoJson.optInt("type"));
                invoiceInfo.setTitle(invoiceInfoJson.optString("title"));
                invoiceInfo.setTaxNo(invoiceInfoJson.optString("tax_no"));
                invoiceInfo.setBank(invoiceInfoJson.optString("bank"));
                // The response key bank_acc maps to the bankAccount property.
                invoiceInfo.setBankAccount(invoiceInfoJson.optString("bank_acc"));
                invoiceInfo.setCompanyCell(invoiceInfoJson.optString("company_cell"));
                invoiceInfo.setCompanyAddress(invoiceInfoJson.optString("company_address"));
                invoiceInfo.setReceiveName(invoiceInfoJson.optString("receive_name"));
                invoiceInfo.setReceiveCell(invoiceInfoJson.optString("receive_cell"));
                invoiceInfo.setAddress(invoiceInfoJson.optString("address"));
                invoiceInfoList.add(invoiceInfo);
            }
        } else {
            invoiceInfoList.clear();
        }
    }
}
