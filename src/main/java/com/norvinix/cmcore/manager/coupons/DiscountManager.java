/*
 * Discount manager whose three request methods queue events without callbacks; onReceive re-posts
 * replies 57, 64 and 65 to ids 66, 67 and 68 on three listener interfaces and ignores other types.
 */
package com.norvinix.cmcore.manager.coupons;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventCalculateCouponsFee;
import com.norvinix.cmcore.event.specEvent.EventGetCouponsList;
import com.norvinix.cmcore.event.specEvent.EventQueryCoupons;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

public class DiscountManager extends BaseManager implements DiscountManagerKey {
	@Override
	protected void onReceive(BaseNetEvent event) {
		if(event.type == 57) {
			// 收到折扣信息列表
			EventCenter.notifyEvent(IGetCouponsListEvent.class,
					66, event);
		} else if(event.type == 64) {
			// 查询优惠券结果
			EventCenter.notifyEvent(IQueryCouponsEvent.class,
					67, event);
		} else if(event.type == 65) {
			// 优惠券信息计算结果
			EventCenter.notifyEvent(ICalculateCouponsFeeEvent.class,
					68,
					event);
		}
	}

	public void getCouponsList() {
		sendRequest(new EventGetCouponsList());
	}

	/**
	 * The coupons string goes into the event as given; calculateCouponsFee sends it together with
	 * the order id.
	 */
	public void queryCoupons(String coupons) {
		sendRequest(new EventQueryCoupons(coupons));
	}
	
	public void calculateCouponsFee(int orderId, String coupons) {
		sendRequest(new EventCalculateCouponsFee(orderId, coupons));
	}
}
