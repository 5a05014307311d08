/*
 * Declares two WeChat Pay callbacks, one for the unified order reply (id 40) and one for the
 * access token reply (id 50).
 */
package com.norvinix.cmcore.manager.pay;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

/**
 * 微信支付
 */
public interface IWxPayEvent extends IEventListener {
    @EventID(id = 40)
    void onWxUnifiedOrderReceived(final BaseNetEvent event);

    @EventID(id = 50)
    void onWxAccessTokenReceived(final BaseNetEvent event);
}
