/*
 * Turns a picked or captured image into a new avatar. loadData decodes the URI from
 * ScreenshotActivityData into a bitmap for the clipping layout. savaScreenshot takes the clipped
 * bitmap, writes it to the cached head file and, 350 ms later, uploads it as a multipart POST to
 * "/s/file/upload" with signed parameters. The returned path, prefixed with the base URL, is sent
 * to "/u/user/update". On success the URL goes into the cached "userInfo", and the bitmap is
 * posted on the bus so the personal center and personal data screens show it.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppConfig;
import com.norvinix.carmaster.config.AppConstant;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.ModifyUserInfoParams;
import com.norvinix.carmaster.model.api.user.ModifyUserInfoUseCase;
import com.norvinix.carmaster.model.component.ScreenshotActivityData;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPersonalCenterActivityData;
import com.norvinix.carmaster.ui.view.user.IScreenshotView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.BitMapUtil;
import com.norvinix.carmaster.utils.NorvinixSignUtil;
import com.norvinix.carmaster.utils.WeakHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenshotPresenter extends BaseActivityPresenter<IScreenshotView> implements IScreenshotPresenter {

    /**
     * Only the profile update runs through a use case and is unsubscribed on destroy.
     */
    private ModifyUserInfoUseCase mPutUserInfoUseCase;
    /**
     * Kept from savaScreenshot until the profile update succeeds, then sent in the event.
     */
    private Bitmap headImg;
    public ScreenshotPresenter(Context context, IScreenshotView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        Serializable serializable = getExtraData();
        if (serializable != null) {
            ScreenshotActivityData screenshotActivityData = (ScreenshotActivityData) serializable;
            ContentResolver resolver = mContext.getContentResolver();
            Bitmap bitmap = null;
            try {
                // If decoding throws IOException, the stack trace is printed and a null bitmap is
                // passed to the view.
                bitmap = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(screenshotActivityData.getUri()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            mView.addClipImageLayout(bitmap);
        }
    }


    @Override
    public void savaScreenshot(Bitmap bitmap) {
        // A null bitmap does nothing: no file is written and nothing is uploaded.
        if (bitmap != null){
            headImg = bitmap;
            final String finalFile = MaintainApp.getInstance().getPicCacheDir() + AppConstant.SAVE_HEAD_NAME;
            // The file written here is the one the delayed runnable reads back and uploads.
            BitMapUtil.saveBitmap(finalFile,bitmap);
            //上传图片
            WeakHandler weakHandler = new WeakHandler();
            weakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This dialog is closed on every exit path below: on a missing file, a nonzero
                    // err_code, bad JSON or failure. On success, executeModificationUserInfo opens
                    // and closes its own.
                    mView.showProgressDialog();
                    File imgFile = new File(String.valueOf(finalFile));
                    String token = AppSetting.getInstance().getString("token");
                    String requestUrl = MaintainApp.getInstance().getBaseUrl() + "/s/file/upload";
                    Map<String, String> signParamsMap = new HashMap<>();
                    signParamsMap.put("appid", "norvinix_android");
                    // Unix time in seconds, for example 1700000000123 ms becomes "1700000000".
                    signParamsMap.put("timeline", (System.currentTimeMillis() / 1000) + "");
                    signParamsMap.put("token", token);
                    signParamsMap.put("type", "1");
                    // The map signed for the same path becomes the form fields. The file is added
                    // only after signing, so it is not among the signed values.
                    Map<String, String> lastSignParamsMap = NorvinixSignUtil.sign(signParamsMap, "/s/file/upload");
                    AjaxParams params = new AjaxParams(lastSignParamsMap);
                    try {
                        params.put("file", imgFile);
                    } catch (FileNotFoundException e) {
                        mView.showTips("找不到选择的图片", 2);
                        mView.dismissProgressDialog();
                        return;
                    }
                    FinalHttp finalHttp = new FinalHttp();
                    finalHttp.post(requestUrl, params, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            try {
                                JSONObject resultObj = new JSONObject(s);
                                // optInt returns 0 when err_code is missing, which counts as
                                // success. If data or path is absent, getJSONObject or getString
                                // throws JSONException and the catch below handles it.
                                int errCode = resultObj.optInt("err_code");
                                if (errCode == 0) {
                                    String path = resultObj.getJSONObject("data").getString("path");
                                    executeModificationUserInfo(path);
                                } else {
                                    mView.dismissProgressDialog();
                                    String errMsg = resultObj.optString("err_msg");
                                    mView.showTips(errMsg,2);
                                }
                            } catch (JSONException e) {
                                mView.dismissProgressDialog();
                                mView.showTips("上传图片失败",2);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            mView.dismissProgressDialog();
                            mView.showTips(strMsg,2);
                        }
                    });
                }
            },350);
        }
    }

    private void executeModificationUserInfo(final String path) {
        mView.showProgressDialog();
        ModifyUserInfoParams params = new ModifyUserInfoParams("/u/user/update");
        params.setType(2);
        // The update sends the full URL, the base URL followed by the relative path from the
        // upload response. Type 2 goes with head_img here, while the nickname update in
        // PersonalDataPresenter sets no type.
        params.setHead_img(AppConfig.getBaseUrl() + path);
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
                // The full avatar URL is stored only when a UserInfo is already cached; otherwise
                // the screen closes without updating the cache or sending the event.
                UserInfo userInfo = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
                mView.showTips("修改成功", 3);
                if (userInfo != null) {
                    mView.showTips("上传图片成功",3);
                    userInfo.setHead_img(AppConfig.getBaseUrl() + path);
                    //存储用户信息
                    ASimpleCache.get().put("userInfo", userInfo);
                    EPersonalCenterActivityData ePersonalCenterActivityData = new EPersonalCenterActivityData();
                    // headImg is the clipped bitmap from savaScreenshot. Because it is non-null,
                    // both PersonalCenterPresenter and PersonalDataPresenter set their head
                    // portrait from it.
                    ePersonalCenterActivityData.setBitmap(headImg);
                    sendNormalEvent(ePersonalCenterActivityData);
                    mView.finish();
                }
                mView.finish();
            }

        });
    }
    @Override
    public void onDestroy() {
        if (mPutUserInfoUseCase != null) {
            mPutUserInfoUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
