/*
 * Invoice profile used both as an item in the invoice list reply and as an editable form. Every
 * field except id and user_id has a setter, and select holds the local choice. The class is
 * Serializable, and select is not transient, so a serialized copy keeps the selection. user_id 0
 * marks the "no invoice needed" entry rather than a real profile. All String fields are null until
 * decoded or set, so form code should check them before showing or sending.
 */
package com.norvinix.carmaster.model.entity;

import java.io.Serializable;

/**
 * 发票信息
 */
public class InvoiceInfo implements Serializable {

    /**
     * Server id and owner id are read-only; both read 0 if the reply omits them, which makes an
     * unset user_id look like the placeholder entry.
     */
    private int id;
    private int user_id;  // 0 为“不需要发票”
    /**
     * Writable, unlike id and user_id, so a profile can be built or edited locally. Only 1 and 2
     * are documented, and the setter does not check the value.
     */
    private int type;  // 1 普通发票 2 增值税专用发票
    private String title;  // 发票抬头
    private String tax_no;  // 纳税人识别号
    private String bank;  // 开户银行
    private String bank_account;  // 银行账号
    private String company_cell;  // 公司电话
    private String company_address;  // 公司地址
    /**
     * The recipient fields say where the invoice is sent; they are independent of the company
     * contact fields above.
     */
    private String cnee_name;  // 收件人
    private String cnee_cell;  // 收件人电话
    private String cnee_address;  // 收件地址
    /**
     * False by default; unlike the server fields it is never filled from the reply.
     */
    private boolean select;  // 本地使用：是否选中

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTax_no() {
        return tax_no;
    }

    public void setTax_no(String tax_no) {
        this.tax_no = tax_no;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getCompany_cell() {
        return company_cell;
    }

    public void setCompany_cell(String company_cell) {
        this.company_cell = company_cell;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCnee_name() {
        return cnee_name;
    }

    public void setCnee_name(String cnee_name) {
        this.cnee_name = cnee_name;
    }

    public String getCnee_cell() {
        return cnee_cell;
    }

    public void setCnee_cell(String cnee_cell) {
        this.cnee_cell = cnee_cell;
    }

    public String getCnee_address() {
        return cnee_address;
    }

    public void setCnee_address(String cnee_address) {
        this.cnee_address = cnee_address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
