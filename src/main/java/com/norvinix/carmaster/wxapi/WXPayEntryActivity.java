/*
 * Receives WeChat pay results without showing a UI. For a pay response it sends a
 * success-or-failure event on the app's bus and passes the raw error code to PayHelper. It then
 * finishes on every response.
 */
package com.norvinix.carmaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页（无界面）
 * 收到支付结果后发送支付结果事件（与PaymentHelper中支付宝的结果相同），然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Handles the new intent with the API object created in onCreate, after setIntent keeps
        // getIntent current.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded. The bus event is true only for errCode 0, so both -1
        // and -2 arrive as failure, while PayHelper receives the exact code.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 为支付成功，-1 错误，-2 用户取消
            MaintainApp.getInstance().getRxBus().sendNormalEvent(new EPayOrderResult(resp.errCode == 0));
            // 旧版页面（activity.*）发起的支付由 PayHelper 收尾
            PayHelper.onWxPayResult(resp.errCode);
        }
        // Finishing here runs for every response type, not only pay results.
        finish();
    }
}
