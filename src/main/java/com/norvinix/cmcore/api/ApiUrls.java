/*
 * Builds request URLs for the older server API as strings. Most are the configured server address,
 * then "/api/auto?ac=" and an action name, with query parameters appended. Text values go through
 * enc, which URL-encodes them as UTF-8, while numeric ids are appended as they are. Endpoints
 * whose data goes in a POST form return only the action URL, and the caller sends the fields. GET
 * URLs for the current user add userid from UserSession when they are built.
 */
package com.norvinix.cmcore.api;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.CarModel;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.util.CoreContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 旧版接口地址：服务器地址取自字符串资源 server_base_url，接口形如 <地址>/api/auto?ac=<动作>&...。
 * 需要用户的 GET 接口自己带上 UserSession 的 userid。
 */
public class ApiUrls {

	/** 服务器地址（设置项） */
	public static String getServerUrl() {
		// The address is read from the string resource on each call, so CoreContext.appContext
		// must be set before any URL is built.
		return CoreContext.appContext.getString(R.string.server_base_url);
	}

	private static String api(String action) {
		// For example, action "orders" gives <server>/api/auto?ac=orders; the action itself is not
		// encoded.
		return getServerUrl() + "/api/auto?ac=" + action;
	}

	private static String enc(Object value) {
		try {
			// String.valueOf turns null into the text "null", which is then encoded as such.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so this fallback returning the raw
			// text is not reached in practice.
			return String.valueOf(value);
		}
	}

	private static String userId() {
		// Starts with & because it always follows the action. userId is read at call time, so the
		// URL carries whatever the session holds at that moment.
		return "&userid=" + UserSession.getInstance().userId;
	}

	// 账号

	/** 账号、密码以 POST 表单提交 */
	public static String getLoginUrl() {
		return api("login");
	}

	public static String getAuthLoginUrl(String cell, String authCode) {
		// Uses the same login action as password login, told apart by the cell and authcode
		// carried in the query.
		return api("login") + "&cell=" + enc(cell) + "&authcode=" + enc(authCode);
	}

	/** 手机号、密码、验证码以 POST 表单提交 */
	public static String getRegisterUrl() {
		return api("register");
	}

	public static String authCodeUrl(String phone) {
		return api("authcode") + "&cell=" + enc(phone);
	}

	/** 手机号、新密码、验证码以 POST 表单提交 */
	public static String findPwdUrl() {
		return api("findpwd");
	}

	public static String resetPwdUrl() {
		return api("resetpwd");
	}

	// 用户资料、上门地址

	public static String getUserProfileUrl() {
		return api("profile") + userId();
	}

	public static String userProfileUrl() {
		return api("saveprofile");
	}

	public static String getToDoorAddressUrl() {
		return api("address") + userId();
	}

	public static String toDoorAddressUrl() {
		return api("addaddress");
	}

	public static String deleteToDoorAddressUrl() {
		return api("deladdress");
	}

	public static String getChangeDefAddressUrl() {
		return api("defaddress");
	}

	// 车型、我的车库

	public static String carModelListUrl(CarModel parent) {
		return api("automodel") + "&parentid=" + parent.carModelId + "&lv=" + parent.lv;
	}

	public static String carModelUrl(CarModel parent) {
		// Builds the same URL as carModelListUrl for the same parent.
		return api("automodel") + "&parentid=" + parent.carModelId + "&lv=" + parent.lv;
	}

	public static String vinSearchUrl(String vin) {
		return api("vin") + "&vin=" + enc(vin);
	}

	public static String carStoreUrl() {
		return api("userauto") + userId();
	}

	public static String carStoreUrl(int modelId) {
		// Unlike the other carStoreUrl, this one also carries the model id as autoid.
		return api("adduserauto") + userId() + "&autoid=" + modelId;
	}

	public static String getDeleteCarModelUrl() {
		return api("deluserauto");
	}

	public static String getChangeDefAutoUrl() {
		return api("defauto");
	}

	// 门店、预约时间

	public static String getShopListUrl(int cityId) {
		return api("shop") + "&city=" + cityId;
	}

	public static String reservationHourUrl(String shopId, int reservationType, String date) {
		// shopId and date are encoded; type is a number and is appended as it is.
		return api("hour") + "&shopid=" + enc(shopId) + "&type=" + reservationType + "&date=" + enc(date);
	}

	// 保养项目

	public static String firmMaintainItemUrl(int autoId) {
		return api("maintenance") + userId() + "&autoid=" + autoId;
	}

	public static String getSelfMaintainUrl(int autoId, String kilo) {
		return api("maintenance") + userId() + "&autoid=" + autoId + "&kilo=" + enc(kilo);
	}

