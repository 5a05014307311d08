/*
 * Shows the result of a payment as a passive view. The presenter sets every value through the
 * setter methods, including the tip icon, text and colour, the order number, shop address, phone,
 * amount paid and status. initialize does nothing, so the screen's content comes only from those
 * calls. The two navigation buttons pass their taps straight to the presenter. The store address
 * and phone rows can be hidden as whole rows.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.order.PayResultPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.IPayResultView;

public class PayResultActivity extends BaseActivity<PayResultPresenter>
        implements IPayResultView {

    @Bind(R.id.tvPayTips)
    TextView tvPayTips;

    @Bind(R.id.tvOrderNum)
    TextView tvOrderNum;

    @Bind(R.id.llStoreAddress)
    LinearLayout llStoreAddress;

    @Bind(R.id.tvShopAddress)
    TextView tvShopAddress;

    @Bind(R.id.llPhone)
    LinearLayout llPhone;

    @Bind(R.id.tvPhone)
    TextView tvPhone;

    @Bind(R.id.tvRealPay)
    TextView tvRealPay;

    @Bind(R.id.tvPayStatus)
    TextView tvPayStatus;

    @Override
    protected void initPresenter() {
        mPresenter = new PayResultPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        // Uses the layout named for place-order results, which holds every view id bound here.
        return R.layout.activity_place_order_result;
    }

    @Override
    protected void initialize() {

    }

    @OnClick(R.id.tvToHomeView)
    void onToHomeClick() {
        mPresenter.clickToHome();
    }

    @OnClick(R.id.tvToPersonalCenterView)
    void onToPersonalCenterClick() {
        mPresenter.clickToPersonalCenter();
    }

    @Override
    public void setPayTipsIcon(@DrawableRes int iconRes) {
        // Puts the icon above the tip text. A 0 in the other three slots means no drawable on the
        // left, right or bottom.
        tvPayTips.setCompoundDrawablesWithIntrinsicBounds(
                0, iconRes, 0, 0);
    }

    @Override
    public void setPayTips(String payTips) {
        tvPayTips.setText(payTips);
    }

    @Override
    public void setPayTipsColor(@ColorRes int payTipsColor) {
        // Turns the colour resource id into a colour value before applying it, because
        // setTextColor takes a colour value, not a resource id.
        tvPayTips.setTextColor(getResources().getColor(payTipsColor));
    }

    @Override
    public void setOrderNum(String orderNum) {
        tvOrderNum.setText(orderNum);
    }

    @Override
    public void setShopAddress(String shopAddress) {
        tvShopAddress.setText(shopAddress);
    }

    @Override
    public void setPhoneNum(String phoneNum) {
        tvPhone.setText(phoneNum);
    }

    @Override
    public void setRealPay(String realPay) {
        tvRealPay.setText(realPay);
    }

    @Override
    public void setPayStatus(String payStatus) {
        tvPayStatus.setText(payStatus);
    }

    @Override
    public void setShopAddressLayoutVisible(boolean layoutVisible) {
        // GONE removes the row from layout entirely, so the rows below move up. INVISIBLE would
        // keep the space.
        llStoreAddress.setVisibility(layoutVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPhoneLayoutVisible(boolean layoutVisible) {
        llPhone.setVisibility(layoutVisible ? View.VISIBLE : View.GONE);
    }
}
