/*
 * Shows the order confirmation screen as a passive view. OrderEnsurePresenter works out every
 * label, total and flag and pushes it through the IOrderEnsureView setters, which write straight
 * into the bound views. Each click handler forwards to a matching presenter method. The activity
 * stores nothing beyond the views, so the displayed text is its only state. The UB and remark
 * handlers read that text back from tvUBUse and tvRemark and hand it to the presenter. The
 * presenter is created in initPresenter, and every handler relies on it being set.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.order.OrderEnsurePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.IOrderEnsureView;

/**
 * Describe:确认订单页
 */
public class OrderEnsureActivity extends BaseActivity<OrderEnsurePresenter> implements IOrderEnsureView {

	@Bind(R.id.tvAutoName)
	TextView tvAutoName;
	@Bind(R.id.tvAddServiceInfo)
	TextView tvAddServiceInfo;
	@Bind(R.id.tvUserName)
	TextView tvUserName;
	@Bind(R.id.tvPhone)
	TextView tvPhone;
	@Bind(R.id.tvShopName)
	TextView tvShopName;
	@Bind(R.id.tvAppointmentTime)
	TextView tvAppointmentTime;
	@Bind(R.id.llServiceInfo)
	LinearLayout llServiceInfo;
	@Bind(R.id.tvServiceProjectCount)
	TextView tvServiceProjectCount;
	@Bind(R.id.tvUBTotalCount)
	TextView tvUBTotalCount;
	@Bind(R.id.tvUBUse)
	TextView tvUBUse;
	@Bind(R.id.llUB)
	LinearLayout llUB;
	@Bind(R.id.tvInvoice)
	TextView tvInvoice;
	@Bind(R.id.tvRemark)
	TextView tvRemark;
	@Bind(R.id.tvTotalPrice)
	TextView tvTotalPrice;
	@Bind(R.id.llUBPrivilege)
	LinearLayout llUBPrivilege;
	@Bind(R.id.tvUBPrivilege)
	TextView tvUBPrivilege;
	@Bind(R.id.llPrivilegePrice)
	LinearLayout llPrivilegePrice;
	@Bind(R.id.tvPrivilegePrice)
	TextView tvPrivilegePrice;
	@Bind(R.id.tvVipPrivilegeTitle)
	TextView tvVipPrivilegeTitle;
	@Bind(R.id.tvVipPrivilege)
	TextView tvVipPrivilege;
	@Bind(R.id.tvAliPay)
	TextView tvAliPay;
	@Bind(R.id.tvWeChatPay)
	TextView tvWeChatPay;
	@Bind(R.id.tvToStorePay)
	TextView tvToStorePay;

	@Override
	protected void initPresenter() {
		mPresenter = new OrderEnsurePresenter(mContext, this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_order_ensure;
	}

	@Override
	protected void initialize() {
		// The toolbar title is the confirm-order text named in the class comment.
		setToolbarTitle("确认订单", "", true);
	}

	@Override
	public void setAutoName(String autoName) {
		tvAutoName.setText(autoName);
	}

	@Override
	public void setUserName(String userName) {
		tvUserName.setText(userName);
	}

	@Override
	public void setPhone(String phone) {
		tvPhone.setText(phone);
	}

	@Override
	public void setShopName(String shopName) {
		tvShopName.setText(shopName);
	}

	@Override
	public void setAppointmentTime(String appointmentTime) {
		tvAppointmentTime.setText(appointmentTime);
	}

	@OnClick({R.id.llServiceInfo, R.id.tvAddServiceInfo})
	void onServiceInfoClick() {
		mPresenter.clickServiceInfo();
	}

	@Override
	public void setProjectListTips(String projectListTips) {
		tvServiceProjectCount.setText(projectListTips);
	}

	@OnClick(R.id.llServiceProject)
	void onServiceProjectListInfoClick() {
		mPresenter.clickServiceProjectListInfo();
	}

	@Override
	public void setTotalUBCount(String totalUBCount) {
		tvUBTotalCount.setText(totalUBCount);
	}

	@Override
	public void setUBUseCount(String ubUseCount) {
		tvUBUse.setText(ubUseCount);
	}

	@OnClick(R.id.llUB)
	void onUBClick() {
		// Passes whatever tvUBUse shows at this moment: the last value given to setUBUseCount, or
		// the layout's initial text if that was never called. The presenter receives it as a
		// String, not a number.
		mPresenter.clickUB(tvUBUse.getText().toString());
	}

	@Override
	public void setInvoiceInfoTips(String invoiceInfoTips) {
		tvInvoice.setText(invoiceInfoTips);
	}

	@OnClick(R.id.llInvoice)
	void onInvoiceClick() {
		mPresenter.clickInvoice();
	}

	@Override
	public void setRemark(String remark) {
		tvRemark.setText(remark);
	}

	@OnClick(R.id.llRemark)
	void onRemarkClick() {
		// Same pattern as onUBClick: the presenter receives the remark currently displayed, which
		// is the last value passed to setRemark, or the layout's initial text if setRemark was
		// never called.
		mPresenter.clickRemark(tvRemark.getText().toString());
	}

	@Override
	public void setTotalFee(String totalFee) {
		tvTotalPrice.setText(totalFee);
	}

	@Override
	public void setUBUseLayoutVisible(boolean visible) {
		// Uses GONE rather than INVISIBLE, so a hidden row takes no space and the rows below move
		// up; every visibility setter below does the same.
		llUBPrivilege.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setUBPrivilegeFee(String ubPrivilegeFee) {
		tvUBPrivilege.setText(ubPrivilegeFee);
	}

	@Override
	public void setPrivilegeFee(String privilegeFee) {
		tvPrivilegePrice.setText(privilegeFee);
	}

	@Override
	public void setPrivilegeFeeLayoutVisible(boolean visible) {
		llPrivilegePrice.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setVipPrivilegeTitle(String vipPrivilegeTitle) {
		tvVipPrivilegeTitle.setText(vipPrivilegeTitle);
	}

	@Override
	public void setVipPrivilegeFee(String privilegeFee) {
		tvVipPrivilege.setText(privilegeFee);
	}

	@OnClick(R.id.tvAliPay)
	void onAliPayClick() {
		mPresenter.clickAliPay();
	}

	@OnClick(R.id.tvWeChatPay)
	void onWeChatPayClick() {
		mPresenter.clickWeChatPay();
	}

	@OnClick(R.id.tvToStorePay)
	void onToStorePayClick() {
		mPresenter.clickToStorePay();
	}

	@Override
	public void setAliPayVisible(boolean visible) {
		tvAliPay.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setWeChatPayVisible(boolean visible) {
		tvWeChatPay.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * This setter and setServiceInfoLayoutVisible control the two views that both call
	 * onServiceInfoClick. Each flag is independent, so the presenter decides whether one, both or
	 * neither is shown.
	 */
	@Override
	public void setAddOrderInfoLayoutVisible(boolean visible) {
		tvAddServiceInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setServiceInfoLayoutVisible(boolean visible) {
		llServiceInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Only the store-pay option's label can be changed; the other two payment options can only be
	 * shown or hidden.
	 */
	@Override
	public void setToStorePayText(String storePayText) {
		tvToStorePay.setText(storePayText);
	}
}
