/*
 * Application entry point that extends the older application class and adds shared services for
 * the newer screens. onCreate publishes the static instance, runs the parent's setup, and builds
 * the file and picture cache directories. It then registers activity-stack tracking, sets up the
 * file downloader and JPush, and subscribes to the login-expired event on RxBus. The getters read
 * state that onCreate has already set up. getInstance() returns null and the cache paths are null
 * until onCreate has run.
 */
package com.norvinix.carmaster;

import android.app.Activity;

import com.liulishuo.filedownloader.FileDownloader;
import com.norvinix.carmaster.app.CarMasterApplication;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.rxbus.base.RxBus;
import com.norvinix.carmaster.rxbus.event.ELoginInfoErr;
import com.norvinix.carmaster.ui.activity.user.IdentificationActivity;
import com.norvinix.carmaster.ui.view.base.IBaseView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.ActivityStackUtils;
import com.norvinix.carmaster.utils.AppUtil;
import com.norvinix.carmaster.utils.UserAuthUtil;

import java.io.File;

import cn.jpush.android.api.JPushInterface;
import rx.functions.Action1;

/**
 * 应用Application
 * 继承旧版的CarMasterApplication（旧版的初始化照常执行，含百度地图SDK的初始化），
 * 并提供新版使用的缓存目录、RxBus、服务器地址、版本号等
 */
public class MaintainApp extends CarMasterApplication {

    /**
     * Set at the start of onCreate and never cleared, so it holds the single running application
     * object.
     */
    private static MaintainApp mInstance;

    /**
     * Absolute path ending in a separator, so callers can append a file name directly.
     */
    private String mFileCacheDir;

    private String mPicCacheDir;

    public static MaintainApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        // Published before super.onCreate() so that getInstance() already works for anything the
        // parent's initialization calls.
        mInstance = this;
        super.onCreate();

        // Runs before any later step that might ask for the cache paths.
        initCacheDir();
        // 记录Activity栈
        ActivityStackUtils.register(this);
        // 下载组件（版本更新下载APK）
        FileDownloader.setup(this);
        // 极光推送
        JPushInterface.init(this);
        // 登录信息失效
        subscribeLoginInfoErr();
    }

    /**
     * 创建缓存目录
     */
    private void initCacheDir() {
        // File cache sits under the app-private internal cache directory, which always exists.
        File fileCacheDir = new File(getCacheDir(), "file");
        if (!fileCacheDir.exists()) {
            fileCacheDir.mkdirs();
        }
        // For example, if the internal cache is /data/.../cache, this stores /data/.../cache/file/
        // with the trailing separator.
        mFileCacheDir = fileCacheDir.getAbsolutePath() + File.separator;

        // 拍照的输出文件要能被相机应用写入，优先使用外部缓存目录
        File picRootDir = getExternalCacheDir();
        // getExternalCacheDir() returns null when shared storage is unavailable, so the picture
        // directory falls back to the internal cache.
        if (picRootDir == null) {
            picRootDir = getCacheDir();
        }
        File picCacheDir = new File(picRootDir, "pic");
        if (!picCacheDir.exists()) {
            picCacheDir.mkdirs();
        }
        mPicCacheDir = picCacheDir.getAbsolutePath() + File.separator;
    }

    /**
     * 接口返回登录信息失效（err_code 10504/10505/10508）：清除登录信息，关闭进度框并弹出登录页
     */
    private void subscribeLoginInfoErr() {
        // The callback gets every normal event on the bus and acts only on ELoginInfoErr.
        getRxBus().subscribeNormalEvent(this, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ELoginInfoErr) {
                    // Read before clearLoginInfo so the flag reflects whether a user was signed in
                    // before the clearing.
                    boolean isLogin = AppSetting.getInstance().getInt("userId") != 0;
                    UserAuthUtil.clearLoginInfo(MaintainApp.this);
                    // Can be null when no activity is on the stack, which the check below handles.
                    Activity topActivity = ActivityStackUtils.getTopActivity();
                    if (topActivity instanceof IBaseView) {
                        ((IBaseView) topActivity).dismissProgressDialog();
                    }
                    // 同时失败的多个请求只弹出一次登录页
                    if (isLogin && topActivity != null && !(topActivity instanceof IdentificationActivity)) {
                        // Skipped if the identification page is already on top, so repeated errors
                        // do not stack copies of it.
                        ActivitySkipHelper.toIdentificationActivity(topActivity);
                    }
                }
            }
        });
    }

    /**
     * Returns the process-wide RxBus singleton on every call and keeps no field of its own.
     */
    public RxBus getRxBus() {
        return RxBus.getInstance();
    }

    /**
     * 文件缓存目录，以"/"结尾
     */
    public String getFileCacheDir() {
        return mFileCacheDir;
    }

    /**
     * 图片缓存目录，以"/"结尾
     */
    public String getPicCacheDir() {
        return mPicCacheDir;
    }

    /**
     * 服务器地址（末尾不带"/"）
     */
    public String getBaseUrl() {
        // Read from a string resource, so each build variant can supply its own server.
        return getString(R.string.server_base_url);
    }

    /**
     * 当前版本名称
     */
    public String getAppVersion() {
        // Reads versionName from the package info on each call.
        return AppUtil.getPackageInfo(this).versionName;
    }
}
