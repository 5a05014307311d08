/*
 * Receives WeChat SDK callbacks without showing a UI. An auth response is acted on only when its
 * error code is 0 and its state equals PayHelper's value; its code then goes to the pay manager to
 * request an access token. Every response ends with the activity finishing, so nothing stays on
 * screen.
 */
package com.norvinix.carmaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.pay.PayManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信授权回调页（无界面）：支付前的授权成功后用授权码换 access token，
 * 支付页面收到后再统一下单（见 PayHelper）。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object must exist before handleIntent, and onNewIntent reuses it for later
		// deliveries.
		api = WXAPIFactory.createWXAPI(this, PayHelper.WX_APP_ID, true);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery when the running instance is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses that are not auth responses skip the token request but still reach finish
		// below.
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp authResp = (SendAuth.Resp) resp;
			// errCode 0 为用户同意授权
			if (authResp.errCode == 0 && PayHelper.AUTH_STATE.equals(authResp.state)) {
				((PayManager) ManagerFactory.getManager(PayManager.class)).reqAccessToken(authResp.code);
			}
		}
		finish();
	}
}
