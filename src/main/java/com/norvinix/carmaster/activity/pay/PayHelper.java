/*
 * Shows a bottom popup of payment options for an order, asks WeChat for an auth code when WeChat
 * is chosen, and later sends a server-prepared pay request to WeChat, turning the returned code
 * into a toast, a callback and an intent flag. The steps run in order: requestWxAuth records the
 * paying Activity and callback in static fields, and sendWxPayRequest runs once the page holds a
 * unified-order result. The static onWxPayResult reads and clears those fields in one go, so only
 * one payment is tracked at a time. A result that arrives with no recorded Activity is dropped.
 */
package com.norvinix.carmaster.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.order.OrderActivity;
import com.norvinix.carmaster.fragment.order.OrderFragment;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.pay.UnifiedOrderResult;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Locale;

/**
 * 订单支付（微信）。
 * 1. startPay / pay / showPayOptions：在页面底部弹出支付方式，选微信后请求微信授权；
 * 2. 授权码由 wxapi.WXEntryActivity 交给 PayManager.reqAccessToken，页面收到 access token 后统一下单；
 * 3. 页面收到统一下单结果（预支付单号和服务器算好的签名）后调 sendWxPayRequest（startPay / payWx /
 *    sendPayRequest 同义）调起微信支付；商户密钥只在服务器上；
 * 4. 支付结果由 wxapi.WXPayEntryActivity 交给 onWxPayResult：成功时回调，并在支付页面的 intent 中
 *    放入 "paySuccess"，页面回到前台时据此关闭。
 */
public class PayHelper {

	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	static final String WX_MCH_ID = "YOUR_WX_MCH_ID";
	/** 授权请求的 state，WXEntryActivity 据此认出支付前的授权 */
	public static final String AUTH_STATE = "carmaster_pay";

	/** 支付结果回调 */
	public interface PayCallback {
		/**
		 * paid is true only when WeChat reported errCode 0.
		 */
		void onPayResult(boolean paid);
	}

	/** 正在支付的页面和它的回调（同一时间只有一笔支付） */
	private static Activity payingActivity;
	/**
	 * Set together with payingActivity in requestWxAuth and consumed once in onWxPayResult. It is
	 * null when the caller used an overload without a callback.
	 */
	private static PayCallback payCallback;

	private final Context context;
	private final IWXAPI api;

	public PayHelper(Context context) {
		this.context = context;
		// Each construction creates and registers its own API object before any sendReq goes
		// through it.
		api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
		api.registerApp(WX_APP_ID);
	}

	// ================ 选择支付方式 ================

	public void pay(String orderId, String subject, String body, float amount, View anchor) {
		// The five-argument overloads pass a null callback, so the result reaches the caller
		// through toasts and the paySuccess intent extra instead.
		startPay(orderId, subject, body, amount, anchor, null);
	}

	public void startPay(String orderId, String subject, String body, float amount, View anchor) {
		startPay(orderId, subject, body, amount, anchor, null);
	}

	public void showPayOptions(String orderNo, String subject, String body, int amount, View anchor, PayCallback callback) {
		// The whole-yuan amount is widened to float for display, e.g. 88 is shown as ￥88.00.
		startPay(orderNo, subject, body, (float) amount, anchor, callback);
	}

