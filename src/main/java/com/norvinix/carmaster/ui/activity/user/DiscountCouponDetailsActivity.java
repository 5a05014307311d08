/*
 * Coupon detail screen: the presenter, created with this activity as its view, delivers a
 * DiscountCouponDetailsInfo to setDiscountCouponDetails. That method writes the price, name,
 * number, applicable range and the start and end times, converted from timestamps by DateUtil,
 * into the layout's text views, looking each view up at call time.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.DiscountCouponDetailsInfo;
import com.norvinix.carmaster.presenter.user.DiscountCouponDetailsPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.user.IDiscountCouponDetailsView;
import com.norvinix.carmaster.utils.DateUtil;

/**
 *  优惠券详情界面
 *
 */

public class DiscountCouponDetailsActivity extends BaseActivity<DiscountCouponDetailsPresenter> implements IDiscountCouponDetailsView{
    @Override
    protected void initialize() {
        // Uses the same title and right text as the coupon list; the right text leads to the
        // presenter's instructions action below.
        setToolbarTitle("优惠券", "使用说明", true);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DiscountCouponDetailsPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discout_coupon_details;
    }

    // 优惠券详情
    @Override
    public void setDiscountCouponDetails(DiscountCouponDetailsInfo discountCouponDetailsInfo) {
        ((TextView) findViewById(R.id.tvMoney)).setText(discountCouponDetailsInfo.getPrice());
        ((TextView) findViewById(R.id.tvContent)).setText(discountCouponDetailsInfo.getName());
        ((TextView) findViewById(R.id.tvNumber)).setText(discountCouponDetailsInfo.getNumber());
        ((TextView) findViewById(R.id.tvRangeOfApplication)).setText(discountCouponDetailsInfo.getAvailable_range());
        ((TextView) findViewById(R.id.tvStartDate)).setText(DateUtil.stamp2TimeStr(discountCouponDetailsInfo.getStarttime()));
        ((TextView) findViewById(R.id.tvDateClosed)).setText(DateUtil.stamp2TimeStr(discountCouponDetailsInfo.getEndtime()));
    }

    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        // The base handler runs first, then the presenter shows the usage instructions, as on the
        // coupon list screen.
        mPresenter.clickInstructions();
    }
}
