/*
 * Screen for editing a remark: text is pushed in through setRemark, and on confirm the current
 * text is handed to the presenter, which decides what happens next.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.order.RemarkPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.order.IRemarkView;

/**
 * 备注
 */
public class RemarkActivity extends BaseActivity<RemarkPresenter> implements IRemarkView {
    @Bind(R.id.etRemark)
    EditText etRemark;

    @Override
    protected void initPresenter() {
        mPresenter = new RemarkPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("备注", "", true);
    }

    @OnClick(R.id.tvConfirm)
    void onConfirmClick() {
        // The text is read at click time, so an empty field passes an empty string to the
        // presenter.
        mPresenter.clickConfirm(etRemark.getText().toString());
    }

    @Override
    public void setRemark(String remark) {
        etRemark.setText(remark);
        // Puts the cursor after the last character; remark must be non-null, since its length is
        // read.
        etRemark.setSelection(remark.length());
    }
}
