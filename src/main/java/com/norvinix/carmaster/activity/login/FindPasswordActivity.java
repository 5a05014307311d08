/*
 * Runs the reset-password screen. The user requests an SMS code for a phone number, then submits
 * the number, a new password and the code through the register manager. The reset result arrives
 * on registerListener. On success, the phone and the encrypted password are saved to PrefsStore
 * and sent as a login request, whose result arrives on loginListener. The login outcome rewrites
 * slots 1 and 2 of the static MainActivity.fragmentClasses array, which RegisterActivity also
 * writes, and then navigates. Both listeners get events only after registerListeners has added
 * them to EventCenter with this activity as the source.
 */
package com.norvinix.carmaster.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.fragment.home.HomeFragment;
import com.norvinix.carmaster.fragment.tab.TabFragment;
import com.norvinix.carmaster.fragment.order.OrderFragment;
import com.norvinix.carmaster.fragment.order.OrderListFragment;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.FieldValidator;
import com.norvinix.carmaster.util.LoginNavigator;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.login.ILoginEvent;
import com.norvinix.cmcore.manager.login.LoginManager2;
import com.norvinix.cmcore.manager.register.IRegisterEvent;
import com.norvinix.cmcore.manager.register.RegisterManager;
import com.norvinix.cmcore.manager.register.RegisterService;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.util.log.Logger;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = FindPasswordActivity.class.getSimpleName();

    private TextView titleView;
    TextView authCodeButton;
    private EditText phoneInput;
    private TextView confirmButton;
    private EditText verifyNumInput;
    private EditText passwordInput;

    /**
     * Built in onCreate with a total of 60000 ms and a 1000 ms step, and started each time an auth
     * code request is sent.
     */
    private CountDownTimer countDownTimer;
    private PrefsStore prefsStore;

    /**
     * Only onResetPwd does anything here; registration events are ignored on this screen.
     */
    private IRegisterEvent registerListener = new IRegisterEvent() {
        @Override
        public void onRegister(BaseNetEvent event) {
        }

        @Override
        public void onResetPwd(BaseNetEvent event) {
            handleResetResult(event);
        }
    };

    private ILoginEvent loginListener = new ILoginEvent() {
        @Override
        public void onLogin(BaseNetEvent event) {
            Logger.log(TAG, "event=" + event);
            onLoginResult(event);
        }
    };

    /**
     * A state of 1 counts as success and leads straight into login(). Any other state shows the
     * server's message and leaves the form as it is, so the user can retry.
     */
    private void handleResetResult(BaseNetEvent event) {
        if (event.state == 1) {
            ToastUtil.show(this, "密码重置成功，正在登陆中..");
            login();
        } else {
            ToastUtil.show(this, event.msg);
        }
    }

    /**
     * Package-private and final so the anonymous loginListener can call it. Success puts
     * OrderListFragment and HomeFragment into tabs 1 and 2 before navigating, so MainActivity must
     * read the array after this runs. Failure puts back OrderFragment and TabFragment, opens the
     * login screen and closes this one.
     */
    final void onLoginResult(BaseNetEvent event) {
        if (event.state == 1) {
            ToastUtil.show(this, R.string.login_success);

            //根据登录结果切换主页的标签页
            MainActivity.fragmentClasses[1] = OrderListFragment.class;
            MainActivity.fragmentClasses[2] = HomeFragment.class;
            LoginNavigator.navigateToMain(this);
        } else {
            MainActivity.fragmentClasses[1] = OrderFragment.class;
            MainActivity.fragmentClasses[2] = TabFragment.class;
            ToastUtil.show(this, "登陆失败，请检查网络！");
            LoginNavigator.navigateToLogin(this);
            finish();
        }
    }

    private void initTitle() {
        // TextUtils.equals treats a missing extra (null) as not equal. So only callers passing
        // "setting" get the change-password title, and all others keep the layout's title.
        String fromWhere = getIntent().getStringExtra("fromWhere");
        if (TextUtils.equals(fromWhere, "setting")) {
            titleView.setText("修改密码");
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        //返回键
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        authCodeButton = (TextView) findViewById(R.id.btn_get_auth_code);
        authCodeButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.phone);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        verifyNumInput = (EditText) findViewById(R.id.verify_num);
        passwordInput = (EditText) findViewById(R.id.password);
    }

    /**
     * Checks run in order and stop at the first failure: the phone via FieldValidator, then the
     * password length, then a non-empty code. An empty validator result means the phone is valid;
     * otherwise the result is the message shown. Lengths 6 and 20 pass, while 5 or 21 characters
     * are rejected. Values are trimmed first, so " 123456 " counts as six characters.
     */
    private void resetPassword() {
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String verfyNum = verifyNumInput.getText().toString().trim();
        String str = FieldValidator.validate(phone);
        if (!TextUtils.isEmpty(str)) {
            ToastUtil.show(this, str);
        } else if (password.length() < 6 || password.length() > 20) {
            ToastUtil.show(this, "密码不能少于6位或超过20位!");
        } else {
            if (verfyNum.equals("")) {
                ToastUtil.show(this, "验证码不能为空");
            } else {
                RegisterManager registerManager = (RegisterManager) ManagerFactory.getManager(RegisterService.class);
                // If no RegisterManager is available, nothing is sent and no message appears.
                if (registerManager != null) {
                    registerManager.reqNewPassword(phone, password, verfyNum);
                }
            }
        }
    }

    /**
     * Reads the inputs again instead of reusing the values from resetPassword. Whatever the fields
     * hold when the reset result arrives is what gets saved and used to log in.
     */
    private void login() {
        //手机号
        String phoneNumber = phoneInput.getText().toString().trim();
        //密码
        String password = passwordInput.getText().toString().trim();
        // Any exception from storing or encrypting is only printed, and the login request below
        // still goes out. The phone may then be saved while the password is not.
        try {
            prefsStore.put("cell", phoneNumber);
            prefsStore.put("password", CryptoUtil.encrypt(
                    "login_password", password));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoginManager2 loginManager = (LoginManager2) ManagerFactory.getManager(LoginManager2.class);
        loginManager.reqLogin(phoneNumber, password);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        EventCenter.addListenerWithSource(this, registerListener);
        EventCenter.addListenerWithSource(this, loginListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_get_auth_code:
                String phone = phoneInput.getText().toString().trim();
                // The code request and the countdown start only when the phone passes
                // FieldValidator and a RegisterManager exists. Otherwise the validator's message
                // is shown and the timer stays idle.
                String s = FieldValidator.validate(phone);
                if (TextUtils.isEmpty(s)) {
                    RegisterManager registerManager = (RegisterManager) ManagerFactory.getManager(RegisterService.class);
                    if (registerManager != null) {
                        registerManager.reqAuthCode(phone);
                        countDownTimer.start();
                        ToastUtil.show(this, R.string.auth_code_sent);
                    }
                } else {
                    ToastUtil.show(this, s);
                }
                break;
            case R.id.tv_confirm:
                resetPassword();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ActivityStack.getInstance().addActivity(this);
        // initViews must run before initTitle, which writes to titleView.
        initViews();
        initTitle();
        //倒计时类 总时间为60000毫秒，间隔1000毫秒
        countDownTimer = new CountDownTimer(this, 60000, 1000);
        prefsStore = PrefsStore.getInstance(this);
    }
}
