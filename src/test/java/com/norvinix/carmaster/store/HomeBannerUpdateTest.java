/*
 * Drives the app from the splash screen to home against the stub server that Screens.freshApp
 * prepares, then checks two paths: a tap on the first banner page opens the web screen with that
 * banner's title and URL, and a newer version published on the server brings up a dialog whose 升级
 * button downloads the package, starts the installer and finishes home. The home helper supplies
 * the home screen to both tests. The update state lives on the shared server returned by
 * Screens.server(), and the @After method withdraws it so it does not carry into the next test.
 */
package com.norvinix.carmaster.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.activities.BannerActivity;
import com.norvinix.carmaster.ui.activity.app.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页: a banner opens its page in the web screen; a newer version on the server offers 升级, which
 * downloads the package and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerUpdateTest {

    /**
     * JUnit runs this after each test, failed ones included, so the newer version and the started
     * download service are withdrawn before the next test starts.
     */
    @After
    public void noUpdate() {
        Screens.server().clearNewerVersion();
        Screens.endDownloadService();
    }

    @Test
    public void bannerOpensItsPage() {
        Screens.freshApp();
        final Activity main = home();
        // The banner layout's first child is taken as the ViewPager; it gets pages only once the
        // banner request answers, hence the wait below.
        final ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.blActivity)).getChildAt(0);
        // The assertion fails if no page appears within 3000 ms of run time.
        assertTrue(Screens.runUntil(main, 3000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() > 0;
            }
        }));
        // Clicks the first page; the stub server's first banner has the title and URL checked
        // next.
        pager.getChildAt(0).performClick();
        Activity web = Screens.next(main);
        assertTrue(web instanceof BannerActivity);
        assertEquals("保养季特惠", Screens.texts(web).get(0));
        assertEquals("http://127.0.0.1:18080/pages/banner/1.html",
                shadowOf((WebView) web.findViewById(R.id.wv_banner)).getLastLoadedUrl());
    }

    @Test
    public void forcedUpdateDownloadsInstallsAndCloses() throws Exception {
        // Publishes version 9.9 with the release note 修复若干问题; the dialog it leads to must offer no
        // 取消 button.
        Screens.freshApp().setNewerVersion("9.9", 2, "修复若干问题");
        final FragmentActivity main = (FragmentActivity) home();
        // The check dialog appears as a fragment tagged "update" once the version request has
        // answered.
        assertTrue(Screens.runUntil(main, 3000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentByTag("update") != null;
            }
        }));
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update")).getDialog()
                .getWindow().getDecorView();
        // forced: no 取消
        assertEquals("[提示, 修复若干问题, 升级]", Screens.texts(dialog).toString());

        // the system runs the downloader's service when the app binds it, and its package parser
        // reads the downloaded file as this app signed with the installed app's key
        Screens.runDownloadService();
        // The installed package and the archive get the same one-entry signature array, so the
        // downloaded file reads as this app signed with the installed app's key.
        Application app = RuntimeEnvironment.getApplication();
        Signature[] key = {new Signature("30820122300d06092a")};
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = key;
        // The path the downloader writes to, built from the app's file cache directory and
        // carmaster.apk; the same path is registered with the package manager here and read back
        // at the end.
        String apk = FileDownloadUtils.generateFilePath(MaintainApp.getInstance().getFileCacheDir(), "carmaster.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionName = "9.9";
        archive.signatures = key;
        pm.setPackageArchiveInfo(apk, archive);

        // The 升级 button starts the download; the test then waits up to 5000 ms for home to finish.
        dialog.findViewById(R.id.tvEnsure).performClick();
        assertTrue(Screens.runUntil(main, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        }));
        // The installer intent was started from home before it finished; its data must point at
        // the downloaded file, and that file's bytes must equal the package the server served.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(apk).getPath(), install.getData().getPath());
        assertTrue(Arrays.equals(Screens.server().packageBytes(), Files.readAllBytes(new File(apk).toPath())));
    }

    /**
     * Runs the splash screen 2600 ms so it hands over to home, then runs home 300 ms so its first
     * requests can answer.
     */
    private static Activity home() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.run(splash, 2600);
        Activity main = Screens.next(splash);
        Screens.run(main, 300);
        return main;
    }
}
