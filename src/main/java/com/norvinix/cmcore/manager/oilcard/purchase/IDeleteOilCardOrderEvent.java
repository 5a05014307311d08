/*
 * Declares the listener callback for deleting an oil card order, dispatched through EventCenter
 * under listener id 64.
 */
package com.norvinix.cmcore.manager.oilcard.purchase;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IDeleteOilCardOrderEvent extends IEventListener {
    /**
     * Any manager that forwards this result must pass id 64 to EventCenter.notifyEvent so that it
     * matches this annotation.
     */
    @EventID(id = 64)
    void onDeleteOilCardOrderComplete(final BaseNetEvent event);
}
