/*
 * Listener for the discount-card product list; OilCardManager forwards type-51 replies to it under
 * ID 54.
 */
package com.norvinix.cmcore.manager.oilcard;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

/**
 * 获取优惠卡产品列表信息事件
 */
public interface IGetOilCardEvent extends IEventListener {
    @EventID(id = 54)
    public void onGetOilCardInfoComplete(BaseNetEvent event);
}
