/*
 * Drives the personal center screen. Loading runs two requests in sequence: first the simple user
 * info at "/u/user/read", then, only if that returns data, the data counts at "/u/user/datacount",
 * whose callbacks pass both results to the view. The simple info is kept in a field that the
 * member-system and personal-data click handlers hand to the screens they open, while the other
 * click handlers only navigate. Bus events either update the avatar or name, or rerun the two-step
 * load after a successful payment or an order-list refresh. Both use cases are unsubscribed on
 * destroy.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;
import android.graphics.Bitmap;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetUserDataParams;
import com.norvinix.carmaster.model.api.params.GetUserSimpleInfoParams;
import com.norvinix.carmaster.model.api.user.GetUserDataCountUseCase;
import com.norvinix.carmaster.model.api.user.GetUserSimpleInfoUseCase;
import com.norvinix.carmaster.model.component.MemberSystemActivityData;
import com.norvinix.carmaster.model.component.MyGarageActivityData;
import com.norvinix.carmaster.model.entity.UserDataInfo;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.rxbus.event.EPersonalCenterActivityData;
import com.norvinix.carmaster.rxbus.event.ERefreshOrderListActivityData;
import com.norvinix.carmaster.ui.view.user.IPersonalCenterView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.net.HttpURLConnection;

public class PersonalCenterPresenter extends BaseActivityPresenter<IPersonalCenterView> implements IPersonalCenterPresenter {

    /**
     * Each load creates new use case instances and stores them here, so onDestroy can unsubscribe
     * the most recent one of each kind.
     */
    private GetUserDataCountUseCase mGetUserDataCountUseCase;
    private GetUserSimpleInfoUseCase mGetUserSimpleInfoUseCase;
    /**
     * Null until the first successful "/u/user/read" call. clickPersonalData replaces null with an
     * empty object; clickMemberSystem waits for it.
     */
    private UserSimpleInfo mUserSimpleInfo;

    public PersonalCenterPresenter(Context context, IPersonalCenterView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        executeGetUserSimpleInfo();
    }

    /**
     * Called only from the simple-info success path, so mUserSimpleInfo is non-null when this
     * request starts. Both callbacks close the progress dialog that executeGetUserSimpleInfo
     * opened.
     */
    private void executeUserData() {
        GetUserDataParams params = new GetUserDataParams("/u/user/datacount");
        mGetUserDataCountUseCase = new GetUserDataCountUseCase(params);
        mGetUserDataCountUseCase.execute(new NetRequestCallback<ObjEntity<UserDataInfo>>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                mView.showContentView();
                // The toast type defaults to 2 and becomes 1 only when the error code is HTTP 404;
                // every NetRequestCallback failure in these presenters uses this same mapping.
                int toastType = 2;
                if (errBundle.getRecode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity<UserDataInfo> userDataInfoEntity) {
                mView.dismissProgressDialog();
                mView.showContentView();
                UserDataInfo userDataInfo = userDataInfoEntity.getData();
                // With null data the view keeps its old counts, since the dialog and content view
                // were already handled above.
                if (userDataInfo != null) {
                    mView.setUserData(userDataInfo, mUserSimpleInfo);
                    // The cached UserInfo under "userInfo" is read back, given the level from the
                    // fresh simple info and written again, so later reads of the cache see the
                    // server's level.
                    UserInfo userInfo = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
                    if (userInfo != null) {
                        int level = userInfo.getLevel();
                        int newLevel = mUserSimpleInfo.getLevel();
                        // The view is told only when the level rises. For example, a cached level
                        // of 2 and a server level of 3 calls setMemberLevel(3), while 3 to 3 or 3
                        // to 2 does not; the cache takes the new level in every case.
                        if (level < newLevel) {
                            mView.setMemberLevel(newLevel);
                        }
                        userInfo.setLevel(newLevel);
                        //存储用户信息
                        ASimpleCache.get().put("userInfo", userInfo);
                    }
                }
            }

        });
    }


    /**
     * The progress dialog opened here is closed by the data-count callbacks, by this call's
     * failure, or by this call succeeding with null data.
     */
    private void executeGetUserSimpleInfo() {
        // The dialog is opened here rather than in executeUserData, so a single dialog spans both
        // chained requests.
        mView.showProgressDialog();
        GetUserSimpleInfoParams params = new GetUserSimpleInfoParams("/u/user/read");
        mGetUserSimpleInfoUseCase = new GetUserSimpleInfoUseCase(params);
        mGetUserSimpleInfoUseCase.execute(new NetRequestCallback<ObjEntity<UserSimpleInfo>>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                mView.showContentView();
                int toastType = 2;
                if (errBundle.getRecode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity<UserSimpleInfo> userSimpleInfoObjEntity) {
                // The result is stored before branching, so executeUserData and the click handlers
                // see the fresh value; a null result also clears the previous one.
                mUserSimpleInfo = userSimpleInfoObjEntity.getData();
                if (mUserSimpleInfo != null) {
                    executeUserData();
                } else {
                    mView.dismissProgressDialog();
                    mView.showContentView();
                }
            }

        });
    }


    /**
     * The click handlers from here through clickSetting only navigate and keep no state;
     * clickMyGarage passes a new, empty MyGarageActivityData.
     */
    @Override
    public void clickUMoney() {
        ActivitySkipHelper.toMyUMoneyActivity(mContext);
    }

    @Override
    public void clickDiscountCoupon() {
        ActivitySkipHelper.toDiscountCouponActivity(mContext);
    }

    @Override
    public void clickMaintenanceOfOrder() {
        ActivitySkipHelper.toMaintenanceOfOrderListActivity(mContext);
    }

    @Override
    public void clickCosmeticOfOrder() {
        ActivitySkipHelper.toOrderListOfCosmeticActivity(mContext);
    }

    @Override
    public void clickOilCardOfOrder() {
        ActivitySkipHelper.toOilCardOfOrderListActivity(mContext);
    }

    @Override
    public void clickExaminingReport() {
        ActivitySkipHelper.toMaintenanceHistoryActivity(mContext);
    }

    @Override
    public void clickMyGarage() {
        MyGarageActivityData myGarageActivityData = new MyGarageActivityData();
        ActivitySkipHelper.toMyGarageActivity(mContext, myGarageActivityData);
    }

    @Override
    public void clickFeedback() {
        ActivitySkipHelper.toFeedbackActivity(mContext);
    }

    @Override
    public void clickSetting() {
        ActivitySkipHelper.toSettingActivity(mContext);
    }

    @Override
    public void clickMemberSystem() {
        // A tap before any load has stored data does nothing.
        if (mUserSimpleInfo != null) {
            ActivitySkipHelper.toMemberSystemActivity(mContext, new MemberSystemActivityData(mUserSimpleInfo));
        }
    }

    @Override
    public void clickPersonalData() {
        if (mUserSimpleInfo == null) {
            // Once set here, this empty object also passes the null check in clickMemberSystem.
            mUserSimpleInfo = new UserSimpleInfo();
        }
        ActivitySkipHelper.toPersonalDataActivity(mContext, mUserSimpleInfo);
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        // A bitmap means the avatar changed. An event without one, such as the one
        // PersonalDataPresenter sends after a nickname save, makes the view refresh the name
        // instead.
        if (event instanceof EPersonalCenterActivityData) {
            EPersonalCenterActivityData ePersonalCenterActivityData = (EPersonalCenterActivityData) event;
            Bitmap bitmap = ePersonalCenterActivityData.getBitmap();
            if (bitmap != null) {
                mView.setHeadPortrait(bitmap);
            } else {
                mView.setUserName();
            }
        } else if (event instanceof EPayOrderResult) {
            EPayOrderResult ePayOrderResult = (EPayOrderResult) event;
            // Only a successful payment triggers a reload; a failed one is ignored.
            if (ePayOrderResult.isPaySuccess()) {
                // The loading view is shown in addition to the progress dialog that
                // executeGetUserSimpleInfo opens.
                mView.showLoadingView();
                executeGetUserSimpleInfo();
            }
        } else if (event instanceof ERefreshOrderListActivityData) {
            mView.showLoadingView();
            executeGetUserSimpleInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Each field stays null until its request first runs, so these checks cover a destroy that
        // happens before any load.
        if (mGetUserDataCountUseCase != null) {
            mGetUserDataCountUseCase.unSubscriber();
        }
        if (mGetUserSimpleInfoUseCase != null) {
            mGetUserSimpleInfoUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
