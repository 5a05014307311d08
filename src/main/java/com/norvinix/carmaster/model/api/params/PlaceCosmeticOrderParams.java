/*
 * Builds the parameters for placing an order of type "5": contact and shop fields, one set of item
 * and product entries per selected project, the car's details and, when present, invoice details.
 * The project list and the auto info must be set before initSignParamsMap runs, because it reads
 * both without a null check; invoice info is optional.
 */
package com.norvinix.carmaster.model.api.params;

import android.text.TextUtils;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.model.entity.InvoiceInfo;

import java.util.List;
import java.util.Map;

public class PlaceCosmeticOrderParams extends BaseRequestParams {

    private String cell;
    private String shop_id;
    private String shop;
    private String date;
    private String time;
    private String realname;
    private String remark;
    private List<CosmeticProjectInfo> cosmeticProjectListInfo;
    private InvoiceInfo invoiceInfo;
    private AutoInfo autoInfo;

    public PlaceCosmeticOrderParams(String requestApi) {
        super(requestApi);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("type", "5");
        signParamsMap.put("cell", cell);
        signParamsMap.put("shop_id", shop_id);
        signParamsMap.put("shop", shop);
        signParamsMap.put("date", date);
        signParamsMap.put("time", time);
        signParamsMap.put("realname", realname);
        // remark is skipped when null or empty, so no "remark" key appears; the other contact
        // fields are put even when null.
        if (!TextUtils.isEmpty(remark)) {
            signParamsMap.put("remark", remark);
        }
        // add services param
        int pos = 0;
        // Indexes start at 0 and rise by one per project, so two projects give item[0][item_id],
        // product[0][...], item[1][item_id] and product[1][...]. Each product entry reuses the
        // project's item_id and always asks for number "1"; an empty list adds nothing.
        for (CosmeticProjectInfo cosmeticProjectInfo : cosmeticProjectListInfo) {
            signParamsMap.put("item[" + pos + "][item_id]", cosmeticProjectInfo.getItem_id());
            signParamsMap.put("product[" + pos + "][product_id]", cosmeticProjectInfo.getProduct_id());
            signParamsMap.put("product[" + pos + "][item_id]", cosmeticProjectInfo.getItem_id());
            signParamsMap.put("product[" + pos + "][number]", "1");
            pos++;
        }
        // add auto param
        signParamsMap.put("auto[auto_id]", String.valueOf(autoInfo.getAuto_id()));
        // autoInfo is dereferenced without a check, so setAutoInfo must have been called with a
        // non-null value; auto_id is turned into text by String.valueOf.
        signParamsMap.put("auto[auto]", autoInfo.getAuto());
        signParamsMap.put("auto[licence]", autoInfo.getLicence());
        // add invoice param
        if (invoiceInfo != null && invoiceInfo.getUser_id() != 0) {
            // Invoice entries are added only when invoiceInfo exists and its user_id is not 0;
            // otherwise no invoices[...] key is sent at all.
            signParamsMap.put("invoices[title]", invoiceInfo.getTitle());
            int type = invoiceInfo.getType();
            signParamsMap.put("invoices[type]", String.valueOf(type));
            // Only type 2 adds the five tax and company fields; any other type sends just title,
            // type, the fixed bussiness_type and the three cnee fields.
            if (type == 2) {
                signParamsMap.put("invoices[tax_no]", invoiceInfo.getTax_no());
                signParamsMap.put("invoices[bank]", invoiceInfo.getBank());
                signParamsMap.put("invoices[bank_acc]", invoiceInfo.getBank_account());
                signParamsMap.put("invoices[company_cell]", invoiceInfo.getCompany_cell());
                signParamsMap.put("invoices[company_address]", invoiceInfo.getCompany_address());
            }
            // bussiness_type is fixed at "5", the same value put under "type" at the top of this
            // method.
            signParamsMap.put("invoices[bussiness_type]", "5");
            signParamsMap.put("invoices[cnee_name]", invoiceInfo.getCnee_name());
            signParamsMap.put("invoices[cnee_cell]", invoiceInfo.getCnee_cell());
            signParamsMap.put("invoices[cnee_address]", invoiceInfo.getCnee_address());
        }

    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCosmeticProjectListInfo(List<CosmeticProjectInfo> cosmeticProjectListInfo) {
        this.cosmeticProjectListInfo = cosmeticProjectListInfo;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setAutoInfo(AutoInfo autoInfo) {
        this.autoInfo = autoInfo;
    }
}
