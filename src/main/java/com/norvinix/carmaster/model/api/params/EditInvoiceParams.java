/*
 * Carries the values for editing an invoice: an int id followed by type, title, five optional
 * company fields and three cnee fields. initSignParamsMap writes id, type and title first, then
 * each company field only when non-empty, then the cnee fields. Every setter must be called before
 * the map is built, because the fields are read only then.
 */
package com.norvinix.carmaster.model.api.params;

import android.text.TextUtils;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class EditInvoiceParams extends BaseRequestParams {
    private int id;
    private int type;
    private String title;
    private String tax_no;
    private String bank;
    private String bank_account;
    private String company_cell;
    private String company_address;
    private String cnee_name;
    private String cnee_cell;
    private String cnee_address;




    public EditInvoiceParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {

        // id and type are ints that default to 0, so with setId never called the map holds "id" ->
        // "0" instead of lacking the key.
        signParamsMap.put("id", String.valueOf(id));
        signParamsMap.put("type", String.valueOf(type));
        signParamsMap.put("title", title);

        // Each company field is added only when TextUtils.isEmpty returns false. For example, bank
        // set to "" or left null is omitted, so an edit cannot send an empty value for any of
        // these five keys.
        if (!TextUtils.isEmpty(tax_no)) {
            signParamsMap.put("tax_no", tax_no);
        }
        if (!TextUtils.isEmpty(bank)) {
            signParamsMap.put("bank", bank);
        }
        if (!TextUtils.isEmpty(bank_account)) {
            signParamsMap.put("bank_account", bank_account);
        }
        if (!TextUtils.isEmpty(company_cell)) {
            signParamsMap.put("company_cell", company_cell);
        }
        if (!TextUtils.isEmpty(company_address)) {
            signParamsMap.put("company_address", company_address);
        }

        // The cnee fields have no such guard and are always put, including when they are null.
        signParamsMap.put("cnee_name", cnee_name);
        signParamsMap.put("cnee_cell", cnee_cell);
        signParamsMap.put("cnee_address", cnee_address);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTax_no(String tax_no) {
        this.tax_no = tax_no;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setCompany_cell(String company_cell) {
        this.company_cell = company_cell;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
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
}
