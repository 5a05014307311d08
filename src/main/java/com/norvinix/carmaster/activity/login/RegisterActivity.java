/*
 * Runs the sign-up screen. The user requests an SMS code for a phone number, then submits the
 * number, a password and the code, which validateAndRegister checks before asking the register
 * service to create the account. The result arrives on registerListener. On success, the phone and
 * the encrypted password are saved to PrefsStore and a login request follows, whose result arrives
 * on loginListener. onLoginResult rewrites slots 1 and 2 of the static
 * MainActivity.fragmentClasses array, shared with FindPasswordActivity, and navigates on. The
 * listeners get events only after registerListeners adds them to EventCenter with this activity as
 * source.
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = RegisterActivity.class.getSimpleName();
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText verifyNumInput;
    TextView getVerificationButton;
    private TextView confirmButton;
    private ImageView backButton;

    private PrefsStore prefsStore;
    /**
     * Created in onCreate with 60000 ms total and 1000 ms steps, and started whenever an auth code
     * request is sent.
     */
    private CountDownTimer2 countDownTimer;

    /**
     * Only registration results do anything here; reset-password events are ignored.
     */
    private IRegisterEvent registerListener = new IRegisterEvent() {
        @Override
        public void onRegister(BaseNetEvent event) {
            handleRegisterResult(event);
        }

        @Override
        public void onResetPwd(BaseNetEvent event) {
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
     * State 1 is success and leads straight into login(). On failure the server's message is
     * shown. The screen closes only when that message is exactly the account-already-exists text;
     * any other failure leaves the form open for a retry.
     */
    private void handleRegisterResult(BaseNetEvent event) {
        if (event.state == 1) {
            ToastUtil.show(this, "注册成功，正在登陆中..");
            login();
        } else {
            ToastUtil.show(this, event.msg);
            if (event.msg.equals("亲，您的账号已存在，请重新登陆或找回密码")) {
                finish();
            }
        }
    }

    /**
     * Checks stop at the first failure: any empty field, then a phone length other than 11, then a
     * password outside 6 to 20 characters. For example, a 10-digit phone is rejected before the
     * password is looked at, and a 20-character password passes. Unlike the code-request button,
     * this path does not pass the phone through FieldValidator.
     */
    private void validateAndRegister(String phone, String password,String authCode) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)||TextUtils.isEmpty(authCode)) {
            ToastUtil.show(this, R.string.login_tips03);
        } else if (phone.length() != 11) {
            ToastUtil.show(RegisterActivity.this, "手机位数不正确，请检查！");
        }else if (password.length() < 6 || password.length() > 20){
            ToastUtil.show(RegisterActivity.this, "密码不能少于6位或超过20位!");
        } else {
            ((RegisterService)ManagerFactory.getManager(RegisterService.class))
                    .reqRegister(phone, password, authCode);
        }
    }

    /**
     * Package-private and final so the anonymous loginListener can call it. Success puts
     * OrderListFragment and HomeFragment into tabs 1 and 2 before going to the main screen.
     * Failure puts back OrderFragment and TabFragment, opens the login screen and closes this one.
     */
    final void onLoginResult(BaseNetEvent event) {
        if (event.state == 1) {
            ToastUtil.show(RegisterActivity.this, R.string.login_success);

            //根据登录结果切换主页的标签页
            MainActivity.fragmentClasses[1] = OrderListFragment.class;
            MainActivity.fragmentClasses[2] = HomeFragment.class;
            LoginNavigator.navigateToMain(this);
        } else {
            MainActivity.fragmentClasses[1] = OrderFragment.class;
            MainActivity.fragmentClasses[2] = TabFragment.class;
            ToastUtil.show(RegisterActivity.this, "登陆失败，请检查网络！");
            LoginNavigator.navigateToLogin(RegisterActivity.this);
            finish();
        }
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.phone);
        passwordInput = (EditText) findViewById(R.id.password);
        verifyNumInput = (EditText) findViewById(R.id.verify_num);
        getVerificationButton = (TextView) findViewById(R.id.getVerification);
        confirmButton = (TextView) findViewById(R.id.confirm);
        backButton = (ImageView) findViewById(R.id.back);
        // Only the back button is wired here. The other two buttons get their listener in
        // bindClickListeners, which must run after this so the fields are already set.
        backButton.setOnClickListener(RegisterActivity.this);
    }

    private void bindClickListeners() {
        getVerificationButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Reads the inputs again when the registration result arrives, so the values in the fields at
     * that moment are the ones saved and used to log in.
     */
    private void login() {
        //手机号
        String phoneNumber = phoneInput.getText().toString().trim();
        //密码
        String password = passwordInput.getText().toString().trim();

        // The phone is stored outside the try, so it is saved even if encrypting the password
        // throws. That exception is only printed, and the login request still goes out.
        prefsStore.put("cell", phoneNumber);
        try {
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
            case R.id.getVerification:
                String phone = phoneInput.getText().toString().trim();
                String str = FieldValidator.validate(phone);
                // An empty validator result means the phone is valid. Otherwise that result is the
                // message shown, and no code is requested and no countdown starts.
                if (TextUtils.isEmpty(str)) {
                    RegisterManager registerManager = (RegisterManager) ManagerFactory.getManager(RegisterService.class);
                    if (registerManager != null) {
                        registerManager.reqAuthCode(phone);
                        countDownTimer.start();
                        ToastUtil.show(RegisterActivity.this, "正在发送验证码，请注意查收短信");
                    }
                } else {
                    ToastUtil.show(this, str);
                }
                break;
            case R.id.confirm:
                String phone1 = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                String authCode = verifyNumInput.getText().toString().trim();
                validateAndRegister(phone1, password,authCode);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ActivityStack.getInstance().addActivity(RegisterActivity.this);

        prefsStore = PrefsStore.getInstance(this);

        //倒计时类 总时间为60000毫秒，间隔1000毫秒
        countDownTimer = new CountDownTimer2(this, 60000, 1000);

        initViews();
        bindClickListeners();
    }
}
