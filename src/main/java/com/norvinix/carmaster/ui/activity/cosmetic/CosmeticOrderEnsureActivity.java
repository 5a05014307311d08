/*
 * Shows the order confirmation screen for the chosen cosmetic services and passes every user
 * action to a CosmeticOrderEnsurePresenter. initPresenter builds that presenter with this activity
 * as its view. The presenter then fills the screen through the ICosmeticOrderEnsureView setters:
 * plain text setters, visibility toggles that use GONE, and setProjectList, which inflates one row
 * per project into llServiceProject. The view binder wires the click handlers, and each one
 * forwards to a single presenter method without keeping local state.
 */
package com.norvinix.carmaster.ui.activity.cosmetic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.presenter.cosmetic.CosmeticOrderEnsurePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.cosmetic.ICosmeticOrderEnsureView;

import java.util.List;

/**
 * 美容服务超市订单确认页面
 */

public class CosmeticOrderEnsureActivity extends BaseActivity<CosmeticOrderEnsurePresenter>
        implements ICosmeticOrderEnsureView {
    /**
     * These fields have no access modifier because the view binder in this package assigns them
     * directly. They are null before bind and after unbind.
     */
    @Bind(R.id.tvAutoName)
    TextView tvAutoName; // 车辆名称
    @Bind(R.id.tvAddServiceInfo)
    TextView tvAddServiceInfo; // 添加服务信息的提醒文字
    @Bind(R.id.tvUserName)
    TextView tvUserName; // 服务车主姓名
    @Bind(R.id.tvPhone)
    TextView tvPhone; // 预约电话
    @Bind(R.id.tvShopName)
    TextView tvShopName; // 服务网点
    @Bind(R.id.tvAppointmentTime)
    TextView tvAppointmentTime; // 预计进场时间
    @Bind(R.id.llServiceInfo)
    LinearLayout llServiceInfo; // 服务信息布局
    @Bind(R.id.tvInvoice)
    TextView tvInvoice; // 发票信息
    @Bind(R.id.tvRemark)
    TextView tvRemark; // 备注
    @Bind(R.id.tvTotalPrice)
    TextView tvTotalPrice; // 合计
    @Bind(R.id.llPrivilegePrice)
    LinearLayout llPrivilegePrice; // 优惠金额布局
    @Bind(R.id.tvPrivilegePrice)
    TextView tvPrivilegePrice; // 优惠金额
    @Bind(R.id.tvWeChatPay)
    TextView tvWeChatPay; // 微信支付
    @Bind(R.id.llServiceProject)
    LinearLayout llServiceProject; // 服务项目

    @Override
    protected void initPresenter() {
        // mContext is handed to the presenter together with this activity, which is the view the
        // presenter will drive.
        mPresenter = new CosmeticOrderEnsurePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cosmetic_order_ensure;
    }

    @Override
    protected void initialize() {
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

    @SuppressLint("SetTextI18n")
    @Override
    public void setProjectList(List<CosmeticProjectInfo> cosmeticProjectInfoList) {
        // Each call appends rows to llServiceProject and does not remove existing children, so the
        // screen shows every list passed in, one after another. A null list throws at size().
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < cosmeticProjectInfoList.size(); i++) {
            // Because the parent is null, the item root's layout_* attributes are ignored and
            // addView later applies the container's default layout params.
            View view = layoutInflater.inflate(R.layout.item_cosmetic_project, null);
            String item_title = cosmeticProjectInfoList.get(i).getItem_title();
            // Each item field is written only when its value is non-empty. An empty or null value
            // leaves whatever text the item layout declares.
            if (!TextUtils.isEmpty(item_title)) {
                TextView tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
                tvProjectName.setText(item_title);
            }
            String product_title = cosmeticProjectInfoList.get(i).getProduct_title();
            if (!TextUtils.isEmpty(product_title)) {
                TextView tvProjectNote = (TextView) view.findViewById(R.id.tvProjectNote);
                // The product title is wrapped in parentheses, e.g. "Wax" becomes "(Wax)".
                tvProjectNote.setText("(" + product_title + ")");
            }
            String intro = cosmeticProjectInfoList.get(i).getIntro();
            if (!TextUtils.isEmpty(intro)) {
                TextView tvOperationTimeConsuming = (TextView) view.findViewById(R.id.tvOperationTimeConsuming);
                tvOperationTimeConsuming.setText(intro);
            }
            String original = cosmeticProjectInfoList.get(i).getOriginal();
            if (!TextUtils.isEmpty(original)) {
                TextView tvOriginalCost = (TextView) view.findViewById(R.id.tvOriginalCost);
                // The original price gets the yuan sign in front, e.g. "99" shows as "¥99" with
                // the strike-through below.
                tvOriginalCost.setText("¥" + original);
                tvOriginalCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            }
            String price = cosmeticProjectInfoList.get(i).getPrice();
            if (!TextUtils.isEmpty(price)) {
                TextView tvCurrentPrice = (TextView) view.findViewById(R.id.tvCurrentPrice);
                // The current price is recoloured with R.color.txtColor before its text is set,
                // e.g. "79" shows as "¥79".
                tvCurrentPrice.setTextColor(getResources().getColor(R.color.txtColor));
                tvCurrentPrice.setText("¥" + price);
            }
            // CosmeticProjectAdapter uses the same item layout for its selectable project list.
            // Here the selection mark is always hidden, and these rows get no click listener.
            ImageView ivPitchOn = (ImageView) view.findViewById(R.id.ivPitchOn);
            ivPitchOn.setVisibility(View.GONE);
            llServiceProject.addView(view);
        }
    }

    /**
     * Both the add-info prompt and the info block are bound to this handler, so the presenter
     * cannot tell which one was tapped.
     */
    @OnClick({R.id.tvAddServiceInfo, R.id.llServiceInfo})
    void onServiceInfoClick() {
        mPresenter.clickServiceInfo();
    }

    @OnClick(R.id.llInvoice)
    void onInvoiceClick() {
        mPresenter.clickInvoice();
    }

    @OnClick(R.id.llRemark)
    void onRemarkClick() {
        // The remark currently shown is passed along, so the presenter receives the existing text
        // without reading the view itself.
        mPresenter.clickRemark(tvRemark.getText().toString());
    }

    @OnClick(R.id.tvWeChatPay)
    void onWeChatPayClick() {
        mPresenter.clickWeChatPay();
    }

    @OnClick(R.id.tvAlipayPay)
    void onAlipayPayClick() {
        mPresenter.clickAlipayPay();
    }

    @Override
    public void setAddOrderInfoLayoutVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        tvAddServiceInfo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setServiceInfoLayoutVisible(boolean isVisible) {
        llServiceInfo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInvoiceInfoTips(String invoiceInfoTips) {
        tvInvoice.setText(invoiceInfoTips);
    }

    @Override
    public void setRemark(String remark) {
        tvRemark.setText(remark);
    }

    @Override
    public void setTotalFee(String totalFee) {
        tvTotalPrice.setText(totalFee);
    }

    @Override
    public void setPrivilegeFee(String privilegeFee) {
        tvPrivilegePrice.setText(privilegeFee);
    }

    @Override
    public void setPrivilegeFeeLayoutVisible(boolean isVisible) {
        llPrivilegePrice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWeChatPayVisible(boolean isVisible) {
        // Only WeChat payment can be hidden. The Alipay button has no field and stays as the
        // layout declares it.
        tvWeChatPay.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
