/*
 * Holds the detail of one maintenance order: customer, amount strings, status, service items, an
 * attachment and invoice data. Each method only gets or sets a field, and list and object fields
 * are kept by reference, not copied.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class OrderOfMaintenanceDetailsResult {

    private String id;

    private String type;

    private String district_id;

    private String user_id;

    private String realname;

    private String cell;

    private String original;

    private String ub;

    private String freight;

    private String received;

    private String proceeds;

    /**
     * vip_cut is kept as a String like the other amounts, and nothing in this class combines the
     * amounts.
     */
    private String vip_cut;
    private String fee;
    private String send;
    /**
     * paid and order_type are Strings here, whereas OrderData holds paid as an int.
     */
    private String paid;
    private String report;
    private String order_type;
    private String relate_id;
    private String remark;

    /**
     * timeline is a long whose unit this class does not fix.
     */
    private long timeline;

    /**
     * status stays 0 when never set.
     */
    private int status;

    /**
     * items are ServiceItemsInfo entries, not the ServiceProject used in OrderData.
     */
    private List<ServiceItemsInfo> items;

    private AttachInfo attachInfo;
    /**
     * invoice stays null when no invoice data was set.
     */
    private InvoiceInfo invoice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getUb() {
        return ub;
    }

    public void setUb(String ub) {
        this.ub = ub;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getProceeds() {
        return proceeds;
    }

    public void setProceeds(String proceeds) {
        this.proceeds = proceeds;
    }

    public String getVip_cut() {
        return vip_cut;
    }

    public void setVip_cut(String vip_cut) {
        this.vip_cut = vip_cut;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getRelate_id() {
        return relate_id;
    }

    public void setRelate_id(String relate_id) {
        this.relate_id = relate_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTimeline() {
        return timeline;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public AttachInfo getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(AttachInfo attachInfo) {
        this.attachInfo = attachInfo;
    }

    public List<ServiceItemsInfo> getItems() {
        return items;
    }

    public void setItems(List<ServiceItemsInfo> items) {
        this.items = items;
    }

    public InvoiceInfo getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceInfo invoice) {
        this.invoice = invoice;
    }
}
