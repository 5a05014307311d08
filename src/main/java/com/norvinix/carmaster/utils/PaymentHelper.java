/*
 * Starts Alipay and WeChat payments. aliPay runs the Alipay SDK on a new thread, reduces its
 * result to a success flag and posts an EPayOrderResult on the app's RxBus. sendWxPay fills a
 * PayReq from the signed PaySignInfo and sends it without reporting the outcome here.
 */
package com.norvinix.carmaster.utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.model.entity.AliPayResult;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.ui.widget.UToast;

/**
 * 支付帮助类
 */

public class PaymentHelper {

    public static void aliPay(final Context context, final String payInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The cast requires the Context to be an AppCompatActivity; any other Context
                // throws ClassCastException on the background thread.
                PayTask alipay = new PayTask((AppCompatActivity) context);
                String result = alipay.pay(payInfo, true);
                reviewAliPayResult(result);
            }
        };
        // A separate thread is used because PayTask.pay blocks until the user finishes, so the
        // result event is posted from this thread, not from the UI thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static void reviewAliPayResult(String aliPayResultStr){
        boolean isPaySuccess;
        AliPayResult aliPayResult = new AliPayResult(aliPayResultStr);
        String resultStatus = aliPayResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            isPaySuccess = true;
        } else {
            // 判断resultStatus 为非9000则代表可能支付失败
            // 支付宝支付结果确认中
            if (TextUtils.equals(resultStatus, "8000")) {
                isPaySuccess = false;
            } else {
                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                isPaySuccess = false;
            }
        }
        // Only "9000" counts as paid; "8000", which means the result is still being confirmed, and
        // every other value give false.
        MaintainApp.getInstance().getRxBus().sendNormalEvent(new EPayOrderResult(isPaySuccess));
    }

    /**
     * The checks run in order: client installed, then API supported, then signature data present.
     * Each failure shows a toast and returns without sending.
     */
    public static void sendWxPay(Context context, PaySignInfo paySignInfo){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        //判断是否安装了微信客户端
        if (!api.isWXAppInstalled()) {
            UToast.showToast(context, "请先安装微信应用", 0);
        } else if (!api.isWXAppSupportAPI()) {//判断支付API是否支持
            UToast.showToast(context, "请先更新微信应用", 0);
        } else {
            if(paySignInfo == null){
                UToast.showToast(context, "微信支付签名信息为空", 0);
                return;
            }

            PayReq req = new PayReq();
            //应用app_id
            req.appId = paySignInfo.getAppid();
            //商家商户号
            req.partnerId = paySignInfo.getPartnerid();
            //预支付交易会话id
            req.prepayId = paySignInfo.getPrepayid();
            //扩展字段，暂填写“Sign=WXPay”
            req.packageValue = paySignInfo.getPackageX();
            //随机字符串
            req.nonceStr = paySignInfo.getNoncestr();
            //时间戳
            req.timeStamp = paySignInfo.getTimestamp();
            //签名
            req.sign = paySignInfo.getSign();

            // Registers again with the appid from the signed data, so the request goes out under
            // the id the server signed.
            api.registerApp(paySignInfo.getAppid());
            api.sendReq(req);
        }
    }

}
