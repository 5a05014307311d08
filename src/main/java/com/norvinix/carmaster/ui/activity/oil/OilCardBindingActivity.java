/*
 * Collects an oil card number from the user and hands it to OilCardBindingPresenter only when it
 * is exactly 16 characters long. The presenter can also prefill the field through setOilCardId,
 * which places the cursor at the end of the text.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.oil.OilCardBindingPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.widget.UToast;
import com.norvinix.carmaster.ui.view.oil.IOilCardBindingView;

/**
 * 绑定油卡页
 */
public class OilCardBindingActivity extends BaseActivity<OilCardBindingPresenter> implements IOilCardBindingView {

    @Bind(R.id.etOilCardId)
    EditText etOilCardId;//加油卡卡号

    @Override
    protected void initPresenter() {
        mPresenter = new OilCardBindingPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_card_binding;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("油卡绑定", "", true);
    }

    /**
     * 绑定油卡按钮
     */
    @OnClick(R.id.tvOilCardBinding)
    void onOilCardBindingClick() {
        String oilCardNumber = etOilCardId.getText().toString();
        // Empty input has length 0, so it falls into the shorter-than-16 branch. For example, 10
        // characters show the prompt to enter a card number and 18 characters show the prompt to
        // enter a correct one. Any rejected input returns here without reaching the presenter;
        // only the character count is checked, not the content.
        if (TextUtils.isEmpty(oilCardNumber) || oilCardNumber.length() != 16) {
            if (oilCardNumber.length() < 16) {
                showTips("请输入需要绑定的加油卡号", UToast.TYPE_WARMING);
            } else {
                showTips("请输入正确的加油卡号", UToast.TYPE_WARMING);
            }
            return;
        }
        mPresenter.clickOilCardBinding(oilCardNumber);
    }

    @Override
    public void setOilCardId(String oilCardId) {
        etOilCardId.setText(oilCardId);
        etOilCardId.setSelection(oilCardId.length());
    }
}
