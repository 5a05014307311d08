/*
 * Drives the main screen: on load it shows the stored city, fetches banners and checks for a new
 * app version, and on every resume it refreshes the unread-message badge. Taps are routed to other
 * screens through ActivitySkipHelper. Entries that need sign-in go to identification first when no
 * user id is stored, and a flag remembers the intended target. receiveEvent completes that
 * deferred navigation, applies a city change or the first location fix, and clears the flags when
 * identification closes. The update path keeps the version info from the check, then downloads,
 * signature-checks and installs the package once the user confirms, and onDestroy unsubscribes the
 * network use cases.
 */
package com.norvinix.carmaster.presenter.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.app.CheckAppVersionUseCase;
import com.norvinix.carmaster.model.api.app.GetBannerListUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.AppUpdateParams;
import com.norvinix.carmaster.model.api.params.GetBannerParams;
import com.norvinix.carmaster.model.api.params.GetUserDataParams;
import com.norvinix.carmaster.model.api.user.GetUserDataCountUseCase;
import com.norvinix.carmaster.model.entity.AppVersionUpdateInfo;
import com.norvinix.carmaster.model.entity.Banner;
import com.norvinix.carmaster.model.entity.UserDataInfo;
import com.norvinix.carmaster.model.entity.base.ArrEntity;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EChangeSelectedCity;
import com.norvinix.carmaster.rxbus.event.EIdentificationClose;
import com.norvinix.carmaster.rxbus.event.ELocatingFinish;
import com.norvinix.carmaster.rxbus.event.EUserAuthFinish;
import com.norvinix.carmaster.ui.view.main.IMainView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.AppUtil;
import com.norvinix.carmaster.utils.CityHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Network calls run through use cases held in fields so onDestroy can unsubscribe them; every
 * result is pushed to mView.
 */
public class MainPresenter extends BaseActivityPresenter<IMainView> implements IMainPresenter {

    private GetBannerListUseCase mGetBannerListUseCase;

    private CheckAppVersionUseCase mCheckAppVersionUseCase;

    private GetUserDataCountUseCase mGetUnReadMessageCountUseCase;

    /**
     * Set by the last successful version check; clickEnsureToUpdate does nothing while this is
     * still null.
     */
    private AppVersionUpdateInfo mVersionUpdateInfo;

    /**
     * City name from the first location fix, kept so changeToLocatingCity can apply it after the
     * prompt; the 市 character may already have been removed from it.
     */
    private String mLocatingCityName;

    /**
     * The three mSkip flags record which gated screen to open when EUserAuthFinish arrives; they
     * are set only when no user id is stored, and cleared once used or on EIdentificationClose.
     */
    private boolean mSkipPersonalCenter = false;

    private boolean mSkipMessage = false;

    private boolean mSkipHandleIllegal = false;

    private String mInitCityName;

    /**
     * Only the first ELocatingFinish is acted on; setCity also clears this flag, so once a city
     * has been set, any later fix is ignored.
     */
    private boolean mIsFirstLocating = true;

    public MainPresenter(Context context, IMainView view) {
        super(context, view);

        // Touch the shared cache once when the main screen is created
        ASimpleCache.get().put("init", "init");
    }

    /**
     * loadCity runs first so mInitCityName is set before location results are compared against it;
     * the two requests are asynchronous and their callbacks can arrive in either order.
     */
    @Override
    protected void loadData() {
        loadCity();
        loadBanner();
        executeAppCheckUpdate();
    }

    private void loadCity() {
        // Falls back to city id 289 when none is saved; the resulting name is both shown and kept
        // for comparison with the located city.
        int currentCityId = AppSetting.getInstance().getInt("currentCityId", 289);
        mInitCityName = CityHelper.getCityName(currentCityId);
        mView.setCityName(mInitCityName);
    }

