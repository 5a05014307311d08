/*
 * Screen for entering a phone number as identification. It binds a title, a type label and an
 * input box, and forwards the close, next-step and type-label taps to
 * IdentificationInputPresenter. The presenter fills the two labels through setTitle and
 * setTypeText.
 */
package com.norvinix.carmaster.ui.fragment.user;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.user.IdentificationInputPresenter;
import com.norvinix.carmaster.ui.fragment.base.BaseFragment;
import com.norvinix.carmaster.ui.view.user.IIdentificationInputView;

public class IdentificationInputFragment extends BaseFragment<IdentificationInputPresenter> implements IIdentificationInputView {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvIdentificationType)
    TextView tvIdentificationType;
    @Bind(R.id.etPhone)
    EditText etPhone;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_identification;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its view, which is how its setTitle and
        // setTypeText calls reach the labels.
        mPresenter = new IdentificationInputPresenter(mContext, this);
    }


    /**
     * Left empty: the screen needs no setup beyond binding and the presenter.
     */
    @Override
    protected void initialize() {

    }


    @OnClick(R.id.ivClose)
    void onCloseClick() {
        mPresenter.clickClose();
    }

    @OnClick(R.id.tvNextStep)
    void onNextStepClick(){
        // The raw text is passed unchecked, so an empty box reaches the presenter as an empty
        // string.
        mPresenter.clickNextStep(etPhone.getText().toString());
    }

    @OnClick(R.id.tvIdentificationType)
    void onIdentificationTypeClick(){
        mPresenter.clickIdentificationType();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTypeText(String typeText) {
        tvIdentificationType.setText(typeText);
    }
}
