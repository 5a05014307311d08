/*
 * Password-change screen. onCreate shows the session user name and hands the three password inputs
 * to ResetPwdSaveListener. The reset result comes back through PwdResetEventListener, registered
 * with the event center, which reads prefs and newPassword from this activity.
 */
package com.norvinix.carmaster.activity.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.manager.reset.IResetPwdEvent;
import com.norvinix.common.event.EventCenter;

public class ResetPwdActivity extends BaseActivity {
    /**
     * Package-visible so PwdResetEventListener can store the encrypted password after a successful
     * reset.
     */
    PrefsStore prefs;
    /**
     * PwdResetEventListener reads this when the reset reply arrives; nothing in this class assigns
     * it.
     */
    String newPassword;

    private IResetPwdEvent resetEvent = new PwdResetEventListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ActivityStack.getInstance().push(this);
        // Set early in onCreate so prefs is ready before any reset reply can reach the listener.
        prefs = PrefsStore.getInstance(this);
        TextView userName = (TextView) findViewById(R.id.tv_user_name);
        userName.setText(UserSession.getInstance().userName);
        final EditText oldPwdInput = (EditText) findViewById(R.id.et_old_pwd);
        final EditText newPwdInput = (EditText) findViewById(R.id.et_new_pwd);
        final EditText confirmPwdInput = (EditText) findViewById(R.id.et_re_new_pwd);

        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new ResetPwdBackListener(this));
        TextView tvSave = (TextView) findViewById(R.id.tv_save);

        tvSave.setOnClickListener(new ResetPwdSaveListener(this,
                oldPwdInput, newPwdInput, confirmPwdInput));
    }

    @Override
    protected void registerEventListeners() {
        super.registerEventListeners();
        EventCenter.addListenerWithSource(this, resetEvent);
    }
}