    private void executeAppCheckUpdate() {
        // A failed version check is ignored; only a successful response reaches showAppUpdateInfo.
        AppUpdateParams requestParams = new AppUpdateParams("/s/system/version");
        mCheckAppVersionUseCase = new CheckAppVersionUseCase(requestParams);
        mCheckAppVersionUseCase.execute(new NetRequestCallback<ObjEntity<AppVersionUpdateInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
            }

            @Override
            public void onSuccess(ObjEntity<AppVersionUpdateInfo> appVersionUpdateInfoObjEntity) {
                showAppUpdateInfo(appVersionUpdateInfoObjEntity.getData());
            }
        });
    }

    /**
     * Runs on every onResume, and each call creates a new use case that replaces the field.
     */
    private void executeGetUnReadMessageCount() {
        mGetUnReadMessageCountUseCase = new GetUserDataCountUseCase(new GetUserDataParams("/u/user/datacount"));
        mGetUnReadMessageCountUseCase.execute(new NetRequestCallback<ObjEntity<UserDataInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // Error code 404 shows the tip with type 1; any other failure uses type 2.
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity<UserDataInfo> userDataInfoObjEntity) {
                mView.dismissProgressDialog();
                UserDataInfo userDataInfo = userDataInfoObjEntity.getData();
                // The badge shows only for a positive count, so "3" shows it with text 3, while
                // "0" or an empty string hides it; a null payload leaves the badge unchanged.
                if (userDataInfo != null) {
                    String unreadMessageCountStr = userDataInfo.getMessage();
                    if (!TextUtils.isEmpty(unreadMessageCountStr)) {
                        int unreadMessageCount = Integer.parseInt(unreadMessageCountStr);
                        if (unreadMessageCount > 0) {
                            mView.setUnReadMessageCountVisible(true);
                            mView.setUnReadMessageCount(unreadMessageCountStr);
                        } else {
                            mView.setUnReadMessageCountVisible(false);
                        }
                    } else {
                        mView.setUnReadMessageCountVisible(false);
                    }
                }
            }
        });
    }

    /**
     * Compares the installed versionName with the server's new_version as exact strings, so "1.2"
     * against "1.2.0" counts as new. Types 1 and 2 both record app_has_new_version and open the
     * dialog, differing only in the boolean given to showUpdateDialog; any other type records
     * nothing.
     */
    private void showAppUpdateInfo(AppVersionUpdateInfo versionUpdateInfo) {
        this.mVersionUpdateInfo = versionUpdateInfo;
        String currentVersion = AppUtil.getPackageInfo(mContext).versionName;
        String versionName = versionUpdateInfo.getNew_version();
        if (!TextUtils.equals(currentVersion, versionName)) {
            int updateType = versionUpdateInfo.getUpdate_type();
            switch (updateType) {
                case 1:
                    AppSetting.getInstance().save("app_has_new_version", true);
                    mView.showUpdateDialog(versionUpdateInfo.getVersion_desc(), true);
                    break;
                case 2:
                    mView.showUpdateDialog(versionUpdateInfo.getVersion_desc(), false);
                    AppSetting.getInstance().save("app_has_new_version", true);
                    break;
            }
        } else {
            // Matching versions clear the stored flag so an earlier new-version marker does not
            // persist.
            AppSetting.getInstance().save("app_has_new_version", false);
        }
    }

    private void loadBanner() {
        GetBannerParams params = new GetBannerParams("/s/system/getbanner");
        mGetBannerListUseCase = new GetBannerListUseCase(params);
        mGetBannerListUseCase.execute(new NetRequestCallback<ArrEntity<Banner>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {

            }

            @Override
            public void onSuccess(ArrEntity<Banner> bannerArrEntity) {
                List<Banner> bannerList = bannerArrEntity.getData();
                // A null list leaves the banner view untouched, as does a failed request.
                if (bannerList != null) {
                    mView.setBannerAds(bannerList);
                }
            }
        });
    }

    @Override
    public void clickInformation() {
        // A user id of 0 means nobody is signed in, so the flag makes receiveEvent open the
        // message screen after authentication.
        int userId = AppSetting.getInstance().getInt("userId");
        if (userId == 0) {
            mSkipMessage = true;
            ActivitySkipHelper.toIdentificationActivity(mContext);
        } else {
            ActivitySkipHelper.toMessageActivity(mContext);
        }
    }

    @Override
    public void clickLocation() {
        ActivitySkipHelper.toCityListActivity(mContext);
    }

    @Override
    public void clickBanner(Banner banner) {
        String url = banner.getUrl();
        // Banners without a URL do nothing when tapped.
        if (!TextUtils.isEmpty(url)) {
            ActivitySkipHelper.toWebActivity(mContext, banner.getTitle(), banner.getUrl());
        }
    }

    @Override
    public void clickEasyMaintenance() {
        ActivitySkipHelper.toMaintenanceHomeActivity(mContext);
    }

    @Override
    public void clickGasFillingCard() {
        ActivitySkipHelper.toOilCardMainActivity(mContext);
    }

    @Override
    public void clickCarSalon() {
        ActivitySkipHelper.toCosmeticServiceActivity(mContext);
    }

    @Override
    public void clickStoreService() {
        ActivitySkipHelper.toNearbyStoreActivity(mContext);
    }

    @Override
    public void clickPersonalCenter() {
        int id = AppSetting.getInstance().getInt("userId", 0);
        if (id == 0) {
            // Same deferral as clickInformation, targeting the personal center.
            mSkipPersonalCenter = true;
            ActivitySkipHelper.toIdentificationActivity(mContext);
        } else {
            ActivitySkipHelper.toPersonalCenterActivity(mContext);
        }
    }

    @Override
    public void clickEnsureToUpdate() {
        // Nothing happens until a version check has succeeded; updateType is captured as final
        // because the download callbacks run later and need it to decide whether to close the
        // screen.
        if (mVersionUpdateInfo != null) {
            String url = mVersionUpdateInfo.getUrl();
            final int updateType = mVersionUpdateInfo.getUpdate_type();
            // The cache directory is passed as a directory, so the downloader chooses the file
            // name; the listener drives the progress dialog from pending through to completed or
            // error.
            FileDownloader.getImpl().create(url)
                    .setPath(MaintainApp.getInstance().getFileCacheDir(), true)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            mView.showAppUpdateProgressDialog();
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            //进度对话框
                            int progress = (int) (((float) soFarBytes / (float) totalBytes) * 100);
                            // The ratio is taken in float before truncating, so 512 of 2048 bytes
                            // gives 0.25 * 100 = 25.
                            mView.setAppUpdateProgress(progress);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // The file is installed only when its package name and signatures
                            // match the running app; otherwise it is handled like a failed
                            // download.
                            if (!hasSameSigner(task.getTargetFilePath())) {
                                mView.showTips("下载失败", 2);
                                dismissAppUpdateDialog(updateType);
                                return;
                            }
                            // An ACTION_VIEW intent with the package-archive MIME type hands the
                            // file to the system installer.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setDataAndType(Uri.fromFile(new File(task.getTargetFilePath())),
                                    "application/vnd.android.package-archive");
                            mContext.startActivity(intent);
                            dismissAppUpdateDialog(updateType);
                        }

                        // Pause and warn callbacks are left empty, so the progress dialog stays as
                        // it is.
                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            mView.showTips("下载失败", 2);
                            dismissAppUpdateDialog(updateType);
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        }
    }

    /**
     * Reads the archive's signatures with GET_SIGNATURES and compares them element by element with
     * the installed package's through Arrays.equals. No archive info, a different package name, an
     * empty signature array or a failed lookup all return false.
     */
    private boolean hasSameSigner(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !mContext.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * For update type 2 a finish event is sent and the main screen closes; any other type only
     * dismisses the progress dialog.
     */
    private void dismissAppUpdateDialog(int updateType) {
        if (updateType == 2) {
            sendFinishActivityEvent();
            mView.finish();
        } else {
            mView.dismissAppUpdateProgressDialog();
        }
    }

    @Override
    public void changeToLocatingCity() {
        // Has no effect until a location fix has produced a city name.
        if (!TextUtils.isEmpty(mLocatingCityName)) {
            setCity(mLocatingCityName);
        }
    }

    @Override
    public void clickHandleIllegal() {
        int id = AppSetting.getInstance().getInt("userId", 0);
        if (id == 0) {
            // Same deferral as clickInformation, targeting the violation query screen.
            mSkipHandleIllegal = true;
            ActivitySkipHelper.toIdentificationActivity(mContext);
        } else {
            ActivitySkipHelper.toViolationOfQueryActivity(mContext);
        }
    }

    @Override
    public void receiveEvent(Object event) {
        // The base handling runs first, then each event type is handled in its own branch.
        super.receiveEvent(event);
        if (event instanceof ELocatingFinish) {
            if (mIsFirstLocating) {
                mIsFirstLocating = false;
                ELocatingFinish eLocatingFinish = (ELocatingFinish) event;
                BDLocation bDLocation = eLocatingFinish.getbDLocation();
                if (bDLocation != null) {
                    mLocatingCityName = bDLocation.getCity();
                    if (!TextUtils.isEmpty(mLocatingCityName)) {
                        // A located name containing the stored city name is applied without
                        // asking; otherwise the 市 character is removed and the user is prompted,
                        // and changeToLocatingCity applies the kept name.
                        if (mLocatingCityName.contains(mInitCityName)) {
                            setCity(mLocatingCityName);
                        } else {
                            if (mLocatingCityName.contains("市")) {
                                mLocatingCityName = mLocatingCityName.replace("市", "");
                            }
                            mView.showChangeCityDialog("是否要切换到当前城市：" + mLocatingCityName);
                        }
                    }
                }
            }
        } else if (event instanceof EChangeSelectedCity) {
            // Rereads the saved city id with the same 289 default and applies its name; setCity
            // then saves the id again from the normalized name.
            int cityId = AppSetting.getInstance().getInt("currentCityId", 289);
            String cityName = CityHelper.getCityName(cityId);
            if (!TextUtils.isEmpty(cityName)) {
                setCity(cityName);
            }
        } else if (event instanceof EUserAuthFinish) {
            // Only one deferred screen opens per authentication, checked in the order personal
            // center, message, violation query, and that flag is cleared.
            if (mSkipPersonalCenter) {
                mSkipPersonalCenter = false;
                ActivitySkipHelper.toPersonalCenterActivity(mContext);
            } else if (mSkipMessage) {
                mSkipMessage = false;
                ActivitySkipHelper.toMessageActivity(mContext);
            } else if (mSkipHandleIllegal) {
                mSkipHandleIllegal = false;
                ActivitySkipHelper.toViolationOfQueryActivity(mContext);
            }
        } else if (event instanceof EIdentificationClose) {
            // Closing identification drops any pending deferred navigation.
            mSkipMessage = false;
            mSkipHandleIllegal = false;
            mSkipPersonalCenter = false;
        }
    }

    /**
     * Normalizes the name through CityHelper; a name that maps to nothing changes neither the
     * screen nor the saved currentCityId. Clearing mIsFirstLocating here keeps a later first fix
     * from overriding this choice.
     */
    private void setCity(String cityName) {
        mIsFirstLocating = false;
        cityName = CityHelper.getCityName(cityName);
        if (!TextUtils.isEmpty(cityName)) {
            mView.setCityName(cityName);
            AppSetting.getInstance().save("currentCityId", CityHelper.getCityId(cityName));
        }
    }

    @Override
    public void onResume() {
        // Refreshing on every resume keeps the unread badge current after returning from other
        // screens.
        super.onResume();
        executeGetUnReadMessageCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover use cases that were never created, for example when the screen is
        // destroyed before loadData or onResume has run.
        if (mGetBannerListUseCase != null) {
            mGetBannerListUseCase.unSubscriber();
        }
        if (mCheckAppVersionUseCase != null) {
            mCheckAppVersionUseCase.unSubscriber();
        }
        if (mGetUnReadMessageCountUseCase != null) {
            mGetUnReadMessageCountUseCase.unSubscriber();
        }
    }
}
