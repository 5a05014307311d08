/*
 * Logs in with a phone number and an SMS code. The get-code button validates the number, requests
 * a code through the register manager and starts a 60-second countdown that keeps the button
 * disabled. The login button validates both fields and sends the request through AuthLoginManager.
 * Replies reach a LoginByAuthCodeListener, registered with EventCenter only between onResume and
 * onPause, which calls onLoginResult. The loginRequested flag ensures only replies to this page's
 * own request are acted on; success switches the main tab classes, returns RESULT_OK and opens the
 * main screen.
 */
package com.norvinix.carmaster.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.fragment.home.HomeFragment;
import com.norvinix.carmaster.fragment.order.OrderListFragment;
import com.norvinix.carmaster.util.FieldValidator;
import com.norvinix.carmaster.util.LoginNavigator;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.authlogin.AuthLoginManager;
import com.norvinix.cmcore.manager.register.RegisterManager;
import com.norvinix.cmcore.manager.register.RegisterService;
import com.norvinix.common.event.EventCenter;

/**
 * 验证码登录：手机号 + 短信验证码
 */
public class LoginByAuthCodeFragment extends Fragment implements View.OnClickListener {

    private EditText phoneInput;
    private EditText authCodeInput;
    private TextView authCodeButton;
    /**
     * Created with each view in onCreateView and cancelled in onDestroyView, so its ticks stop
     * once that view is gone.
     */
    private android.os.CountDownTimer countDownTimer;
    /** 只处理本页发出的登录请求的结果 */
    private boolean loginRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_auth_code, container, false);
        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        authCodeInput = (EditText) view.findViewById(R.id.et_auth_code);
        authCodeButton = (TextView) view.findViewById(R.id.tv_get_auth_code);
        authCodeButton.setOnClickListener(this);
        view.findViewById(R.id.tv_login).setOnClickListener(this);

        //倒计时 总时间为60000毫秒，间隔1000毫秒
        countDownTimer = new android.os.CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                authCodeButton.setEnabled(false);
                authCodeButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                authCodeButton.setEnabled(true);
                authCodeButton.setText("获取验证码");
            }
        };
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventCenter.addListenerWithSource(this, new LoginByAuthCodeListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventCenter.removeSource(this);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is torn down stops ticks from updating a button that is no
        // longer shown.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The phone is read once and both buttons run the same FieldValidator check on it.
        String phone = phoneInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_auth_code:
                String msg = FieldValidator.validate(phone);
                if (TextUtils.isEmpty(msg)) {
                    // The manager is looked up under the RegisterService key and cast to
                    // RegisterManager, so the factory must return a RegisterManager for that key
                    // or the cast fails.
                    RegisterManager registerManager = (RegisterManager) ManagerFactory.getManager(RegisterService.class);
                    registerManager.reqAuthCode(phone);
                    // The countdown and the "sent" toast start right after the request is issued,
                    // without waiting for a reply.
                    countDownTimer.start();
                    ToastUtil.show(getActivity(), R.string.auth_code_sent);
                } else {
                    ToastUtil.show(getActivity(), msg);
                }
                break;
            case R.id.tv_login:
                String authCode = authCodeInput.getText().toString().trim();
                String phoneMsg = FieldValidator.validate(phone);
                if (!TextUtils.isEmpty(phoneMsg)) {
                    ToastUtil.show(getActivity(), phoneMsg);
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtil.show(getActivity(), "验证码不能为空");
                } else {
                    // Set before sending so that onLoginResult accepts the reply.
                    loginRequested = true;
                    ((AuthLoginManager) ManagerFactory.getManager(AuthLoginManager.class)).reqAuthLogin(phone, authCode);
                }
                break;
        }
    }

    /**
     * 登录成功进入主页（由主页标签页打开时带回 RESULT_OK），失败显示服务器的提示
     */
    final void onLoginResult(BaseNetEvent event) {
        // A reply not preceded by this page's login request is dropped. Clearing the flag also
        // drops a repeated event.
        if (!loginRequested) {
            return;
        }
        loginRequested = false;
        Activity activity = getActivity();
        // Only state 1 counts as success; unlike the password login, nothing is written to
        // preferences here.
        if (event.state == 1) {
            ToastUtil.show(activity, R.string.login_success);

            //根据登录结果切换主页的标签页
            MainActivity.fragmentClasses[1] = OrderListFragment.class;
            MainActivity.fragmentClasses[2] = HomeFragment.class;
            // RESULT_OK before finish lets a caller waiting on this activity see that the login
            // succeeded.
            activity.setResult(Activity.RESULT_OK);
            LoginNavigator.navigateToMain(activity);
            activity.finish();
        } else {
            ToastUtil.show(activity, event.msg);
        }
    }
}
