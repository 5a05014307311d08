/*
 * Settings screen offering share, password change, about, update check and logout. The update
 * check requests a descriptor through FinalHttp and hands the reply to UpdateCheckCallback.
 * buildUpdateInfo, showUpdateDialog, startUpdateService and postMessage are visible outside the
 * class, and postMessage routes messages through the SettingHandler held in handler. Logout resets
 * session fields and removes stored login entries before opening the login screen.
 */
package com.norvinix.carmaster.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.fragment.tab.TabFragment;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.LoginNavigator;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.carmaster.net.UpdateAPKService;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.util.AppInfo;
import com.norvinix.cmcore.util.LoadingDialog;
import com.norvinix.common.util.log.Logger;

/**
 * @Description:设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SettingActivity.class.getSimpleName();
    private TextView versionText;
    /**
     * Title and ';'-separated body text that buildUpdateInfo joins; both must be set before it
     * runs.
     */
    String updateTitle;
    String updateContent;
    /**
     * Created in onCreate; checkUpdate shows it only when it exists and is not already visible.
     */
    LoadingDialog progressDialog;

    private Handler handler = new SettingHandler(this);


    /**
     * 更新版本;
     */
    private void checkUpdate() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // 默认升级地址
        String updateUrl = getString(R.string.server_base_url) + "/download/apk/android/carcare_app.apk.ini";
        // The reply is handled by UpdateCheckCallback, not by this method.
        net.tsz.afinal.FinalHttp client = new net.tsz.afinal.FinalHttp();
        client.get(updateUrl, new UpdateCheckCallback(this));
    }


    public void showUpdateDialog(String info, final String downloadUrl) {

        RelativeLayout viewDialog = (RelativeLayout) LayoutInflater.from(SettingActivity.this)
                .inflate(R.layout.dialog_version_new,
                        null);
        //跳过更新
        Button btnIgnore = (Button) viewDialog.findViewById(R.id.btn_ignore);
        //更新
        Button btnUpdate = (Button) viewDialog.findViewById(R.id.btn_update);
        //更新信息
        TextView version = (TextView) viewDialog.findViewById(R.id.updatemsg);
        version.setText(info);
        // 设置显示风格
        final Dialog dialog = new Dialog(SettingActivity.this, R.style.loading_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(viewDialog, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // This later call overrides the setCancelable(false) above, so the dialog ends up
        // cancelable.
        dialog.setCancelable(true);
        // Both listeners receive the dialog, and the update listener also receives downloadUrl.
        btnIgnore.setOnClickListener(new IgnoreUpdateListener(this, dialog));
        btnUpdate.setOnClickListener(new StartUpdateListener(this, dialog, downloadUrl));

        dialog.show();

    }


    /**
     * 更新版本信息
     */
    public void startUpdateService(boolean isForce, String downloadUrl) {
        Logger.d(TAG, "setting here");
        // The download URL reaches UpdateAPKService under the "downurl" extra.
        Intent intent = new Intent(this, UpdateAPKService.class);
        Bundle bundle = new Bundle();
        bundle.putString("downurl", downloadUrl);
        intent.putExtras(bundle);
        startService(intent);
    }


    public String buildUpdateInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append(updateTitle);
        sb.append("\n");
        // Example: title "T" with content "a;b" gives "T\na\nb\n". String.split drops trailing
        // empty pieces, so "a;b;" gives the same result; updateContent must not be null.
        String[] info = updateContent.split(";");
        for (String s : info) {
            sb.append(s);
            sb.append("\n");
        }
        return sb.toString();
    }


    void postMessage(int what, Object obj) {
        // SettingHandler receives what and obj exactly as passed in.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }


    /**
     * @Description:退出当前用户
     * @return: void
     */
    private void logout() {
        //清空账户信息
        ToastUtil.show(this, R.string.already_logout);
        // Session fields are reset to fixed default values, and the stored cell, password and
        // hadLogin entries are removed.
        UserSession.getInstance().defaultCarModel = "设置默认车型";
        UserSession.getInstance().isLogin = false;
        UserSession.getInstance().mileage = "60000";
        UserSession.getInstance().userId = 0;
        PrefsStore.getInstance(this).remove("cell");
        PrefsStore.getInstance(this).remove("password");
        PrefsStore.getInstance(this).remove("hadLogin");
        // 重置第四个标签页对应的页面
        MainActivity.fragmentClasses[3] = TabFragment.class;
        LoginNavigator.openLogin(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ActivityStack.getInstance().push(this);
        initViews();
        progressDialog = new LoadingDialog(this);
    }


    private void initViews() {
        versionText = (TextView) findViewById(R.id.tv_app_version);
        versionText.setText(AppInfo.getVersionName(this));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        LinearLayout llVersionUpdate = (LinearLayout) findViewById(R.id.update_version);
        ((LinearLayout) findViewById(R.id.ll_find_pwd)).setOnClickListener(
                this);
        llVersionUpdate.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.about_us)).setOnClickListener(this);
        ((TextView) findViewById(R.id.logout)).setOnClickListener(this);
        // 布局与新版设置页共用，本页的标题栏和修改密码一栏默认是隐藏的
        ((View) findViewById(R.id.back).getParent()).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_find_pwd).setVisibility(View.VISIBLE);
    }


    private void shareApp() {
        // Sends plain text with a subject and body through a system chooser, so any app that
        // handles ACTION_SEND can receive it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "星途");
        intent.putExtra(Intent.EXTRA_TEXT, "星途养车云管家 "
                + "www.carcare.example/mobile");
        startActivity(Intent.createChooser(intent, "请选择分享的应用"));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_share:
                shareApp();
                break;
            case R.id.ll_find_pwd:
                // Password change goes through the login screen, with "setting" passed as its
                // argument.
                LoginNavigator.openLogin(SettingActivity.this, "setting");
                break;
            case R.id.update_version:
                checkUpdate();
                break;
            case R.id.about_us:
                LoginNavigator.openAboutUs(this);
                break;
            case R.id.logout:
                logout();
                break;
        }
    }


}
