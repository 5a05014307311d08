/*
 * Handles the server reply to the photo upload by pulling out the uploaded image address and
 * reporting it through the callback. It then asks the activity to request VIN recognition at the
 * address built by recognitionUrl. A failure, a parse error or an empty address instead reports an
 * upload failure and shows the VIN error dialog.
 */
package com.norvinix.carmaster.activity.scan;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.callback.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 照片上传的回复：{"code":1,"result":"<图片地址>"}（或 result.url）。上传成功后请求识别这张图片里的VIN码。
 */
class UploadCallback extends AjaxCallBack<String> {

	final ScanActivity activity;
	final ResultCallback callback;

	UploadCallback(ScanActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String text) {
		String fileUrl = null;
		try {
			JSONObject jo = new JSONObject(text);
			if (jo.optInt("code") == 1) {
				JSONObject result = jo.optJSONObject("result");
				// An object result supplies its url field; otherwise result is read as a plain
				// string, which is empty when absent.
				fileUrl = result != null ? result.optString("url") : jo.optString("result");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (fileUrl == null || fileUrl.length() == 0) {
			callback.onFailure("图片上传失败");
			activity.showVinErrorDialog();
			return;
		}
		callback.onSuccess(fileUrl);
		activity.recognizeVin(recognitionUrl(fileUrl), callback);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		callback.onFailure("图片上传失败");
		activity.showVinErrorDialog();
	}

	/** 识别图片中VIN码的地址 */
	static String recognitionUrl(String fileUrl) {
		try {
			// The address is URL-encoded so that its own ? and & cannot split the query; Java
			// guarantees UTF-8 support.
			return ApiUrls.getServerUrl() + "/api/auto?ac=vinocr&url=" + URLEncoder.encode(fileUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return ApiUrls.getServerUrl() + "/api/auto?ac=vinocr&url=" + fileUrl;
		}
	}
}
