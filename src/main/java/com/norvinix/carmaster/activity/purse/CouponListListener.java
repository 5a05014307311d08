package com.norvinix.carmaster.activity.purse;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetCouponInfoList;
import com.norvinix.cmcore.manager.coupons.IGetCouponInfoListEvent;

/**
 * Fills the coupon fragment when the coupon request finishes. Any state other than 1 only shows a
 * failure toast.
 */
class CouponListListener implements IGetCouponInfoListEvent {

    final CouponFragment fragment;

    CouponListListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetCouponInfoListComplete(BaseNetEvent event) {
        if (event.state == 1) {
            EventGetCouponInfoList used = (EventGetCouponInfoList) event;
            // On success the old entries are always cleared and the new list, if it has items,
            // takes their place; the adapter is told either way.
            fragment.couponList.clear();
            if (used.getCouponInfoList() != null && used.getCouponInfoList().size() > 0) {
                fragment.couponList = used.getCouponInfoList();
                fragment.couponAdapter.setData(fragment.couponList);
            }
            fragment.couponAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(fragment.getActivity(), "优惠券获取失败");
        }

    }

}
