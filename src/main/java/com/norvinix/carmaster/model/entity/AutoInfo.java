/*
 * Holds one vehicle belonging to a user: identifiers, model name, VIN, plate, mileage, date
 * strings, tire and insurance details and an image. Its methods only get and set fields, and
 * GarageListResult carries lists of it. With Gson's default naming, each field that has no
 * @SerializedName is matched by its exact name, so renaming a field breaks that mapping.
 */
package com.norvinix.carmaster.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes copies serialized earlier fail to load.
 */
public class AutoInfo implements Serializable {

	/**
	 * id is a String while user_id, auto_id and brand_id are ints, and an int whose key is absent
	 * stays 0, so 0 cannot be told apart from missing.
	 */
	private String id;
	private int user_id;
	private int auto_id;
	private String auto;  // 车型名称
	private String vin;  //VIN码
	private String licence;  //车牌号
	private int kilo;  //行驶公里数
	/**
	 * Dates stay as unparsed strings while timeline is an int, and this class converts nothing
	 * between them.
	 */
	private String buy_date;  //购车日期
	private String mot_date;  //年检日期
	private String color;  //车身颜色
	private String insurance_expire;  //商业保险到期日期
	private int timeline;  //购车时间
	private String tire_size;  //轮胎尺寸
	private String tire_tread;  //轮胎花纹
	private String tire_date;  //轮胎到期日期
	private String insurance;  // 购买保险
	private String auto_img;  // 配图
	/**
	 * "default" is a Java keyword and cannot name a field, so this binds that JSON key to
	 * defaultCarModel; it is an int, so callers compare it with a number.
	 */
	@SerializedName(value = "default")
	private int defaultCarModel;
	private int brand_id;

	/**
	 * auto_img has no setter, so outside this class it is filled only reflectively, for example by
	 * Gson.
	 */
	public String getAuto_img() {
		return auto_img;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getAuto_id() {
		return auto_id;
	}

	public void setAuto_id(int auto_id) {
		this.auto_id = auto_id;
	}

	public String getAuto() {
		return auto;
	}

	public void setAuto(String auto) {
		this.auto = auto;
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

	public int getKilo() {
		return kilo;
	}

	public void setKilo(int kilo) {
		this.kilo = kilo;
	}

	public String getBuy_date() {
		return buy_date;
	}

	public void setBuy_date(String buy_date) {
		this.buy_date = buy_date;
	}

	public String getMot_date() {
		return mot_date;
	}

	public void setMot_date(String mot_date) {
		this.mot_date = mot_date;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getInsurance_expire() {
		return insurance_expire;
	}

	public void setInsurance_expire(String insurance_expire) {
		this.insurance_expire = insurance_expire;
	}

	public int getTimeline() {
		return timeline;
	}

	public void setTimeline(int timeline) {
		this.timeline = timeline;
	}

	public String getTire_size() {
		return tire_size;
	}

	public void setTire_size(String tire_size) {
		this.tire_size = tire_size;
	}

	public String getTire_tread() {
		return tire_tread;
	}

	public void setTire_tread(String tire_tread) {
		this.tire_tread = tire_tread;
	}

	public String getTire_date() {
		return tire_date;
	}

	public void setTire_date(String tire_date) {
		this.tire_date = tire_date;
	}

	public String getInsurance() {
		return insurance;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	public int getDefaultCarModel() {
		return defaultCarModel;
	}

	public void setDefaultCarModel(int defaultCarModel) {
		this.defaultCarModel = defaultCarModel;
	}

	public int getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}
}
