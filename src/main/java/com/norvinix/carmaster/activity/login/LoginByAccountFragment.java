/*
 * Logs in with a phone number and password, and opens registration and password recovery. A click
 * validates the input and sends the request through LoginManager2. The result comes back as an
 * event to a LoginByAccountListener, which is registered with EventCenter only while the fragment
 * is resumed and calls onLoginResult. The loginRequested flag links the two halves, so only a
 * result that follows this page's own request is handled. On success the credentials go into
 * PrefsStore, the main screen's tab classes are switched, and the host navigates to the main
 * screen and closes.
 */
package com.norvinix.carmaster.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.fragment.home.HomeFragment;
import com.norvinix.carmaster.fragment.order.OrderListFragment;
import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.FieldValidator;
import com.norvinix.carmaster.util.LoginNavigator;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.login.LoginManager2;
import com.norvinix.common.event.EventCenter;

/**
 * 账号密码登录，另有注册和找回密码入口
 */
public class LoginByAccountFragment extends Fragment implements View.OnClickListener {

    private EditText phoneInput;
    private EditText passwordInput;
    /** 只处理本页发出的登录请求的结果 */
    private boolean loginRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_account, container, false);
        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        passwordInput = (EditText) view.findViewById(R.id.et_password);
        view.findViewById(R.id.tv_login).setOnClickListener(this);
        view.findViewById(R.id.tv_register).setOnClickListener(this);
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering with this fragment as the source lets onPause remove exactly this listener
        // again.
        EventCenter.addListenerWithSource(this, new LoginByAccountListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventCenter.removeSource(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                String phone = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // A null or empty message from FieldValidator means the phone number passed. The
                // password is only checked for emptiness.
                String msg = FieldValidator.validate(phone);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(getActivity(), msg);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(getActivity(), "密码不能为空");
                } else {
                    // Set before sending so that onLoginResult accepts the reply.
                    loginRequested = true;
                    ((LoginManager2) ManagerFactory.getManager(LoginManager2.class)).reqLogin(phone, password);
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(getActivity(), FindPasswordActivity.class));
                break;
        }
    }

    /**
     * 登录成功记住账号和加密后的密码，下次启动自动登录；失败显示服务器的提示
     */
    final void onLoginResult(BaseNetEvent event) {
        // A result not preceded by a request from this page is dropped. The flag is then cleared,
        // so a repeated event is not handled twice.
        if (!loginRequested) {
            return;
        }
        loginRequested = false;
        Activity activity = getActivity();
        // Only state 1 counts as success; any other state shows the server's message.
        if (event.state == 1) {
            ToastUtil.show(activity, R.string.login_success);
            PrefsStore prefsStore = PrefsStore.getInstance(activity);
            // Phone and password are read again from the inputs, so anything typed while the
            // request was pending is what gets stored.
            prefsStore.put("cell", phoneInput.getText().toString().trim());
            // If encryption throws, the cell number stays saved but the password and the hadLogin
            // marker are not written.
            try {
                prefsStore.put("password", CryptoUtil.encrypt("login_password",
                        passwordInput.getText().toString().trim()));
                prefsStore.put("hadLogin", "true");
            } catch (Exception e) {
                e.printStackTrace();
            }

            //根据登录结果切换主页的标签页
            MainActivity.fragmentClasses[1] = OrderListFragment.class;
            MainActivity.fragmentClasses[2] = HomeFragment.class;
            // RESULT_OK is set before finishing so that a caller waiting for this activity's
            // result sees the successful login.
            activity.setResult(Activity.RESULT_OK);
            LoginNavigator.navigateToMain(activity);
            activity.finish();
        } else {
            ToastUtil.show(activity, event.msg);
        }
    }
}
