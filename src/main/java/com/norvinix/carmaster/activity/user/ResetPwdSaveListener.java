/*
 * Checks the three password fields in order and shows a toast for the first rule that fails. When
 * all checks pass, it keeps the new password on the activity and asks ResetPwdManager to perform
 * the reset.
 */
package com.norvinix.carmaster.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.reset.ResetPwdManager;

/**
 * 保存新密码：旧密码、新密码、确认密码都要填写，新密码6到20位且两次一致
 */
class ResetPwdSaveListener implements View.OnClickListener {
    final ResetPwdActivity activity;
    final EditText oldPwdInput;
    final EditText newPwdInput;
    final EditText confirmPwdInput;

    ResetPwdSaveListener(ResetPwdActivity activity, EditText oldPwdInput, EditText newPwdInput,
                         EditText confirmPwdInput) {
        this.activity = activity;
        this.oldPwdInput = oldPwdInput;
        this.newPwdInput = newPwdInput;
        this.confirmPwdInput = confirmPwdInput;
    }

    @Override
    public void onClick(View v) {
        // Values are trimmed first, so an input of only spaces counts as empty and spaces around a
        // password are dropped.
        String oldPwd = oldPwdInput.getText().toString().trim();
        String newPwd = newPwdInput.getText().toString().trim();
        String confirmPwd = confirmPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(activity, "密码不能为空");
        } else if (newPwd.length() < 6 || newPwd.length() > 20) {
            ToastUtil.show(activity, "密码不能少于6位或超过20位!");
        } else if (!newPwd.equals(confirmPwd)) {
            ToastUtil.show(activity, "两次输入的新密码不一致");
        } else {
            activity.newPassword = newPwd;
            ((ResetPwdManager) ManagerFactory.getManager(ResetPwdManager.class))
                    .reqPwdReset(oldPwd, newPwd, confirmPwd);
        }
    }
}