	public void startPay(String orderId, String subject, String body, float amount, View anchor,
			final PayCallback callback) {
		View content = LayoutInflater.from(context).inflate(R.layout.popup_pay, null);
		((TextView) content.findViewById(R.id.tv_pay_subject)).setText(subject);
		((TextView) content.findViewById(R.id.tv_pay_body)).setText(body + "  订单号：" + orderId);
		((TextView) content.findViewById(R.id.tv_pay_amount)).setText(String.format(Locale.CHINA, "￥%.2f", amount));
		// The popup is focusable and as wide as the screen. A background drawable is set because
		// on older Android releases it is what lets outside touches and the back key dismiss a
		// PopupWindow.
		final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		window.setOutsideTouchable(true);
		content.findViewById(R.id.tv_pay_wechat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed first, since requestWxAuth may end with a toast instead
				// of leaving the app.
				window.dismiss();
				requestWxAuth(callback);
			}
		});
		content.findViewById(R.id.tv_pay_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		// The anchor only supplies the window; the popup sits at the bottom edge wherever the
		// anchor is.
		window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/** 微信授权，取得授权码后才能换 access token（openid） */
	void requestWxAuth(PayCallback callback) {
		// Both checks return before the static state is touched, so a missing or outdated WeChat
		// leaves any earlier pending payment as it was.
		if (!api.isWXAppInstalled()) {
			ToastUtil.show(context, "请先安装微信应用");
			return;
		}
		if (!api.isWXAppSupportAPI()) {
			ToastUtil.show(context, "请先更新微信应用");
			return;
		}
		// A non-Activity context records null, and onWxPayResult then ignores the result unless
		// sendWxPayRequest later records an Activity.
		payingActivity = context instanceof Activity ? (Activity) context : null;
		payCallback = callback;
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = AUTH_STATE;
		api.sendReq(req);
	}

	// ================ 调起微信支付 ================

	public void sendWxPayRequest(UnifiedOrderResult order) {
		PayReq req = new PayReq();
		req.appId = WX_APP_ID;
		req.partnerId = WX_MCH_ID;
		req.prepayId = order.prepayId;
		// This fixed package value is what the WeChat pay SDK expects for app payments.
		req.packageValue = "Sign=WXPay";
		// 随机串、时间戳和签名都由服务器给出（它持有商户密钥）
		req.nonceStr = order.nonceStr;
		req.timeStamp = order.timeStamp;
		req.sign = order.paySign;
		// The page is recorded only if auth did not already record one, so a result still has a
		// target when the helper was built on an Activity.
		if (payingActivity == null && context instanceof Activity) {
			payingActivity = (Activity) context;
		}
		api.sendReq(req);
	}

	/**
	 * startPay, payWx and sendPayRequest all forward the order unchanged to sendWxPayRequest.
	 */
	public void startPay(UnifiedOrderResult order) {
		sendWxPayRequest(order);
	}

	public void payWx(UnifiedOrderResult order) {
		sendWxPayRequest(order);
	}

	public void sendPayRequest(UnifiedOrderResult order) {
		sendWxPayRequest(order);
	}

	// ================ 支付结果 ================

	/** 是否有一笔旧版页面发起的支付在等结果 */
	public static boolean isPaying() {
		// True once requestWxAuth or sendWxPayRequest has recorded an Activity, until
		// onWxPayResult clears it.
		return payingActivity != null;
	}

	/**
	 * 微信支付结果：errCode 0 为成功，-1 错误，-2 用户取消。
	 */
	public static void onWxPayResult(int errCode) {
		// The state is copied and cleared before anything else, so a repeated result for the same
		// payment finds nothing and returns early.
		Activity activity = payingActivity;
		PayCallback callback = payCallback;
		payingActivity = null;
		payCallback = null;
		if (activity == null) {
			return;
		}
		boolean paid = errCode == 0;
		// 订单列表（OrderActivity、订单页签）发起的支付：成功也告诉用户，列表回到前台时重新加载
		boolean fromOrderList = OrderActivity.wxPayPending || OrderFragment.payStarted;
		OrderActivity.wxPayPending = false;
		OrderFragment.payStarted = false;
		if (!paid) {
			// -2 means the user cancelled; any other non-zero code, e.g. -1, counts as failure.
			ToastUtil.show(activity, errCode == -2 ? "已取消支付" : "支付失败");
		} else if (fromOrderList) {
			ToastUtil.show(activity, "支付成功");
		}
		if (callback != null) {
			callback.onPayResult(paid);
		}
		// The flag goes on the page's own intent. A finishing page is skipped because it will not
		// resume to read it.
		if (paid && !activity.isFinishing()) {
			// 支付页面回到前台时读到这个标记就关闭
			activity.getIntent().putExtra("paySuccess", true);
		}
	}
}
