/*
 * Sends WeChat Pay requests and routes their replies. reqUnifiedOrder and reqAccessToken each wrap
 * their string arguments in an event for sendRequest. onReceive maps net type 36 to listener id 40
 * and net type 40 to listener id 50, and ignores every other type.
 */
package com.norvinix.cmcore.manager.pay;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetWxAccessToken;
import com.norvinix.cmcore.event.specEvent.EventUnifiedOrder;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

/**
 * 微信支付管理器
 */
public class WxPayManager extends BaseManager implements PayManager {

    @Override
    protected void onReceive(BaseNetEvent event) {
        if (event.type == 36) {
            EventCenter.notifyEvent(IWxPayEvent.class,
                    40, event);
        } else if (event.type == 40) {
            EventCenter.notifyEvent(IWxPayEvent.class,
                    50, event);
        }
    }

    @Override
    public void reqUnifiedOrder(String body, String outTradeNo,
            String totalFee, String spbillCreateIp) {
        // The totalFee and the other fields are passed on as strings without any parsing or checks
        // here.
        sendRequest(new EventUnifiedOrder(body, outTradeNo, totalFee,
                spbillCreateIp));
    }

    @Override
    public void reqAccessToken(String code) {
        sendRequest(new EventGetWxAccessToken(code));
    }
}
