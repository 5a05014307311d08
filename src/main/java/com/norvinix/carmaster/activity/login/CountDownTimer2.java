/*
 * Same countdown for the registration page's get-code button. Ticks keep it disabled and show the
 * remaining seconds; finishing re-enables it and sets a retry label.
 */
package com.norvinix.carmaster.activity.login;

/**
 * 注册页获取验证码的倒计时：倒计时期间按钮不可点并显示剩余秒数
 */
class CountDownTimer2 extends android.os.CountDownTimer {
    final RegisterActivity activity;

    CountDownTimer2(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getVerificationButton.setEnabled(false);
        // Seconds are truncated, so 1500 ms remaining displays as "1秒".
        activity.getVerificationButton.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        activity.getVerificationButton.setEnabled(true);
        activity.getVerificationButton.setText("重新获取");
    }
}
