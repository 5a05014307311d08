/*
 * Order form for a service booking. The presenter fills in name, phone, plate, shop, address and
 * appointment time through the view setters, and the user can edit the first three. Taps on the
 * shop or time rows go to the presenter's clickShop or clickAppointment. The toolbar's right-hand
 * save text hands the three typed values to the presenter.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.order.AddPlaceOrderServicePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.IAddPlaceOrderServiceView;
import com.norvinix.carmaster.ui.widget.ClearAbleEditText;

/**
 *添加下单页面
 */

public class AddPlaceOrderServiceActivity extends BaseActivity<AddPlaceOrderServicePresenter> implements IAddPlaceOrderServiceView {

    @Bind(R.id.etName)
    ClearAbleEditText etName;
    @Bind(R.id.etPhone)
    ClearAbleEditText etPhone;
    @Bind(R.id.etCarLicense)
    ClearAbleEditText etCarLicense;
    @Bind(R.id.tvShop)
    TextView          tvShop;
    @Bind(R.id.tvShopAddress)
    TextView          tvShopAddress;
    @Bind(R.id.tvAppointmentTime)
    TextView          tvAppointmentTime;

    @Override
    protected void initPresenter() {
        mPresenter = new AddPlaceOrderServicePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_place_order_service;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("服务信息", "保存", true);
    }

    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        // Only the three editable fields are read here; the shop and the appointment time are not
        // passed. The values are sent as typed, including empty strings, with no check in this
        // method.
        mPresenter.clickSave(etName.getText().toString(), etPhone.getText().toString(), etCarLicense.getText().toString());
    }

    @OnClick(R.id.tvShop)
    void onShopClick() {
        mPresenter.clickShop();
    }

    @OnClick(R.id.tvAppointmentTime)
    void onAppointmentTimeClick() {
        mPresenter.clickAppointment();
    }

    @Override
    public void setUserName(String userName) {
        etName.setText(userName);
    }

    @Override
    public void setPhoneNum(String phoneNum) {
        etPhone.setText(phoneNum);
    }

    @Override
    public void setCarLicense(String carLicense) {
        etCarLicense.setText(carLicense);
    }

    @Override
    public void setShopName(String shopName) {
        tvShop.setText(shopName);
    }

    @Override
    public void setShopAddress(String address) {
        tvShopAddress.setText(address);
    }

    @Override
    public void setAppointmentTime(String appointmentTime) {
        tvAppointmentTime.setText(appointmentTime);
    }
}
