/*
 * Feedback screen: submit sends the typed text to the presenter, and tapping the hotline row sends
 * the number currently shown, which the presenter itself supplies through setConsultingHotline.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.user.FeedbackPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.user.IFeedbackView;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements IFeedbackView{

    @Bind(R.id.etFeedbackContent)//反馈内容
    EditText etFeedbackContent;

    @Bind(R.id.tvConsultingHotline)//咨询热线
    TextView tvConsultingHotline;

    @Override
    protected void initPresenter() {
        mPresenter = new FeedbackPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("意见反馈", "", true);
    }

    @OnClick(R.id.tvSubmit)
    void onLoginClick() {
        // The text is read at click time and passed on as-is, even when empty.
        mPresenter.clickSubmit(etFeedbackContent.getText().toString());
    }

    @OnClick(R.id.llConsultingHotline)
    void onConsultingHotlineClick() {
        // Sends whatever the label shows now, so before setConsultingHotline has run this is the
        // layout's initial text.
        mPresenter.clickConsultingHotline(tvConsultingHotline.getText().toString());
    }

    //设置咨询热线号码
    @Override
    public void setConsultingHotline(String phoneNumber) {
        tvConsultingHotline.setText(phoneNumber);
    }
}
