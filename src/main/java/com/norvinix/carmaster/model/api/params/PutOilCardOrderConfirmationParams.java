/*
 * Builds the fields for an oil card order: type, is_new and oilcard_type, each with a default,
 * then phone, quantity, consignee details and card_desc_id. Every scalar field is always sent.
 * String.valueOf turns unset strings into "null", and an unset card_desc_id becomes "0". An
 * optional invoice block follows, laid out as in PlaceOrderParams but with bussiness_type "2".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;
import com.norvinix.carmaster.model.entity.InvoiceInfo;

import java.util.Map;

/**
 * 下单
 */
public class PutOilCardOrderConfirmationParams extends BaseRequestParams {

    /**
     * Defaults to "2"; setType can replace it.
     */
    private String type = "2";
    private String cell; // 手机号
    private String is_new = "1"; // 是否是新油卡
    private String number; // 充油数量
    /**
     * Defaults to "2"; setOilcard_type can replace it.
     */
    private String oilcard_type = "2";
    private String cnee_name; // 收货人姓名
    private String cnee_cell; // 收货人电话
    private String cnee_address; // 收货地址
    private int card_desc_id;
    private InvoiceInfo invoiceInfo;

    public PutOilCardOrderConfirmationParams(String url) {
        super(url);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOilcard_type(String oilcard_type) {
        this.oilcard_type = oilcard_type;
    }

    public void setCnee_name(String cnee_name) {
        this.cnee_name = cnee_name;
    }

    public void setCnee_cell(String cnee_cell) {
        this.cnee_cell = cnee_cell;
    }

    public void setCnee_address(String cnee_address) {
        this.cnee_address = cnee_address;
    }

    public void setCard_desc_id(int card_desc_id) {
        this.card_desc_id = card_desc_id;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        // No key here is optional, so each one is present even when its setter was never called.
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("cell", String.valueOf(cell));
        paramsMap.put("is_new", String.valueOf(is_new));
        paramsMap.put("number", String.valueOf(number));
        paramsMap.put("oilcard_type", String.valueOf(oilcard_type));
        paramsMap.put("cnee_name", String.valueOf(cnee_name));
        paramsMap.put("cnee_cell", String.valueOf(cnee_cell));
        paramsMap.put("cnee_address", String.valueOf(cnee_address));
        paramsMap.put("card_desc_id", String.valueOf(card_desc_id));

        // As in PlaceOrderParams, invoice keys are added only when invoiceInfo is set and its user
        // id is non-zero.
        if (invoiceInfo != null && invoiceInfo.getUser_id() != 0) {
            paramsMap.put("invoices[title]", invoiceInfo.getTitle());
            // This local type shadows the field type. It holds the invoice type and does not
            // change the order's type already put above.
            int type = invoiceInfo.getType();
            paramsMap.put("invoices[type]", String.valueOf(type));
            if (type == 2) {
                paramsMap.put("invoices[tax_no]", invoiceInfo.getTax_no());
                paramsMap.put("invoices[bank]", invoiceInfo.getBank());
                paramsMap.put("invoices[bank_acc]", invoiceInfo.getBank_account());
                paramsMap.put("invoices[company_cell]", invoiceInfo.getCompany_cell());
                paramsMap.put("invoices[company_address]", invoiceInfo.getCompany_address());
            }
            // bussiness_type is "2" here, where PlaceOrderParams sends "1".
            paramsMap.put("invoices[bussiness_type]", "2");
            paramsMap.put("invoices[cnee_name]", invoiceInfo.getCnee_name());
            paramsMap.put("invoices[cnee_cell]", invoiceInfo.getCnee_cell());
            paramsMap.put("invoices[cnee_address]", invoiceInfo.getCnee_address());
        }
    }
}
