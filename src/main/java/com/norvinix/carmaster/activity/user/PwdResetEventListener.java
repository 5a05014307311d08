/*
 * Handles the password-reset reply: on success it encrypts the new password, saves it in prefs
 * under "password" and closes the screen.
 */
package com.norvinix.carmaster.activity.user;

import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.reset.IResetPwdEvent;

class PwdResetEventListener implements IResetPwdEvent {
    final ResetPwdActivity activity;


    PwdResetEventListener(ResetPwdActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceivePwdReset(BaseNetEvent event) {
        if (event.state == 1) {
            ToastUtil.show(activity, "密码修改成功");
            try {
                // Uses the activity's newPassword as it stands when the reply arrives. If
                // encryption throws, the stack trace is printed and the screen still closes
                // without updating the stored password.
                String newPwd = CryptoUtil.encrypt("login_password",
                        activity.newPassword);
                activity.prefs.put("password", newPwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
        } else {
            ToastUtil.show(activity, "密码修改失败");
        }
    }
}
