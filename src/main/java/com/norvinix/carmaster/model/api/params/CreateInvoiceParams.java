/*
 * Carries the values for creating an invoice from ten setter-filled fields. initSignParamsMap
 * always writes type, title and the three cnee fields. It adds the five company fields (tax_no,
 * bank, bank_account, company_cell, company_address) only when they are non-empty, so a caller may
 * leave them unset. All fields must be filled before the map is built, because they are read at
 * that point.
 */
package com.norvinix.carmaster.model.api.params;

import android.text.TextUtils;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class CreateInvoiceParams extends BaseRequestParams {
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

    public CreateInvoiceParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        // type is an int that defaults to 0, so if setType is never called the map gets "0" rather
        // than leaving the key out.
        signParamsMap.put("type", String.valueOf(type));
        signParamsMap.put("title", title);

        // TextUtils.isEmpty treats both null and "" as empty, so tax_no = "" and tax_no = null
        // both omit the key entirely, while a single space would still be sent.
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
        // These three keys go in unconditionally with no emptiness check, unlike the company
        // fields above, so a null here is passed straight to the map.
        signParamsMap.put("cnee_name", cnee_name);
        signParamsMap.put("cnee_cell", cnee_cell);
        signParamsMap.put("cnee_address", cnee_address);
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
