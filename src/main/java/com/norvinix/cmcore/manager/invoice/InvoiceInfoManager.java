/*
 * Fetches invoice info one page at a time. getInvoiceInfoList sends the request for a page index,
 * and onReceive forwards replies of type 66 to IGetInvoiceInfoListEvent listeners under ID 87.
 */
package com.norvinix.cmcore.manager.invoice;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetInvoiceInfoList;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class InvoiceInfoManager extends BaseManager implements InvoiceInfoManagerKey {

	public void getInvoiceInfoList(int pageIndex) {
		sendRequest(new EventGetInvoiceInfoList(pageIndex));
	}

	@Override
	protected void onReceive(BaseNetEvent event){
		if(event.type == 66){
			///发票信息列表
			EventCenter.notifyEvent(IGetInvoiceInfoListEvent.class, 87, event);
		}
	}

}
