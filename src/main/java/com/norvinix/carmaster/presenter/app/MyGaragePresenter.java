/*
 * Runs a garage screen that loads the user's car list from the server, deletes cars, marks one as
 * the default and uploads a new picture for a car. Each delete, set-default or upload request ends
 * by reloading the list, and that reload dismisses the progress dialog the request opened. The
 * picture flow runs in order: clickUploading remembers the car and opens a picker, cropImage
 * receives the result, savaScreenshot crops and saves the image to a cache file, then uploads it
 * and passes the returned path to the image variant of executeSetDefault. State shared across
 * these steps includes mAutoInfo, uploadingAutoInfo, the "selectCarModel" cache entry and the
 * autoId/autoName settings.
 */
package com.norvinix.carmaster.presenter.app;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppConfig;
import com.norvinix.carmaster.config.AppConstant;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.app.GetCarageListUseCase;
import com.norvinix.carmaster.model.api.app.PutDefaultUseCase;
import com.norvinix.carmaster.model.api.app.PutDeleteCarUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetGarageParams;
import com.norvinix.carmaster.model.api.params.PutDefaultParams;
import com.norvinix.carmaster.model.api.params.PutDeleteCarParams;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.GarageListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ECarModelChange;
import com.norvinix.carmaster.rxbus.event.EMyGarageActivityData;
import com.norvinix.carmaster.ui.view.app.IMyGarageView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.BitMapUtil;
import com.norvinix.carmaster.utils.NorvinixSignUtil;
import com.norvinix.carmaster.utils.WeakHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGaragePresenter extends BaseActivityPresenter<IMyGarageView>
        implements IMyGaragePresenter {

    /**
     * Each request builds a new use case and overwrites its field, so onDestroy can only
     * unsubscribe the most recent request of each kind.
     */
    private GetCarageListUseCase mGetCarageListUseCase;
    private PutDeleteCarUseCase mPutDeleteCarUseCase;
    private PutDefaultUseCase mPutDefaultUseCase;

    public MyGaragePresenter(Context context, IMyGarageView view) {
        super(context, view);
    }

    /**
     * Replaced on every successful list load; it is never appended to.
     */
    private List<AutoInfo> mAutoInfo;
    /**
     * Set by clickUploading and read only inside the upload success callback, so clickUploading
     * must run before an upload reaches that point.
     */
    private AutoInfo uploadingAutoInfo;

    @Override
    protected void loadData() {
        // Starts as an empty list so it is non-null before the first response arrives.
        mAutoInfo = new ArrayList<>();
        executeGarageListRequest();
        // Only the presence of an extra matters; any non-null value switches the view to its
        // garage layout.
        Serializable extra = getExtraData();
        if (extra != null) {
            mView.setGarageView();
        }
    }

    /**
     * 请求我的车库列表
     */
    private void executeGarageListRequest() {
        GetGarageParams params = new GetGarageParams("/u/auto/lists");

        mGetCarageListUseCase = new GetCarageListUseCase(params);
        mGetCarageListUseCase.execute(new NetRequestCallback<ObjEntity<GarageListResult>>() {


            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // A failed load shows the error view; clickRetry and onRetryClickListener both
                // rerun this same request.
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<GarageListResult> garageListResultObjEntity) {
                GarageListResult garageListResult = garageListResultObjEntity.getData();
                if (garageListResult != null) {
                    // getList() may return null; a null list is replaced with an empty one.
                    mAutoInfo = garageListResult.getList() != null
                            ? garageListResult.getList() : new ArrayList<AutoInfo>();
                    // The list is given to the view before content is shown, and the progress
                    // dialog opened by a delete or set-default is closed here, because those
                    // requests end by calling this method.
                    mView.setCarageDate(mAutoInfo);
                    mView.showContentView();
                    mView.dismissProgressDialog();
                    // The car is cached only when the list holds exactly one car and that car's
                    // flag equals 1. For example, with two cars where the first is flagged,
                    // nothing is cached here.
                    if (mAutoInfo.size() == 1 && mAutoInfo.get(0).getDefaultCarModel() == 1) {
                        saveSelectCarModel(mAutoInfo.get(0));
                    }
                } else {
                    // A response with no data object shows the empty view; mAutoInfo keeps its
                    // previous value.
                    mView.showEmptyView();
                }
            }
        });

    }


    /**
     * 执行删除
     */
    private void executeDeleteRequest(final String id) {
        // id is final because the success callback compares it with the cached selection.
        mView.showProgressDialog();
        PutDeleteCarParams params = new PutDeleteCarParams("/u/auto/delete");
        params.setId(id);
        mPutDeleteCarUseCase = new PutDeleteCarUseCase(params);
        mPutDeleteCarUseCase.execute(new NetRequestCallback<ObjEntity>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // Failure tips use type 1 for a 404 result code and type 2 otherwise, while
                // success tips use type 3. The same mapping is repeated in both executeSetDefault
                // variants.
                int toastType = 2;
                if (errBundle.getRecode() == 404){
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                // If the deleted car is the cached default, the cache entry is removed so it no
                // longer points to a car that is gone. Any other cached car is kept.
                AutoInfo autoInfo = (AutoInfo) ASimpleCache.get().getAsObject("selectCarModel");
                if (autoInfo != null) {
                    String localityId = autoInfo.getId();
                    if (!TextUtils.isEmpty(localityId) && id.equals(localityId)) {
                        ASimpleCache.get().remove("selectCarModel");
                    }
                }
                mView.dismissProgressDialog();
                mView.showTips("删除成功", 3);
                mView.removeTips();
                // The reload closes nothing new; the progress dialog was already dismissed above.
                executeGarageListRequest();
            }
        });
    }


    /**
     * 执行设置默认
     */
    private void executeSetDefault(final AutoInfo autoInfo, String id, String auto_id) {
        // On success this variant caches the passed AutoInfo as the selected car, while the image
        // variant below leaves the cache unchanged.
        mView.showProgressDialog();
        PutDefaultParams params = new PutDefaultParams("/u/auto/update");
        params.setId(id);
        params.setAuto_id(auto_id);
        mPutDefaultUseCase = new PutDefaultUseCase(params);
        mPutDefaultUseCase.execute(new NetRequestCallback<ObjEntity>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int toastType = 2;
                if (errBundle.getRecode() == 404){
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.showTips("设置成功", 3);
                saveSelectCarModel(autoInfo);
                mView.removeTips();
                executeGarageListRequest();
            }
        });
    }


    /**
     * 执行设置默认，并更新车型图片
     */
    private void executeSetDefault(String id, String auto_id, String autoImg) {
        // Called only after a successful picture upload, with the relative path the server
        // returned.
        mView.showProgressDialog();
        PutDefaultParams params = new PutDefaultParams("/u/auto/update");
        params.setId(id);
        params.setAuto_id(auto_id);
        // Only this overload sets a type, and it is always 2, together with the image URL.
        params.setType(2);

        // 图片地址前加接口域名
        params.setAuto_img(AppConfig.getBaseUrl() + autoImg);

        mPutDefaultUseCase = new PutDefaultUseCase(params);
        mPutDefaultUseCase.execute(new NetRequestCallback<ObjEntity>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int toastType = 2;
                if (errBundle.getRecode() == 404){
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.showTips("设置成功", 3);
                mView.removeTips();
                executeGarageListRequest();
            }
        });
    }


    /**
     * Stores the whole AutoInfo under "selectCarModel", plus its auto id and name as separate
     * settings. The delete callback reads that cache key back by car id.
     */
    private void saveSelectCarModel(AutoInfo autoInfo) {
        //缓存默认设置的车型信息
        ASimpleCache.get().put("selectCarModel", autoInfo);
        //保存车系Id、车系名称
        AppSetting.getInstance().save("autoId", autoInfo.getAuto_id());
        AppSetting.getInstance().save("autoName", autoInfo.getAuto());
    }

    @Override
    public void clickAdd() {
        ActivitySkipHelper.toCarBrandActivity(mContext);
    }

    @Override
    public void clickDelete(String id) {
        executeDeleteRequest(id);
    }

    @Override
    public void clickSetDefault(AutoInfo autoInfo) {
        String id = autoInfo.getId();
        String autoId = String.valueOf(autoInfo.getAuto_id());
        // The request is sent only when both strings are non-empty; otherwise the click does
        // nothing and no message is shown.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(autoId)) {
            executeSetDefault(autoInfo, id, autoId);
        }
    }



    @Override
    public void clickUploading(AutoInfo autoInfo) {
        // The car is stored before the dialog opens because the upload result arrives later,
        // through cropImage and savaScreenshot, with no car attached.
        uploadingAutoInfo = autoInfo;
        final String[] items = {"相册", "拍照"};
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the album and index 1 the camera, matching the order of
                        // items. The view starts the pick and later hands the result back to
                        // cropImage.
                        switch (which) {
                            case 0://1：从相册选取
                                dialog.dismiss();
                                mView.photoAlbums(ActivitySkipHelper.toPhotoAlbums());
                                break;
                            case 1:// 2：相机拍摄
                                dialog.dismiss();
                                mView.camera(ActivitySkipHelper.toCamera());
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
    }


    @Override
    public void cropImage(int requestCode, Intent data) {
        // requestCode 1 is an album pick carrying a content URI, and 2 is a camera shot read from
        // the fixed cache file. Any other code is ignored.
        switch (requestCode) {
            case 1: // 如果是直接从相册获取
                // A cancelled album pick gives null data, so nothing happens.
                if (data!=null) {
                    savaScreenshot(data.getData().toString());
                }
                break;
            case 2: // 如果是调用相机拍照时
                // This is the same path savaScreenshot writes to, so the cropped image overwrites
                // the camera photo.
                File temp = new File(MaintainApp.getInstance().getPicCacheDir() + AppConstant.SAVE_HEAD_NAME);
                Uri uri = Uri.fromFile(temp);
                savaScreenshot(uri.toString());
                break;
        }
    }

    @Override
    public void savaScreenshot(String File) {

        ContentResolver resolver = mContext.getContentResolver();
        Bitmap bitmap = null;
        try {
            // If decoding fails, the exception is only printed, bitmap stays null and the rest of
            // the method is skipped with no message.
            bitmap = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(File));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            final String finalFile = MaintainApp.getInstance().getPicCacheDir() + AppConstant.SAVE_HEAD_NAME;
            Bitmap bitmap2 = zoomImage(bitmap);
            BitMapUtil.saveBitmap(finalFile, bitmap2);
            //延迟后再把保存的图片上传到服务器
            WeakHandler weakHandler = new WeakHandler();
            // The upload runs 350 ms after the save through a WeakHandler. The progress dialog is
            // shown only at that point.
            weakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mView.showProgressDialog();
                    File imgFile = new File(String.valueOf(finalFile));
                    String token = AppSetting.getInstance().getString("token");
                    String requestUrl = MaintainApp.getInstance().getBaseUrl() + "/s/file/upload";
                    Map<String, String> signParamsMap = new HashMap<>();
                    signParamsMap.put("appid", "norvinix_android");
                    // The timestamp is in seconds and goes into the signed map, so it has to be
                    // set before NorvinixSignUtil.sign builds the final parameters.
                    signParamsMap.put("timeline", System.currentTimeMillis() / 1000 + "");
                    signParamsMap.put("token", token);
                    signParamsMap.put("type", "3");
                    // The returned map, not signParamsMap, is what gets posted, together with the
                    // file part added below.
                    Map<String, String> lastSignParamsMap = NorvinixSignUtil.sign(signParamsMap, "/s/file/upload");
                    AjaxParams ajaxParams = new AjaxParams(lastSignParamsMap);
                    try {
                        // If the saved file is missing, the user sees a tip, the dialog is closed
                        // and no request is sent.
                        ajaxParams.put("file", imgFile);
                    } catch (FileNotFoundException e) {
                        mView.showTips("找不到选择的图片", 2);
                        mView.dismissProgressDialog();
                        return;
                    }
                    FinalHttp finalHttp = new FinalHttp();
                    finalHttp.post(requestUrl, ajaxParams, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            try {
                                JSONObject resultObj = new JSONObject(s);
                                // optInt returns 0 when err_code is absent, so such a reply counts
                                // as success. If "data" or "path" is also missing, getJSONObject
                                // throws and the catch below reports the failure.
                                int errCode = resultObj.optInt("err_code");
                                if (errCode == 0) {
                                    String path = resultObj.getJSONObject("data").getString("path");
                                    String id = uploadingAutoInfo.getId();
                                    String autoId = String.valueOf(uploadingAutoInfo.getAuto_id());
                                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(autoId)) {
                                        // The dialog stays open; executeSetDefault opens its own
                                        // dialog and the list reload it triggers closes it. If id
                                        // or autoId is empty, the dialog is left open.
                                        executeSetDefault(id, autoId, path);
                                    }
                                } else {
                                    mView.dismissProgressDialog();
                                    String errMsg = resultObj.optString("err_msg");
                                    mView.showTips(errMsg, 2);
                                }
                            } catch (JSONException e) {
                                mView.dismissProgressDialog();
                                mView.showTips("上传图片失败", 2);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            mView.dismissProgressDialog();
                            // The library's error message is shown as a type 2 tip.
                            mView.showTips(strMsg, 2);
                        }
                    });
                }
            }, 350);
        }
    }


    /**
     * Crops the image to an 8:9 width-to-height ratio, keeping the left edge and the vertical
     * centre, and scales it in the same createBitmap call.
     */
    private static Bitmap zoomImage(Bitmap bgimage) {

        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的 Matrix 对象

        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth;
        float newheight;
        float newWidth;
        // Wider than 8:9 (square included): crop the width; otherwise crop the height.
        if (width * 9 > height * 8) {
            // Example: a 1200x900 image passes the test because 10800 > 7200. Scale is 1000/1200 ≈
            // 0.833, the crop is 800x900 at y=0, and the output is about 667x750.
            scaleWidth = 1000 / width;
            newheight = height;
            newWidth = height * 8 / 9;
        } else {
            // Example: a 600x1000 image fails the test because 5400 ≤ 8000. Scale is 1000/1000 =
            // 1, the crop is 600x675 starting at y=162, and the output is 600x675.
            scaleWidth = 1000 / height;
            newheight = width * 9 / 8;
            newWidth = width;
        }
        // The crop is centred only vertically; x is always 0, so a wide image loses its right
        // side.
        int retY = (int) ((height - newheight) / 2);

        // 设置缩放比例
        matrix.postScale(scaleWidth, scaleWidth);

        // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        Bitmap newbm = Bitmap.createBitmap(bgimage, 0, retY, (int) newWidth,
                (int) newheight, matrix, true);
        return newbm;
    }

    @Override
    public void clickRetry() {
        executeGarageListRequest();
    }

    @Override
    public void clickConfirm(AutoInfo autoInfo) {
        // The chosen car is sent as an event before the screen closes, so it is posted before
        // finish runs.
        ECarModelChange eCarModelChange = new ECarModelChange(autoInfo);
        sendNormalEvent(eCarModelChange);
        mView.finish();
    }

    @Override
    public void onRetryClickListener() {
        // The base handling runs first, then the list is requested again.
        super.onRetryClickListener();
        executeGarageListRequest();
    }

    @Override
    public void onDestroy() {
        // Each use case field may still be null if that request was never made, hence the separate
        // checks before unsubscribing.
        if (mGetCarageListUseCase != null) {
            mGetCarageListUseCase.unSubscriber();
        }
        if (mPutDeleteCarUseCase != null) {
            mPutDeleteCarUseCase.unSubscriber();
        }
        if (mPutDefaultUseCase != null) {
            mPutDefaultUseCase.unSubscriber();
        }
        super.onDestroy();
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        // An EMyGarageActivityData event clears any tip and reloads the list. All other events get
        // only the base handling.
        if (event instanceof EMyGarageActivityData) {
            mView.removeTips();
            executeGarageListRequest();
        }

    }
}
