/*
 * Declares the listener callback for an oil card order query result, which EventCenter delivers
 * under listener id 56.
 */
package com.norvinix.cmcore.manager.oilcard.purchase;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

/**
 * 查询加油卡订单接口
 */
public interface IQueryOilCardOrderEvent extends IEventListener {
    /**
     * Listener id 56 is a separate number from net event type 56, which OilStationManager forwards
     * as id 65.
     */
    @EventID(id = 56)
    void onQueryOilCardInfoOrderComplete(final BaseNetEvent event);
}
