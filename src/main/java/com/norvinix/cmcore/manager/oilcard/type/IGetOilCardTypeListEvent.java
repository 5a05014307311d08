/*
 * Declares the listener callback that receives the oil card type list response under EventCenter
 * id 55.
 */
package com.norvinix.cmcore.manager.oilcard.type;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

/**
 * 加载油卡类型列表接口
 */
public interface IGetOilCardTypeListEvent extends IEventListener {
    /**
     * OilCardTypeManager.onReceive forwards net type 52 replies here by passing id 55, so the two
     * numbers must stay in step.
     */
    @EventID(id = 55)
    void getOilCardTypeListComplete(BaseNetEvent event);
}
