// Stand-in for the WeChat SDK's IWXAPI implementation: sends a pay request to the app's own
// <package>.wxapi.WXPayEntryActivity with WeChat's answer in the extras, as the WeChat client does
// after paying, and a granted sign-in to <package>.wxapi.WXEntryActivity; handleIntent reads the
// answer back out.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class WXApiStandIn implements IWXAPI {

    static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return WXAPIFactory.installedForTest;
    }

    @Override
    public boolean isWXAppInstalled() {
        return WXAPIFactory.installedForTest;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return WXAPIFactory.installedForTest;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!WXAPIFactory.installedForTest) {
            return false;
        }
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        if (req instanceof SendAuth.Req && WXAPIFactory.authCodeForTest != null) {
            // the user signs in: the code is given once
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"));
            intent.putExtra(EXTRA_ERR_CODE, 0);
            intent.putExtra(EXTRA_AUTH_CODE, WXAPIFactory.authCodeForTest);
            intent.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
            WXAPIFactory.authCodeForTest = null;
        } else if (req instanceof PayReq) {
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
            intent.putExtra(EXTRA_ERR_CODE, WXAPIFactory.payErrCodeForTest);
        } else {
            return false;
        }
        intent.putExtra(EXTRA_COMMAND_TYPE, req.getType());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
            return false;
        }
        // Any command type but sign-in is read back as a pay answer. A missing error code reads as
        // -2, and onReq is never called.
        if (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) == SendAuth.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
            handler.onResp(auth);
            return true;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
        handler.onResp(resp);
        return true;
    }
}
