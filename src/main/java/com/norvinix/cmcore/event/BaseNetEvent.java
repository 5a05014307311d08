/*
 * Base type for one network request and its result: subclasses supply the URL, the POST body and
 * the parsing, and this class turns a NetResponse into a state and a callback. eventHandler hands
 * the event to LoadingDialogHolder; when a response arrives, onResPacket rewrites JSON nulls, sets
 * state from the response code, calls parse and then notifies dataUpdate. Fields state and msg are
 * public, so callbacks and parse overrides read and write them directly.
 */
package com.norvinix.cmcore.event;

import com.norvinix.cmcore.handler.LoadingDialogHolder;
import com.norvinix.cmcore.model.NetResponse;

import org.apache.http.HttpEntity;
import org.json.JSONException;

public class BaseNetEvent
{
	/**
	 * Used both as the initial state and as the type of events that carry no request, such as
	 * EventQueue.
	 */
	public static final int EVENT_TYPE_NONE = 0;// 表示该时间未做过网络请求，结果未初始化
	public static final int EVENT_STATE_ERROR = -1;// 网络请求结果失败
	public static final int EVENT_STATE_SUCCESS = 1;// 网络请求结果成功

	/**
	 * The type codes below are all distinct from one another, though not consecutive.
	 */
	public final static int EVENT_TYPE_LOGIN = 1;
	public final static int EVENT_TYPE_REGISTER = 2;
	public final static int EVENT_TYPE_GET_RESERVATION_HOUR = 4;
	public final static int EVENT_TYPE_GET_CAR_MODEL = 5;
	public final static int EVENT_TYPE_GET_SHOP_LIST = 6;
	public final static int EVENT_TYPE_GET_FIRM_MAINTAIN_ITEM = 7;
	public final static int EVENT_TYPE_GET_SELF_MAINTAIN_ITEM = 8;
	public final static int EVENT_TYPE_VIN_SEARCH = 9;
	public final static int EVENT_TYPE_RESET = 16;
	public final static int EVENT_TYPE_GET_AUTH_CODE = 17;
	public final static int EVENT_TYPE_GET_USER_ORDER_LIST = 18;
	public final static int EVENT_TYPE_GET_USER_ORDER_ITEM = 19;
	public final static int EVENT_TYPE_GET_USER_PROFILE = 20;
	public final static int EVENT_TYPE_GET_CAR_STORE_INFO = 21;
	public final static int EVENT_TYPE_POST_CAR_STORE_INFO = 22;
	public final static int EVENT_TYPE_DELETE_CAR_STORE_INFO = 23;
	public final static int EVENT_TYPE_GET_TO_DOOR_ADDRESS = 24;
	public final static int EVENT_TYPE_POST_USER_PROFILE = 1376;
	public final static int EVENT_TYPE_GET_CATEGORY_ITEM = 1377;
	public final static int EVENT_TYPE_GET_DIY_ITEM = 1378;

	public static final int EVENT_TYPE_POST_TO_DOOR_ADDRESS = 25;
	public static final int EVENT_TYPE_DELETE_TO_DOOR_ADDRESS = 32;
	public static final int EVENT_TYPE_POST_RESERVATION_INFO = 33;
	public static final int EVENT_TYPE_GET_ORDER_MAIN_LIST = 34;
	public static final int EVENT_TYPE_GET_ORDER_SPEC_ITEM_LIST = 35;
	public static final int EVENT_TYPE_GET_UNIFIED_ORDER = 36;
	public static final int EVENT_TYPE_POST_WX_PREPAY = 37;
	public static final int EVENT_TYPE_CANCEL_ORDER = 38;
	public static final int EVENT_TYPE_GET_ORDER_REFUND = 39;
	public static final int EVENT_TYPE_GET_WX_ACCESS_TOKEN = 40;
	public static final int EVENT_TYPE_CHANGE_DEF_AUTO = 41;
	public static final int EVENT_TYPE_CHANGE_DEF_ADDRESS = 48;
	public static final int EVENT_TYPE_CARD_BINDING = 49;
	public static final int EVENT_TYPE_ORDER_SUBMIT = 83;
	public static final int EVENT_TYPE_GET_REPORT = 50;
	public static final int EVENT_TYPE_ORDER_MODIFY = 84;
	public static final int EVENT_TYPE_GET_OIL_CARD_INFO = 51;
	public static final int EVENT_TYPE_GET_PURSE_INFO = 85;
	public static final int EVENT_TYPE_GET_OIL_CARD_TYPE = 52;
	public static final int EVENT_TYPE_QUERY_OIL_CARD_ORDER = 53;
	public static final int EVENT_TYPE_SUBMIT_OIL_CARD_ORDER = 54;
	public static final int EVENT_TYPE_DELETE_OIL_CARD_ORDER = 55;
	public static final int EVENT_GET_AROUND_OIL_STATION_LIST = 56;
	public static final int EVENT_GET_COUPONS_LIST = 57;
	public static final int EVENT_QUERY_COUPONS_LIST = 64;
	public static final int EVENT_CALCULATE_COUPONS_FEE = 65;
	public static final int EVENT_GET_INVOICE_INFO_LIST = 66;
	public static final int EVENT_GET_COUPON_INFO_LIST = 67;
	public static final int EVENT_CALCULATE_PRODUCT_PRICE = 68;
	public static final int EVENT_SUBMIT_OIL_CARD_CHARGE = 80;
	public static final int EVENT_RESET_PWD = 81;
	public static final int EVENT_TYPE_AUTHCODE_LOGIN = 82;

