/*
 * Verification code screen contract: callers read the phone number and drive the get-code button.
 */
package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * VerifyVerificationCodeActivity视图接口
 */
public interface IVerifyVerificationCodeView extends IBaseView {

    String getPhone();

    /**
     * Text and color are set in one call, so they change together.
     */
    void setGetVerificationCodeText(String text, int color);

    void setGetVerificationCodeClickable(boolean clickable);

    void setReSubmitVisible(boolean isVisible);

}
