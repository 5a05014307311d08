/*
 * Lists coupons, filters them by product and minimum spend, and prices a product with a coupon.
 * Coupon types 1 to 3 are priced locally and reported to the caller's ManagerApi at once; type 4
 * is priced by the server, whose reply arrives through onReceive.
 */
package com.norvinix.cmcore.manager.coupons;

import com.norvinix.cmcore.model.CouponInfo;
import com.norvinix.cmcore.model.CouponPrice;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventCalculateProductPrice;
import com.norvinix.cmcore.event.specEvent.EventGetCouponInfoList;
import com.norvinix.cmcore.manager.BaseManager;
import com.norvinix.common.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CouponInfoManager extends BaseManager implements ICouponInfoManager{
	/**
	 * Holds the callback from the most recent type 4 calculateProductPrice call. A type 68 reply
	 * reports to it.
	 */
	private ManagerApi calculatePriceCallback;

	@Override
	protected void onReceive(BaseNetEvent event) {
		// Type 67 replies go to IGetCouponInfoListEvent id 69; type 68 replies go to
		// ICalculateCouponInfoFeeEvent id 70 before the stored callback is told.
		if(event.type == 67){
			EventCenter.notifyEvent(IGetCouponInfoListEvent.class,
					69, event);
		}else if(event.type == 68){
			EventCenter.notifyEvent(ICalculateCouponInfoFeeEvent.class,
					70, event);
			if(calculatePriceCallback != null){
				List list = ((EventCalculateProductPrice)event).getPriceList();
				// Only the first price in the reply is reported; a null or empty list leaves the
				// callback uncalled.
				if(list != null && !list.isEmpty()){
					CouponPrice price = (CouponPrice) list.get(0);
					calculatePriceCallback.onPriceCalculated(price.getPrice());
				}
			}
		}

	}

	@Override
	public void getCouponInfoList() {
		sendRequest(new EventGetCouponInfoList());
	}

	public void calculateProductPrice(float beforePrice, int amount, CouponInfo couponInfo, ManagerApi callBack) {
		if(couponInfo == null || callBack == null){
			return;
		}

		switch (couponInfo.getType()) {
		case 1:
			float after = beforePrice - couponInfo.getAmount();
			callBack.onPriceCalculated(after);
			break;
		case 2:
			// Example: coupon amount 10, base quantity 2, step 2 and amount 5 give 10 + (5 - 2) *
			// 2 = 16.
			float after2 = couponInfo.getAmount() + (amount - couponInfo.getBaseQuantity())*couponInfo.getStepAmount();
			callBack.onPriceCalculated(after2);
			break;
		case 3:
			float after3 = couponInfo.getAmount() * beforePrice;
			callBack.onPriceCalculated(after3);
			break;
		case 4:
			// Every value, numbers included, is written as a quoted JSON string inside a
			// one-element array.
			String sb =	"[{" +
					"\"item_id\":" + "\"" +couponInfo.getProductId()+ "\"" + "," +
					"\"coupon_type\":" + "\"" +couponInfo.getType()+ "\"" + "," +
					"\"coupon_cond\":" + "\"" +couponInfo.getCondition()+ "\"" + "," +
					"\"coupon_cond_param_1\":" + "\"" +beforePrice+ "\"" + "," +
					"\"coupon_cond_param_2\":" + "\"" +amount+ "\"" +
					"}]";
			// Only a server request keeps its caller, so a type 1 to 3 price in between can't take
			// the reply.
			calculatePriceCallback = callBack;
			sendRequest(new EventCalculateProductPrice(sb));
			break;
		default:
		}
	}

	@Override
	public List filterCouponInfoListByProductId(int productId, float price, List infoList) {
		// Keeps coupons whose product id matches and whose minimum condition is at most price:
		// price 50 keeps a minimum of 50 and drops 60.
		ArrayList filteredList = new ArrayList(20);
		CouponInfo info = null;
		for(int i=0; i<infoList.size(); i++) {
			info = ((CouponInfo)infoList.get(i));
			if(info.getProductId() == productId && price >= info.getMinCondition()) {
				filteredList.add(info);
			}
		}

		return filteredList;
	}
}
