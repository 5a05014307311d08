/*
 * Handles discount-card products and orders. Four request methods each send one event: list, query
 * by page, submit and delete. onReceive routes the four matching reply types to separate listener
 * interfaces: types 51, 53, 54 and 55 map to IDs 54, 56, 57 and 64 on IGetOilCardEvent,
 * IQueryOilCardOrderEvent, ISubmitOilCardOrderEvent and IDeleteOilCardOrderEvent. Unmatched types
 * are dropped.
 */
package com.norvinix.cmcore.manager.oilcard;

import com.norvinix.cmcore.model.OilCardConfirmInfo;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventDeleteOilCardOrder;
import com.norvinix.cmcore.event.specEvent.EventGetOilCardListInfo;
import com.norvinix.cmcore.event.specEvent.EventQueryOilCardOrder;
import com.norvinix.cmcore.event.specEvent.EventSubmitOilCardOrder;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.cmcore.manager.oilcard.purchase.IDeleteOilCardOrderEvent;
import com.norvinix.cmcore.manager.oilcard.purchase.IQueryOilCardOrderEvent;
import com.norvinix.cmcore.manager.oilcard.purchase.ISubmitOilCardOrderEvent;
import com.norvinix.common.event.EventCenter;

public class OilCardManager extends BaseManager implements OilCardManagerKey {
	@Override
	protected void onReceive(BaseNetEvent event) {
		// Reply types and listener IDs overlap in range: type 54 is the submit reply and goes to
		// ID 57, while ID 54 is the product-list listener reached from type 51.
		if(event.type == 51){
			///优惠卡产品列表
			EventCenter.notifyEvent(IGetOilCardEvent.class, 54, event);
		}else if(event.type == 53){
			///查询优惠卡产品订单
			EventCenter.notifyEvent(IQueryOilCardOrderEvent.class, 56, event);
		}else if(event.type == 54){
			///提交优惠卡产品订单
			EventCenter.notifyEvent(ISubmitOilCardOrderEvent.class, 57, event);
		}else if(event.type == 55){
			///删除优惠卡产品订单
			EventCenter.notifyEvent(IDeleteOilCardOrderEvent.class, 64, event);
		}
	}

	@Override
	public void getOilCardInfo() {
		sendRequest(new EventGetOilCardListInfo());
	}

	public void queryOilCardOrder(int pageIndex, int recordNum) {
		sendRequest(new EventQueryOilCardOrder(pageIndex, recordNum));
	}

	@Override
	public void submitOilCardOrder(OilCardConfirmInfo confirmInfo) {
        sendRequest(new EventSubmitOilCardOrder(confirmInfo));
	}

	/**
	 * The delete request carries a page index alongside the order id, as the query request does.
	 */
	public void deleteOilCardOrder(int pageIndex, int oilCardOrderId) {
		sendRequest(new EventDeleteOilCardOrder(pageIndex, oilCardOrderId));		
	}
}