	public static String categoryItemUrl(String autoid) {
		return api("category") + "&autoid=" + enc(autoid);
	}

	public static String diyItemUrl(String autoid, String kilo) {
		return api("diy") + "&autoid=" + enc(autoid) + "&kilo=" + enc(kilo);
	}

	// 订单

	public static String reservationUrl() {
		return api("reservation");
	}

	public static String orderMainListUrl(int page) {
		return api("orders") + userId() + "&page=" + page;
	}

	public static String orderItemUrl(String orderId) {
		return api("orderitem") + "&orderid=" + enc(orderId);
	}

	public static String getOrderDetailUrl(String orderId) {
		return api("order") + "&orderid=" + enc(orderId);
	}

	public static String getModifyOrderUrl() {
		return api("modifyorder");
	}

	public static String getCancelOrderUrl(String orderId, String type, String reason) {
		// All three values are encoded, so a reason with spaces or Chinese text survives the query
		// string.
		return api("cancelorder") + "&orderid=" + enc(orderId) + "&type=" + enc(type) + "&reason=" + enc(reason);
	}

	public static String refundUrl(String orderId, String reason) {
		return api("refund") + "&orderid=" + enc(orderId) + "&reason=" + enc(reason);
	}

	public static String orderRatingUrl() {
		return api("rating");
	}

	public static String reportUrl(String orderId) {
		return api("report") + "&orderid=" + enc(orderId);
	}

	// 微信支付

	public static String unifiedOrderUrl(String fee, String orderId, String openid, String billIp) {
		// The parameter names match WeChat's unified-order fields. fee is whatever text the caller
		// passes, e.g. "128.5" from ReserveThenPayActivity.
		return api("unifiedorder") + "&total_fee=" + enc(fee) + "&out_trade_no=" + enc(orderId)
				+ "&openid=" + enc(openid) + "&spbill_create_ip=" + enc(billIp);
	}

	/** 微信开放平台的授权接口（路径同微信，地址取服务器设置；app secret 由服务器持有，不随请求发出） */
	public static String getWxAccessTokenUrl(String code) {
		// Goes to the app's own server under the same path as WeChat's OAuth token endpoint; only
		// the code is encoded.
		return getServerUrl() + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&code="
				+ enc(code) + "&grant_type=authorization_code";
	}

	// 优惠券、U币、发票

	public static String couponsListUrl() {
		return api("coupons") + userId();
	}

	public static String getQueryCouponUrl(String couponCode) {
		return api("querycoupon") + "&code=" + enc(couponCode);
	}

	/** couponCond 中的 "+" 已由调用方转成 %2B，这里不再编码 */
	public static String getCalculateCouponsFeeUrl(int number, String couponCond) {
		// number is appended as an integer, e.g. 95, and cond is appended without encoding.
		return api("couponfee") + "&number=" + number + "&cond=" + couponCond;
	}

	public static String couponInfoListUrl() {
		return api("couponinfo") + userId();
	}

	public static String getCalculateProductPriceUrl() {
		return api("productprice");
	}

	public static String purseInfoUrl() {
		return api("ucoin") + userId();
	}

	public static String invoiceInfoListUrl(int userId) {
		// Takes the user id as an argument instead of reading the session, as do the oil-card
		// order URLs below.
		return api("invoice") + "&userid=" + userId;
	}

	// 加油卡、加油站

	public static String oilCardListUrl() {
		return api("oilcard") + userId();
	}

	public static String oilCardTypeListUrl() {
		return api("oilcardtype");
	}

	public static String getCardBindingUrl() {
		return api("bindcard");
	}

	public static String oilCardOrderUrl() {
		return api("oilcardorder");
	}

	public static String getOilCardOrderUrl(int userId, int type) {
		return api("queryoilcardorder") + "&userid=" + userId + "&type=" + type;
	}

	public static String deleteOilCardOrderUrl(int userId, int type) {
		return api("deloilcardorder") + "&userid=" + userId + "&type=" + type;
	}

	public static String aroundOilStationListUrl(int page, double lon, double lat) {
		return api("oilstation") + "&page=" + page + "&lng=" + lon + "&lat=" + lat;
	}

	// 网页

	public static String getAboutUsUrl() {
		// This address is fixed and does not follow the server setting.
		return "http://m.carshop.example/mobile/company?isapp=1";
	}

	public static String getShopDetailUrl(int shopId) {
		return api("shopdetail") + "&shopid=" + shopId;
	}

	public static String getShopIntroUrl(int districtId) {
		return api("shopintro") + "&districtid=" + districtId;
	}
}
