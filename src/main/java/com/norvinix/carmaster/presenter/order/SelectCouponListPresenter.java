/*
 * Backs a coupon list where one coupon at a time is chosen. selectedCoupon clears the flag on
 * every other coupon in the view's list, and confirm posts that same list as an ESelectCoupon
 * event before closing.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;

import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.presenter.base.BaseFragmentPresenter;
import com.norvinix.carmaster.rxbus.event.ESelectCoupon;
import com.norvinix.carmaster.ui.view.order.ISelectCouponListView;

import java.util.List;

public class SelectCouponListPresenter extends BaseFragmentPresenter<ISelectCouponListView>
        implements ISelectCouponListPresenter {

    private List<CouponInfo> mCouponInfoList;

    public SelectCouponListPresenter(Context context, ISelectCouponListView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void selectedCoupon(CouponInfo couponInfo) {
        // The list is captured only here, so confirming before any selection closes the screen
        // without posting an event.
        mCouponInfoList = mView.getCouponList();
        if (mCouponInfoList != null) {
            // indexOf matches by equals; when the coupon is not found, index is -1 and every entry
            // is cleared. The chosen entry's own flag is left untouched.
            int index = mCouponInfoList.indexOf(couponInfo);
            for (int i = 0; i < mCouponInfoList.size(); i++) {
                if (i != index) {
                    mCouponInfoList.get(i).setSelected(false);
                }
            }
        }
    }

    @Override
    public void clickCancel() {
        mView.finish();
    }

    @Override
    public void clickConfirm() {
        if (mCouponInfoList != null) {
            sendNormalEvent(new ESelectCoupon(mCouponInfoList));
        }
        mView.finish();
    }

}
