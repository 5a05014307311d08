/*
 * Drives the verification-code step of phone login: on load or resend it starts a 60-second
 * countdown that locks the resend control and asks the server to send a code to the view's phone
 * number. A submitted code of at least four characters is posted with the phone to the login
 * endpoint. On success the returned user, car and token go into AppSetting and ASimpleCache, the
 * device's push registration is reported for that user, and RxBus events announce the login and
 * close the flow. The request objects and timer are held in fields so onDestroy can unsubscribe
 * and cancel them.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.app.AddDeviceUseCase;
import com.norvinix.carmaster.model.api.app.GetAuthCodeUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.AddDeviceParams;
import com.norvinix.carmaster.model.api.params.GetAuthCodeParams;
import com.norvinix.carmaster.model.api.params.UserAuthParams;
import com.norvinix.carmaster.model.api.user.UserAuthUseCase;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseFragmentPresenter;
import com.norvinix.carmaster.rxbus.event.EIdentificationClose;
import com.norvinix.carmaster.rxbus.event.ESwitchIdentificationView;
import com.norvinix.carmaster.rxbus.event.EUserAuthFinish;
import com.norvinix.carmaster.ui.view.user.IVerifyVerificationCodeView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.StringUtil;

public class VerifyVerificationCodePresenter extends BaseFragmentPresenter<IVerifyVerificationCodeView> implements IVerifyVerificationCodePresenter
{
    /**
     * Replaced on each startCountDown; cancelled by resetGetAuthCodeStatus and onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Written only in onTick with the current countdown label.
     */
    private String mCodeText;
    /**
     * Each new request overwrites its field, so onDestroy unsubscribes only the latest request of
     * each kind.
     */
    private GetAuthCodeUseCase mGetAuthCodeUseCase;
    private UserAuthUseCase mAuthUseCase;
    private AddDeviceUseCase mAddDeviceUseCase;

    public VerifyVerificationCodePresenter(Context context, IVerifyVerificationCodeView view)
    {
        super(context, view);
    }

    @Override
    protected void loadData()
    {
        // The countdown starts before the request, so the resend control is locked while the
        // request is in flight; a failed request unlocks it again through resetGetAuthCodeStatus.
        startCountDown();
        executeGetAuthCode();
    }

    private void startCountDown()
    {
        // A countdown still running for an earlier number is stopped before the new one starts.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        mView.setGetVerificationCodeClickable(false);
        // 60 000 ms in total with one tick per 1000 ms.
        final int SEND_AUTH_CODE_TIME = 1000 * 60;
        final int SEND_AUTH_CODE_TIME_INTERVAL = 1000;
        mCountDownTimer = new CountDownTimer(SEND_AUTH_CODE_TIME, SEND_AUTH_CODE_TIME_INTERVAL)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Integer division drops the remainder, e.g. 59 850 ms left shows as 59.
                mCodeText = (millisUntilFinished / 1000) + "秒后重发";
                mView.setGetVerificationCodeText(mCodeText, mContext.getResources().getColor(R.color.tipsColor));
            }

            @Override
            public void onFinish()
            {
                resetGetAuthCodeStatus();
            }
        };
        mCountDownTimer.start();
    }

    private void resetGetAuthCodeStatus()
    {
        // Cancelling matters when called from a failed request: it stops the running countdown so
        // later ticks don't overwrite the retry label just set.
        mCountDownTimer.cancel();
        mView.setGetVerificationCodeClickable(true);
        mView.setGetVerificationCodeText(mContext.getResources().getString(R.string.text_retry_send), mContext.getResources().getColor(R.color.txtColor));
    }

    private void executeGetAuthCode()
    {
        GetAuthCodeParams params = new GetAuthCodeParams("/u/user/getauthcode");
        String phoneValue = mView.getPhone();
        // An invalid number only shows a tip; no request is sent.
        if (!StringUtil.validateMobile(phoneValue))
        {
            mView.showTips("请重新输入电话号码", 1);
        }
        else
        {
            params.setCell(mView.getPhone());
            mGetAuthCodeUseCase = new GetAuthCodeUseCase(params);
            mGetAuthCodeUseCase.execute(new NetRequestCallback<ObjEntity>()
            {
                @Override
                public void onSuccess(ObjEntity objEntity)
                {
                }

                @Override
                public void onGetDataFail(ErrBundle errBundle)
                {
                    resetGetAuthCodeStatus();
                    int toastType = 2;
                    // Return code 404 picks toast type 1 and any other code type 2.
                    if (errBundle.getRecode() == 404)
                        toastType = 1;
                    mView.showTips(errBundle.getMsg(), toastType);
                }
            });
        }
    }

    @Override
    public void clickPrevious()
    {
        sendNormalEvent(new ESwitchIdentificationView(1));
    }

    @Override
    public void clickClose()
    {
        sendNormalEvent(new EIdentificationClose());
    }

    @Override
    public void clickReSend()
    {
        startCountDown();
        executeGetAuthCode();
    }

    @Override
    public void submitVerification(String code)
    {
        // Both the submit action and the end of input go through the same length check in
        // executeUserAuth.
        executeUserAuth(mView.getPhone(), code);
    }

    @Override
    public void inputVerificationCodeEnd(String code)
    {
        executeUserAuth(mView.getPhone(), code);
    }

    private void executeUserAuth(String phone, String code)
    {
        // A null, empty or shorter-than-four code is rejected before any request, e.g. "123" only
        // gets a tip; four or more characters pass.
        if (TextUtils.isEmpty(code) || !(code.length() >= 4))
        {
            mView.showTips("请输入正确的验证码", 1);
            return;
        }
        // Dismissed in both callbacks, so the dialog never outlives the request.
        mView.showProgressDialog();
        UserAuthParams params = new UserAuthParams("/u/user/login");
        params.setCell(phone);
        params.setCode(code);
        mAuthUseCase = new UserAuthUseCase(params);
        mAuthUseCase.execute(new NetRequestCallback<ObjEntity<UserInfo>>()
        {
            @Override
            public void onSuccess(ObjEntity<UserInfo> userInfoObjEntity)
            {
                mView.dismissProgressDialog();
                UserInfo userInfo = userInfoObjEntity.getData();
                saveUserInfo(userInfo);
                // The finish event is sent before the close event, so listeners open the screen
                // asked for before the close event clears what they were waiting for.
                sendNormalEvent(new EUserAuthFinish(userInfo));
                sendNormalEvent(new EIdentificationClose());
            }

            @Override
            public void onGetDataFail(ErrBundle errBundle)
            {
                // After a failed login the resubmit control is shown so the same code can be tried
                // again.
                mView.setReSubmitVisible(true);
                mView.dismissProgressDialog();
                int toastType = 2;
                if (errBundle.getRecode() == 404)
                    toastType = 1;
                mView.showTips(errBundle.getMsg(), toastType);
            }
        });
    }

    private void saveUserInfo(UserInfo userInfo)
    {
        ASimpleCache.get().put("initF", 1);
        AutoInfo autoInfo = userInfo.getAuto();
        // The user id must be saved before executeAddDevice runs, because that method reads it
        // back from AppSetting.
        AppSetting.getInstance().save("userId", userInfo.getId());
        // The car is only stored when the user has one.
        if (autoInfo != null)
        {
            ASimpleCache.get().put("selectCarModel", autoInfo);
            AppSetting.getInstance().save("autoId", userInfo.getAuto().getAuto_id());
            AppSetting.getInstance().save("autoName", userInfo.getAuto().getAuto());
        }
        ASimpleCache.get().put("userInfo", userInfo);
        AppSetting.getInstance().save("token", userInfo.getToken());
        // Runs last, after the token and user id are stored.
        executeAddDevice();

    }

    private void executeAddDevice()
    {
        // An empty registration id means nothing is reported here; JPushReceiver reports the
        // device once the registration id broadcast arrives.
        String registerId = JPushInterface.getRegistrationID(mContext);
        if (!TextUtils.isEmpty(registerId))
        {
            AddDeviceParams params = new AddDeviceParams("/u/device/create");
            int userId = AppSetting.getInstance().getInt("userId");
            // A user id of 0 is treated as no logged-in user and skips the report.
            if (userId != 0)
            {
                params.setUser_id(String.valueOf(userId));
                // The device token comes from the push SDK's device id, and the registration id is
                // sent as the third-party id.
                params.setDevice_token(JPushInterface.getUdid(mContext));
                params.setThird_id(registerId);
                mAddDeviceUseCase = new AddDeviceUseCase(params);
                // Success and failure are both ignored; login has already finished by this point.
                mAddDeviceUseCase.execute(new NetRequestCallback<ObjEntity>()
                {
                    @Override
                    public void onSuccess(ObjEntity objEntity)
                    {

                    }

                    @Override
                    public void onGetDataFail(ErrBundle errBundle)
                    {

                    }
                });
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unsubscribing stops late callbacks from touching a view that is gone.
        if (mGetAuthCodeUseCase != null)
            mGetAuthCodeUseCase.unSubscriber();
        if (mAuthUseCase != null)
            mAuthUseCase.unSubscriber();
        if (mAddDeviceUseCase != null)
            mAddDeviceUseCase.unSubscriber();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }
}
