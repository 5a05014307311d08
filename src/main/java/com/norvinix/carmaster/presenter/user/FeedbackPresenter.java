/*
 * Handles the feedback screen. On load it shows the service hotline. On submit it validates the
 * entered text and posts it to "/u/suggest/create" behind a progress dialog, closing the screen on
 * success and showing the error message otherwise. A tap on the hotline hands a "tel:" address to
 * the browser helper.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.config.AppConstant;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.PutFeedbackParams;
import com.norvinix.carmaster.model.api.user.PutFeedbackUseCase;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.user.IFeedbackView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

/**
 * 反馈界面表示层
 */
public class FeedbackPresenter extends BaseActivityPresenter<IFeedbackView> implements IFeedbackPresenter {
    /**
     * 发送反馈内容用例
     */
    private PutFeedbackUseCase mPutFeedbackUseCase;

    public FeedbackPresenter(Context context, IFeedbackView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        mView.setConsultingHotline(AppConstant.SERVICE_NUMBER);
    }

    @Override
    public void clickSubmit(String contentStr) {
        String content;

        // Null or empty text gets the empty tip and text under 10 characters gets the too-short
        // tip, both with type 1. For example, "好" (length 1) is rejected, while any 10-character
        // text is sent.
        if (contentStr == null || contentStr.equals("")) {
            mView.showTips("反馈内容不能为空，请填写反馈内容！", 1);
        } else if (contentStr.length() < 10) {
            mView.showTips("反馈内容过短，请输入最少十个字的反馈意见！", 1);
        } else {
            content = contentStr;
            executeFeedbackResult(content);
        }
    }

    @Override
    public void clickConsultingHotline(String consultingHotlineNumber) {
        ActivitySkipHelper.toBrowser(mContext, "tel:" + consultingHotlineNumber);
    }

    /**
     * 执行提交反馈内容
     *
     * @param content 反馈内容
     */
    private void executeFeedbackResult(String content) {
        // The dialog is dismissed first in both callbacks.
        mView.showProgressDialog();
        PutFeedbackParams putFeedbackParams = new PutFeedbackParams("/u/suggest/create");
        putFeedbackParams.setContent(content);

        mPutFeedbackUseCase = new PutFeedbackUseCase(putFeedbackParams);
        mPutFeedbackUseCase.execute(new NetRequestCallback<ObjEntity>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // This uses the same mapping as the coupon details screen: code 404 gives tip type
                // 1, anything else type 2.
                int messageType = 2;
                if (errBundle.getRecode() == 404) {
                    messageType = 1;
                }

                mView.showTips(errBundle.getMsg(), messageType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.dismissProgressDialog();
                // The success tip uses type 3 and is shown before the screen finishes.
                mView.showTips("提交成功", 3);
                mView.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The field is null when nothing was submitted.
        if (mPutFeedbackUseCase != null) {
            mPutFeedbackUseCase.unSubscriber();
        }

        super.onDestroy();
    }
}
