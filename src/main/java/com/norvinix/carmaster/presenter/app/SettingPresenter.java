/*
 * Drives the settings screen: loading shows the new-version marker from a saved flag and a version
 * label tagged with the server environment. A version-update tap queries the server, compares the
 * returned version name with the installed one, shows an update dialog and saves the flag.
 * Confirming downloads the package into the app file cache and opens the installer. The update
 * info kept by a successful check is what confirming needs, so a check must succeed first. Logout,
 * about-us and share open other screens or the share panel, and onDestroy unsubscribes a pending
 * version request.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.app.CheckAppVersionUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.AppUpdateParams;
import com.norvinix.carmaster.model.entity.AppVersionUpdateInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.app.ISettingView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.AppUtil;
import com.norvinix.carmaster.utils.UserAuthUtil;

import java.io.File;

public class SettingPresenter extends BaseActivityPresenter<ISettingView> implements ISettingPresenter {

    /**
     * Kept so onDestroy can unsubscribe a request still in flight; each update check replaces it
     * with a new use case.
     */
    private CheckAppVersionUseCase mCheckAppVersionUseCase;
    /**
     * Set only when a check succeeds; clickEnsureToUpdate does nothing while this is null.
     */
    private AppVersionUpdateInfo mVersionUpdateInfo;

    public SettingPresenter(Context context, ISettingView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        initAppUpdateInfo();
    }

    private void initAppUpdateInfo() {
        // The flag is written by showAppUpdateInfo, so on load the marker reflects the last
        // completed check, not a fresh query.
        boolean hasUpdate = AppSetting.getInstance().getBoolean("app_has_new_version");
        if (hasUpdate) {
            mView.setNewVersionTipsVisible(true);
        } else {
            mView.setNewVersionTipsVisible(false);
        }

        String appVersion = AppUtil.getPackageInfo(mContext).versionName;
        String requestUrl = MaintainApp.getInstance().getBaseUrl();
        // "test" is checked before "pre", so a base URL containing both gets the test label; with
        // versionName "2.1" on a test host the view shows the test prefix followed by "2.1".
        if (requestUrl.contains("test")) {
            appVersion = "测试环境版本--->" + appVersion;
        } else if (requestUrl.contains("pre")) {
            appVersion = "预上线环境版本--->" + appVersion;
        }

        mView.setVersion(appVersion);
    }

    /**
     * Both callbacks below dismiss this dialog before reporting their result.
     */
    private void executeAppCheckUpdate() {
        mView.showProgressDialog();

        AppUpdateParams requestParams = new AppUpdateParams("/s/system/version");
        mCheckAppVersionUseCase = new CheckAppVersionUseCase(requestParams);
        mCheckAppVersionUseCase.execute(new NetRequestCallback<ObjEntity<AppVersionUpdateInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // A 404 result code uses toast type 1; every other failure uses type 2.
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity<AppVersionUpdateInfo> appVersionUpdateInfoObjEntity) {
                mView.dismissProgressDialog();
                showAppUpdateInfo(appVersionUpdateInfoObjEntity.getData());
            }
        });
    }

    private void showAppUpdateInfo(AppVersionUpdateInfo versionUpdateInfo) {
        mVersionUpdateInfo = versionUpdateInfo;
        String currentVersion = AppUtil.getPackageInfo(mContext).versionName;
        String versionName = versionUpdateInfo.getNew_version();
        // Any textual difference counts as an update, including a server version older than the
        // installed one; "2.1" against "2.1.0" also differs.
        if (!TextUtils.equals(currentVersion, versionName)) {
            int updateType = versionUpdateInfo.getUpdate_type();
            // Type 1 passes true to the dialog and type 2 passes false; any other type shows
            // nothing and leaves the saved flag unchanged.
            switch (updateType) {
                case 1:
                    mView.showUpdateDialog(versionUpdateInfo.getVersion_desc(), true);
                    mView.setNewVersionTipsVisible(true);
                    AppSetting.getInstance().save("app_has_new_version", true);
                    break;
                case 2:
                    mView.setNewVersionTipsVisible(true);
                    mView.showUpdateDialog(versionUpdateInfo.getVersion_desc(), false);
                    AppSetting.getInstance().save("app_has_new_version", true);
                    break;
            }
        } else {
            // Equal versions hide the marker and clear the saved flag, so the next load shows no
            // marker either.
            mView.showTips("已经是最新版本", 3);
            mView.setNewVersionTipsVisible(false);
            AppSetting.getInstance().save("app_has_new_version", false);
        }
    }

    @Override
    public void clickAppVersionUpdate() {
        executeAppCheckUpdate();
    }

    @Override
    public void clickEnsureToUpdate() {
        if (mVersionUpdateInfo != null) {
            String url = mVersionUpdateInfo.getUrl();
            // Captured as final so the download callbacks can pass it to dismissAppUpdateDialog
            // after this method returns.
            final int updateType = mVersionUpdateInfo.getUpdate_type();
            FileDownloader.getImpl().create(url)
                    .setPath(MaintainApp.getInstance().getFileCacheDir(), true)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                            mView.showAppUpdateProgressDialog();
                        }

                        @Override
                        protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                            // Float division keeps fractions: 512 of 2048 bytes gives 0.25 * 100 =
                            // 25, where integer division would give 0 until the last byte.
                            int progress = (int) (((float) soFarBytes / (float) totalBytes) * 100);
                            mView.setAppUpdateProgress(progress);
                        }

                        @Override
                        protected void completed(BaseDownloadTask baseDownloadTask) {
                            // A view intent with the package-archive MIME type hands the
                            // downloaded file to the system installer.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setDataAndType(Uri.fromFile(new File
                                            (baseDownloadTask.getTargetFilePath())),
                                    "application/vnd.android.package-archive");
                            mContext.startActivity(intent);

                            dismissAppUpdateDialog(updateType);

                        }

                        @Override
                        protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                            mView.showTips("下载失败", 2);
                            dismissAppUpdateDialog(updateType);
                        }

                        @Override
                        protected void warn(BaseDownloadTask baseDownloadTask) {
                        }
                    })
                    .start();
        }
    }

    /**
     * Type 2 sends the finish event and closes this screen, so through receiveEvent every other
     * subscribed activity presenter of a different class finishes too; any other type only closes
     * the progress dialog.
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
    public void clickLogout() {
        // Stored login info is cleared before this screen closes and the main screen opens.
        UserAuthUtil.clearLoginInfo(mContext);
        mView.finish();
        ActivitySkipHelper.toMainActivity(mContext);
    }

    @Override
    public void clickAboutUs() {
        ActivitySkipHelper.toWebActivity(mContext, "关于我们", "http://m.carshop.example/mobile/company?isapp=1");
    }

    @Override
    public void clickShare() {
        popShareView();
    }

    private void popShareView() {
        showShare(true);
    }

    /**
     * popShareView passes true, so setSilent gets false and the share panel lets the user edit the
     * content; title, links and text are fixed strings.
     */
    private void showShare(boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();

        oks.disableSSOWhenAuthorize();

        oks.setTitle("车友邦养车");
        oks.setImageUrl("http://api.carshop.example/images/mobile/logo.120.png");

        oks.setTitleUrl("http://m.carshop.example/mobile/download.html");
        oks.setUrl("http://m.carshop.example/mobile/download.html");
        oks.setSiteUrl("http://m.carshop.example/mobile/download.html");
        oks.setText("车友邦一键养车，轻松养车不坑人。");
        oks.setSite("车友邦养车");

        oks.setVenueName("车友邦养车");

        oks.setVenueDescription("车友邦养车不坑人");
        oks.setShareFromQQAuthSupport(false);
        oks.show(mContext);
    }

    @Override
    public void onDestroy() {
        // Still null if no update check was ever started on this screen.
        if (mCheckAppVersionUseCase != null) {
            mCheckAppVersionUseCase.unSubscriber();
        }
        super.onDestroy();
    }

}
