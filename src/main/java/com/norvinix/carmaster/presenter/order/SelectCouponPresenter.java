/*
 * Prepares the coupon picker. The coupons that fit the clicked project are shown as selectable, in
 * select mode, with the first one already flagged selected marked as the chosen index. The rest of
 * the user's coupons are shown as disabled, found by removing the available ones from the full
 * list.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;

import com.norvinix.carmaster.model.component.SelectCouponActivityData;
import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.order.ISelectCouponView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;
import java.util.List;

public class SelectCouponPresenter extends BaseActivityPresenter<ISelectCouponView> implements ISelectCouponPresenter {

    public SelectCouponPresenter(Context context, ISelectCouponView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        Serializable serializable = getExtraData();
        if (serializable != null) {
            SelectCouponActivityData data = (SelectCouponActivityData) serializable;
            List<CouponInfo> availableCouponInfoList = data.getAvailableCouponList();
            List<CouponInfo> allCouponList = data.getAllCouponList();
            // With no full list, both lists pass through unchanged and nothing is preselected.
            if (allCouponList == null || allCouponList.isEmpty()) {
                mView.setAvailableCouponList(availableCouponInfoList);
                mView.setDisableCouponList(allCouponList);
                return;
            }
            // A null available list with a non-empty full list shows nothing.
            if (availableCouponInfoList != null) {
                for (int i = 0; i < availableCouponInfoList.size(); i++) {
                    CouponInfo couponInfo = availableCouponInfoList.get(i);
                    if (couponInfo.isSelected()) {
                        mView.setSelectedCouponIndex(i);
                        break;
                    }
                }
                for (CouponInfo couponInfo : availableCouponInfoList) {
                    couponInfo.setSelectMode(true);
                }

                mView.setAvailableCouponList(availableCouponInfoList);
                // removeAll matches by equals and changes the list object taken from the extra
                // itself; what remains becomes the disabled list.
                allCouponList.removeAll(availableCouponInfoList);
                mView.setDisableCouponList(allCouponList);
            }
        }
    }

    @Override
    public void clickCouponUseDesc() {
        // 优惠券使用说明
        ActivitySkipHelper.toWebActivity(mContext,
                "优惠券使用说明",
                "http://m.autoservice.example/shtml/coupon/rule.html");
    }
}
