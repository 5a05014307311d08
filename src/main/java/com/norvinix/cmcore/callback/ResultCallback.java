/*
 * Callback pair through which an asynchronous operation reports either a result string or a
 * failure message.
 */
package com.norvinix.cmcore.callback;

/**
 * 异步操作（上传图片、识别 VIN）的结果回调
 */
public interface ResultCallback {
	void onSuccess(String result);

	void onFailure(String msg);
}
