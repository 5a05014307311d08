/*
 * Countdown for the find-password code button. Each tick disables the button and shows the
 * remaining whole seconds; finishing re-enables it with a retry label.
 */
package com.norvinix.carmaster.activity.login;

/**
 * 找回密码页获取验证码的倒计时：倒计时期间按钮不可点并显示剩余秒数
 */
class CountDownTimer extends android.os.CountDownTimer {
    final FindPasswordActivity activity;

    CountDownTimer(FindPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.authCodeButton.setEnabled(false);
        // Integer division truncates, so 59400 ms remaining shows "59秒".
        activity.authCodeButton.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        activity.authCodeButton.setEnabled(true);
        activity.authCodeButton.setText("重新获取");
    }
}
