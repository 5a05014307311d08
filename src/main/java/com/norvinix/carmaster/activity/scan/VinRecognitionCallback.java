/*
 * Reads the recognition reply into a list of candidate strings. A non-empty list reports the
 * stored path as success and goes to the activity's checkVinCandidates. A network failure, bad
 * JSON, a code other than 1 or an empty result reports failure and shows the VIN error dialog.
 */
package com.norvinix.carmaster.activity.scan;

import com.norvinix.cmcore.callback.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * VIN码识别的回复：{"code":1,"result":["候选1","候选2",...]}。交给 checkVinCandidates 挑出合格的VIN码；
 * 识别失败时弹出出错对话框（重试或手动输入）。
 */
class VinRecognitionCallback extends AjaxCallBack<String> {

	final ScanActivity activity;
	final ResultCallback callback;
	/**
	 * Returned through callback.onSuccess in place of the reply once candidates are found.
	 */
	final String path;

	VinRecognitionCallback(ScanActivity activity, ResultCallback callback, String path) {
		this.activity = activity;
		this.callback = callback;
		this.path = path;
	}

	@Override
	public void onSuccess(String text) {
		List<String> candidates = new ArrayList<String>();
		try {
			JSONObject jo = new JSONObject(text);
			if (jo.optInt("code") == 1) {
				JSONArray result = jo.optJSONArray("result");
				if (result != null) {
					for (int i = 0; i < result.length(); i++) {
						// Entries are kept as text without filtering; checkVinCandidates decides
						// which are usable.
						candidates.add(result.optString(i));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (candidates.isEmpty()) {
			callback.onFailure("无法识别vin码");
			activity.showVinErrorDialog();
			return;
		}
		callback.onSuccess(path);
		activity.checkVinCandidates(candidates);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		callback.onFailure("无法识别vin码");
		activity.showVinErrorDialog();
	}
}
