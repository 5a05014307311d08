/*
 * Form screen for a service order. The presenter fills in name, phone, car licence, shop, shop
 * address and appointment time through the view setters, and the user can edit the first three.
 * The toolbar's right-hand text acts as save and passes the three edited strings to the presenter.
 * Tapping the appointment time passes control to the presenter.
 */
package com.norvinix.carmaster.ui.activity.cosmetic;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.cosmetic.AddPlaceCosmeticOrderServicePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.cosmetic.IAddPlaceCosmeticOrderServiceView;
import com.norvinix.carmaster.ui.widget.ClearAbleEditText;

public class AddPlaceCosmeticOrderServiceActivity extends BaseActivity<AddPlaceCosmeticOrderServicePresenter> implements IAddPlaceCosmeticOrderServiceView {

    @Bind(R.id.etName)
    ClearAbleEditText etName;
    @Bind(R.id.etPhone)
    ClearAbleEditText etPhone;
    @Bind(R.id.etCarLicense)
    ClearAbleEditText etCarLicense;
    @Bind(R.id.tvShop)
    TextView tvShop;
    @Bind(R.id.tvShopAddress)
    TextView tvShopAddress;
    @Bind(R.id.tvAppointmentTime)
    TextView tvAppointmentTime;


    @Override
    protected void initPresenter() {
        mPresenter = new AddPlaceCosmeticOrderServicePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_place_cosmetic_order_service;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("服务信息", "保存", true);
    }

    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        // Only the three editable fields are sent; shop, address and time are not read back from
        // the screen. Empty fields arrive as empty strings.
        mPresenter.clickSave(etName.getText().toString(), etPhone.getText().toString(), etCarLicense.getText().toString());
    }

    /**
     * Called through the binder's debounced listener on tvAppointmentTime, not through a layout
     * onClick attribute.
     */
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
    public void setShopAddress(String shopAddress) {
        tvShopAddress.setText(shopAddress);
    }

    @Override
    public void setAppointmentTime(String appointmentTime) {
        tvAppointmentTime.setText(appointmentTime);
    }
}
