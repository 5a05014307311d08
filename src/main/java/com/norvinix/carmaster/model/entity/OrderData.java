/*
 * Holds the full record of one order: customer, amount strings, status, its service items, an
 * attachment, tracking records and operation info. Each method only gets or sets a field. List and
 * object fields are stored and returned by reference, so a change through a getter's result also
 * changes this object.
 */
package com.norvinix.carmaster.model.entity;

import com.norvinix.carmaster.model.api.params.OperateInfoParams;

import java.util.List;

public class OrderData {

    private String id;
    private String type;
    private String district_id;
    private String user_id;
    private String realname;
    private String cell;
    /**
     * original, proceeds, received and fee are Strings here, whereas CheckReportOrderInfo holds
     * original as an int.
     */
    private String original;
    private String proceeds;
    private String ub;
    private String freight;
    private String received;
    private String fee;
    private String send;
    private String report;
    private String relate_id;
    private String remark;
    /**
     * timeline is a long and status an int, and both stay 0 when never set.
     */
    private long timeline;
    private int status;
    /**
     * items holds ServiceProject entries, while OrderOfMaintenanceDetailsResult uses
     * ServiceItemsInfo, so item lists cannot be moved between the two classes.
     */
    private List<ServiceProject> items;
    private AttachInfo attachInfo;
    /**
     * order_type is a String here but an int in CheckReportOrderInfo, so comparisons across the
     * two need conversion.
     */
    private String order_type;
    /**
     * relate_order_received and relate_order_fee are Strings like received and fee, and nothing
     * here derives them.
     */
    private String relate_order_received;
    private String relate_order_fee;
   private List<OrderTrackRecord> track;
    /**
     * operateInfo reuses OperateInfoParams from the api.params package, so changing that class
     * changes this record too.
     */
    private OperateInfoParams operateInfo;
    /**
     * paid is an int here but a String in CheckReportOrderInfo and
     * OrderOfMaintenanceDetailsResult.
     */
    private int  paid;


    public AttachInfo getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(AttachInfo attachInfo) {
        this.attachInfo = attachInfo;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRelate_order_fee() {
        return relate_order_fee;
    }

    public void setRelate_order_fee(String relate_order_fee) {
        this.relate_order_fee = relate_order_fee;
    }

    public String getRelate_order_received() {
        return relate_order_received;
    }

    public void setRelate_order_received(String relate_order_received) {
        this.relate_order_received = relate_order_received;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The returned list is the stored one, so adding or removing items through it changes this
     * order.
     */
    public List<ServiceProject> getItems() {
        return items;
    }

    public void setItems(List<ServiceProject> items) {
        this.items = items;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public String getProceeds() {
        return proceeds;
    }

    public void setProceeds(String proceeds) {
        this.proceeds = proceeds;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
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

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimeline() {
        return timeline;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public List<OrderTrackRecord> getTrack() {
        return track;
    }

    public void setTrack(List<OrderTrackRecord> track) {
        this.track = track;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUb() {
        return ub;
    }

    public void setUb(String ub) {
        this.ub = ub;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public OperateInfoParams getOperateInfo() {
        return operateInfo;
    }

    public void setOperateInfo(OperateInfoParams operateInfo) {
        this.operateInfo = operateInfo;
    }
}
