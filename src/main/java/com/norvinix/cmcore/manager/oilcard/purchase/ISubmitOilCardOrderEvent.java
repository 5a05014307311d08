/*
 * Declares the listener callback fired when an oil card order submission completes, under
 * EventCenter listener id 57.
 */
package com.norvinix.cmcore.manager.oilcard.purchase;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

/**
 * 提交订单接口
 */
public interface ISubmitOilCardOrderEvent extends IEventListener {
    /**
     * A notifyEvent call on this interface must use id 57 for the event to reach this method.
     */
    @EventID(id = 57)
    void onSubmitOilCardOrderComplete(BaseNetEvent event);
}
