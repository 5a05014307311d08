/*
 * Screen for entering a UB amount: the presenter supplies the total count, the usable count and
 * the input text as strings, and the activity reports taps on the usable count and on the confirm
 * view back to it, passing the typed text on confirm.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.order.UBInputPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.IUBInputView;
import com.norvinix.carmaster.ui.widget.ClearAbleEditText;

/**
 * UB币输入页面
 */
public class UBInputActivity extends BaseActivity<UBInputPresenter> implements IUBInputView {
    @Bind(R.id.tvUBCount)
    TextView tvUBCount;
    @Bind(R.id.tvCanUsage)
    TextView tvCanUsage;
    @Bind(R.id.etUBCount)
    ClearAbleEditText etUBCount;

    @Override
    protected void initPresenter() {
        mPresenter = new UBInputPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ub_place_order;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("使用U币", "", true);
    }

    @OnClick(R.id.tvCanUsage)
    void onMaxUBUsageClick() {
        // Only forwards the tap; the field changes only if the presenter calls setInputUBCount.
        mPresenter.clickMaxUBUsage();
    }

    @OnClick(R.id.tvConfirm)
    void onConfirmClick() {
        mPresenter.clickConfirm(etUBCount.getText().toString());
    }

    @Override
    public void setTotalUBCount(String totalUBCount) {
        tvUBCount.setText(totalUBCount);
    }

    @Override
    public void setEnableUBCount(String enableUBCount) {
        tvCanUsage.setText(enableUBCount);
    }

    @Override
    public void setInputUBCount(String inputUBCount) {
        etUBCount.setText(inputUBCount);
        // Moves the cursor to the end of the new text; inputUBCount must be non-null because its
        // length is read.
        etUBCount.setSelection(inputUBCount.length());
    }
}
