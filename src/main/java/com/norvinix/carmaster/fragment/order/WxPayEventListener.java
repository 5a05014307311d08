/*
 * Bridges two WeChat pay network callbacks to an OrderFragment whose balance, payOrderId and
 * payHelper it reads. A received access token triggers a unified order request through PayManager,
 * and a received unified order result is passed to the fragment's pay helper. Each handler acts
 * only when the event's state is -1.
 */
package com.norvinix.carmaster.fragment.order;

import com.norvinix.cmcore.model.wechat.WxAccessToken;
import com.norvinix.cmcore.util.CmCoreUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetWxAccessToken;
import com.norvinix.cmcore.event.specEvent.EventUnifiedOrder;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.pay.IWxPayEvent;
import com.norvinix.cmcore.manager.pay.PayManager;
import com.norvinix.common.util.log.Logger;

class WxPayEventListener implements IWxPayEvent {
	final OrderFragment fragment;

	WxPayEventListener(OrderFragment fragment) {
		this.fragment = fragment;
    }

	@Override
	public void onWxAccessTokenReceived(BaseNetEvent event) {
		// Any other state is ignored silently, so no unified order is requested and payStarted
		// stays unchanged.
		if (event.state == -1) {
			WxAccessToken token = ((EventGetWxAccessToken) event).result;
			String access_token = token.accessToken;
			String openid = token.openId;

			Logger.debug(OrderFragment.TAG, "token present=" + (access_token != null));
			Logger.debug(OrderFragment.TAG, "openid=" + openid);
			Logger.debug(OrderFragment.TAG,
					"balance=" + this.fragment.balance);
			Logger.debug(OrderFragment.TAG,
					"payOrderId=" + this.fragment.payOrderId);
			// payStarted is static, so setting it here affects every OrderFragment. It is set
			// before the request, and balance is sent as its String.valueOf text along with the
			// token's openid and the device's local IP.
			OrderFragment.payStarted = true;
			((PayManager) ManagerFactory.getManager(PayManager.class))
					.reqUnifiedOrder(String.valueOf(
							this.fragment.balance),
							this.fragment.payOrderId, openid,
							CmCoreUtil.getLocalIpAddress());
		}
	}

	@Override
	public void onWxUnifiedOrderReceived(BaseNetEvent event) {
		if (event.state == -1) {
			EventUnifiedOrder unifiedOrder = (EventUnifiedOrder) event;
			// The cast assumes the event delivered here is an EventUnifiedOrder.
			this.fragment.payHelper.sendPayRequest(unifiedOrder.result);
		}
	}
}
