/*
 * Listener for invoice-info list replies; ID 87 matches what InvoiceInfoManager passes to
 * EventCenter for type-66 events.
 */
package com.norvinix.cmcore.manager.invoice;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IGetInvoiceInfoListEvent extends IEventListener {
	@EventID(id = 87)
	public void onReceiveInvoiceInfoList(BaseNetEvent event);
}
