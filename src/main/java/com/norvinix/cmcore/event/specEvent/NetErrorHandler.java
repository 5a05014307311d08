/*
 * Marks a network event as failed and copies the response's msg field into it, or an empty string
 * when that field is absent.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.event.BaseNetEvent;

import org.json.JSONObject;

/**
 * 请求失败时的处理：把服务器返回的 "msg" 放进事件，状态置为失败。
 */
public class NetErrorHandler {

	public static void handleFailure(JSONObject json, BaseNetEvent event) {
		event.msg = json.optString("msg");
		event.state = BaseNetEvent.EVENT_STATE_ERROR;
	}
}
