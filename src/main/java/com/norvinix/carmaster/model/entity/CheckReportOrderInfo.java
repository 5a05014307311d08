/*
 * Flat record of one check-report order: customer, amount strings, status ints, vehicle, repair
 * shop and several long time values. Each member only gets or sets a field, and CheckReportDetail
 * holds it as its order part.
 */
package com.norvinix.carmaster.model.entity;

public class CheckReportOrderInfo {

	/**
	 * Identifiers such as user_id and auto_id are Strings here but ints in AutoInfo, so values
	 * copied between the two need parsing.
	 */
	private String id;
	private String district_id;
	private String user_id;
	private String realname;
	private String cell;
	private String type;
	/**
	 * original, status and order_type are ints that stay 0 when never set, while fields such as
	 * freight, received and fee are Strings that stay null.
	 */
	private int original;
	private String ub;
	private String freight;
	private String received;
	private String proceeds;
	private String fee;
	private int status;
	private String send;

	/**
	 * paid is a String here but an int in OrderData.
	 */
	private String paid;
	private String report;
	private int order_type;
	private String relate_id;
	private String remark;
	/**
	 * timeline, faciledate, thedate and operate_time are longs whose unit this class does not fix,
	 * and 0 also means the value was never set.
	 */
	private long timeline;
	private String order_id;  // 订单编号
	private String vin;  // VIN
	private String licence;  // 车牌号
	private String auto_id;  // 车辆型编号
	private String auto;  // 车辆型名称
	/**
	 * kilo is a String here, unlike the int kilo in AutoInfo, so arithmetic on it needs parsing
	 * and must handle text that is not numeric.
	 */
	private String kilo;  // 公里数

	private String shop_id;  // 点修编号
	private String shop;  // 点修名称
	private String address;  // 点修地址

	private long faciledate;  // 上门服务时间
	private long thedate;  // 预约到店时间

	private long operate_time;  // 操作时间
	/**
	 * Nothing here bounds or decrements modify_count; any limit on edits has to be enforced by
	 * callers.
	 */
	private int modify_count;  // 允许修改的次数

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

	public int getOriginal() {
		return original;
	}

	public void setOriginal(int original) {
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

	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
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

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getLicence() {
		return licence;
	}

	public void setLicence(String licence) {
		this.licence = licence;
	}

	public String getAuto_id() {
		return auto_id;
	}

	public void setAuto_id(String auto_id) {
		this.auto_id = auto_id;
	}

	public String getAuto() {
		return auto;
	}

	public void setAuto(String auto) {
		this.auto = auto;
	}

	public String getKilo() {
		return kilo;
	}

	public void setKilo(String kilo) {
		this.kilo = kilo;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public long getFaciledate() {
		return faciledate;
	}

	public void setFaciledate(long faciledate) {
		this.faciledate = faciledate;
	}

	public long getThedate() {
		return thedate;
	}

	public void setThedate(long thedate) {
		this.thedate = thedate;
	}

	public long getOperate_time() {
		return operate_time;
	}

	public void setOperate_time(long operate_time) {
		this.operate_time = operate_time;
	}

	public int getModify_count() {
		return modify_count;
	}

	public void setModify_count(int modify_count) {
		this.modify_count = modify_count;
	}
}
