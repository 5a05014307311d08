/*
 * Backs the personal data screen: it shows the UserSimpleInfo passed in as extra data, saves a new
 * nickname through "/u/user/update" and starts avatar changes. Tapping the avatar opens a two-item
 * dialog, and the choice hands the view an intent from ActivitySkipHelper for the album or the
 * camera. The result comes back to cropImage, which sends an image URI to the screenshot screen.
 * After a successful save, the cached "userInfo" gets the new nickname and an event without a
 * bitmap tells the personal center to refresh the name.
 */
package com.norvinix.carmaster.presenter.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppConstant;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.ModifyUserInfoParams;
import com.norvinix.carmaster.model.api.user.ModifyUserInfoUseCase;
import com.norvinix.carmaster.model.component.ScreenshotActivityData;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPersonalCenterActivityData;
import com.norvinix.carmaster.ui.view.user.IPersonalDataView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.File;
import java.io.Serializable;
import java.net.HttpURLConnection;

public class PersonalDataPresenter extends BaseActivityPresenter<IPersonalDataView> implements IPersonalDataPresenter {

    /**
     * Holds the latest update request so onDestroy can unsubscribe it.
     */
    private ModifyUserInfoUseCase mPutUserInfoUseCase;

    public PersonalDataPresenter(Context context, IPersonalDataView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // The extra is cast to UserSimpleInfo; without one, the view is left unfilled.
        Serializable serializable = getExtraData();
        if (serializable != null) {
            mView.setPersonalData((UserSimpleInfo) serializable);
        }
    }

    /**
     * name is final so the success callback can write the same value into the cache.
     */
    private void executeModificationUserInfo(final String name) {
        mView.showProgressDialog();
        ModifyUserInfoParams params = new ModifyUserInfoParams("/u/user/update");
        params.setNickname(name);
        mPutUserInfoUseCase = new ModifyUserInfoUseCase(params);
        mPutUserInfoUseCase.execute(new NetRequestCallback<ObjEntity>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int toastType = 2;
                if (errBundle.getRecode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.dismissProgressDialog();
                // The success toast shows even when no UserInfo is cached; only with a cached one
                // is the nickname stored and the personal center notified.
                UserInfo userInfo = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
                mView.showTips("修改成功", 3);
                if (userInfo != null) {
                    userInfo.setNickname(name);
                    //存储用户信息
                    ASimpleCache.get().put("userInfo", userInfo);
                    // No bitmap is set, so PersonalCenterPresenter takes its setUserName branch.
                    EPersonalCenterActivityData ePersonalCenterActivityData = new EPersonalCenterActivityData();
                    sendNormalEvent(ePersonalCenterActivityData);
                }
                // The screen closes on every success, whether or not the cache was updated.
                mView.finish();
            }

        });
    }

    //点击头像
    @Override
    public void cameraClick() {
        //头像选择
        final String[] items = {"相册", "拍照"};
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 for the album and 1 for the camera. The
                        // dialog is dismissed before the view starts the picker.
                        switch (which) {
                            case 0: // 相册
                                dialog.dismiss();
                                mView.photoAlbums(ActivitySkipHelper.toPhotoAlbums());
                                break;
                            case 1: // 拍照
                                dialog.dismiss();
                                mView.camera(ActivitySkipHelper.toCamera());
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void cropImage(int requestCode, Intent data) {
        // Code 1 reads the picked image's URI from data. Code 2 ignores data and points at the
        // file named SAVE_HEAD_NAME under the picture cache directory.
        switch (requestCode) {
            case 1:
                // A null data opens nothing.
                if (data != null) {
                    ScreenshotActivityData screenshotActivityData = new ScreenshotActivityData();
                    screenshotActivityData.setUri(data.getData().toString());
                    ActivitySkipHelper.toScreenshotActivity(mContext, screenshotActivityData);
                }
                break;
            case 2:
                // This is the same path that ScreenshotPresenter.savaScreenshot later writes the
                // clipped bitmap to.
                File temp = new File(MaintainApp.getInstance().getPicCacheDir() + AppConstant.SAVE_HEAD_NAME);
                ScreenshotActivityData screenshotActivityData = new ScreenshotActivityData();
                screenshotActivityData.setUri(Uri.fromFile(temp).toString());
                ActivitySkipHelper.toScreenshotActivity(mContext, screenshotActivityData);
                break;
        }
    }

    @Override
    public void save(String name) {
        executeModificationUserInfo(name);
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        // Only avatar events matter here; events without a bitmap, such as nickname refreshes, are
        // ignored.
        if (event instanceof EPersonalCenterActivityData) {
            EPersonalCenterActivityData ePersonalCenterActivityData = (EPersonalCenterActivityData) event;
            Bitmap bitmap = ePersonalCenterActivityData.getBitmap();
            if (bitmap != null) {
                mView.setHeadPortrait(bitmap);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mPutUserInfoUseCase != null) {
            mPutUserInfoUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