	private boolean isOnlyDoInNet;

	public EventCallback dataUpdate;// 用来接收通知的对象

	private boolean isFromPlatform = false;
	private boolean isReqByPost;
	/**
	 * Stays EVENT_TYPE_NONE (0) until onResPacket sets it to EVENT_STATE_SUCCESS or
	 * EVENT_STATE_ERROR.
	 */
	public int state; // 标记success 还是 fail
	public int type;// 事件标识
	public String msg;// 返回的错误消息
	public boolean stationOccupied;

	public BaseNetEvent(final int type, final EventCallback dataUpdate)
	{
		super();
		this.state = EVENT_TYPE_NONE;
		this.type = type;
		this.dataUpdate = dataUpdate;
		this.isReqByPost = false;
		this.msg = "";
	}

	/** 事件处理执行入口：通过LoadingDialogHolder去处理事件 */
	public void eventHandler()
	{
		LoadingDialogHolder.getInstance().handleEvent(this);
	}

	/** 提供post请求中的请求体 */
	public HttpEntity getPostEntity()
	{
		// Null for requests not sent by POST; POST subclasses override this and also call
		// setReqByPost(true).
		return null;

	}

	/** 提供请求url */
	public String getReqUrlComplete()
	{
		return "";
	}

	public boolean isFromPlatform()
	{
		return this.isFromPlatform;
	}

	public boolean isReqByPost()
	{
		return this.isReqByPost;
	}

	/** 拿到响应包之后，先根据成功标志位设置状态，再交给子事件解析，解析之后再通知dataUpdate */
	public void onResPacket(final NetResponse resPacket) throws JSONException
	{
		// A null standing as a value (after ':', '[' or ',' and before ',', '}' or ']') becomes an
		// empty string, so optString calls never see JSON null; "null" within a word stays.
		resPacket.data = resPacket.data.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
		// resPacket.data must be non-null for the rewrite above, which also changes the caller's
		// NetResponse. State is set before parse so overrides can read it: code 1 gives SUCCESS,
		// and any other code, such as 0 or 2, gives ERROR.
		this.state = resPacket.code == 1 ? EVENT_STATE_SUCCESS : EVENT_STATE_ERROR;
		// A JSONException from parse leaves this method before any callback, with state already
		// set.
		this.parse(resPacket);
		// Only codes 1 and 2 notify: 1 calls onSuccess and 2 calls onError, while any other code
		// sets ERROR with no callback. Events built with a null callback can be observed only
		// through state.
		if (this.dataUpdate != null)
			if (resPacket.code == 1)
				this.dataUpdate.onSuccess(this);
			else if (resPacket.code == 2)
				this.dataUpdate.onError(this);
	}

	/** 子事件处理网络响应 */
	protected void parse(final NetResponse resPacket) throws JSONException
	{
	}

	public void setFromPlatform(final boolean isFromPlatform)
	{
		this.isFromPlatform = isFromPlatform;
	}

	public void setReqByPost(final boolean isPost)
	{
		this.isReqByPost = isPost;
	}
}
