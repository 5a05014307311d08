/*
 * Settings screen that forwards each tap to SettingPresenter and lets the presenter drive the view
 * through ISettingView. Through that interface the presenter shows the version text, the
 * new-version tip, an upgrade confirmation dialog and a download progress dialog. The progress
 * dialog is created on first need and reused, and both show and dismiss check its state first, so
 * repeated calls don't stack or fail on it.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.app.SettingPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.app.ISettingView;
import com.norvinix.carmaster.ui.widget.AlertDialogFragment;
import com.norvinix.carmaster.ui.widget.AppUpdateProgressDialog;

public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingView {
    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.tvNewVersion)
    TextView tvNewVersion;

    private AppUpdateProgressDialog mAppUpdateProgressDialog;

    @Override
    protected void initPresenter() {
        mPresenter = new SettingPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("\u8bbe\u7f6e", "", true);
    }

    @OnClick(R.id.llVersionUpdate)
    void onVersionUpdateClick() {
        mPresenter.clickAppVersionUpdate();
    }

    @OnClick(R.id.tvLogout)
    void onLogoutClick() {
        mPresenter.clickLogout();
    }

    @OnClick(R.id.tvAboutUs)
    void onAboutUsClick() {
        mPresenter.clickAboutUs();
    }

    @OnClick(R.id.tvShare)
    void onShareClick() {
        mPresenter.clickShare();
    }

    @Override
    public void setVersion(String version) {
        tvVersion.setText(version);
    }

    @Override
    public void setNewVersionTipsVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the tip's space, so the row doesn't shift when it
        // appears.
        tvNewVersion.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showUpdateDialog(String updateInfo, boolean isNegativeButtonVisible) {
        // Only the positive button gets a handler, and it asks the presenter to start the update;
        // whether a negative button appears is up to the caller's flag.
        AlertDialogFragment.getInstance(updateInfo, "\u5347\u7ea7", isNegativeButtonVisible)
                .setOnSimpleDialogClickListener(new AlertDialogFragment.OnSimpleDialogClickListener() {
                    @Override
                    public void onPositiveButtonClickListener() {
                        mPresenter.clickEnsureToUpdate();
                    }
                })
                .show(getSupportFragmentManager(), "update");
    }

    @Override
    public void showAppUpdateProgressDialog() {
        // Lazy creation reuses one dialog across calls, and the isShowing check prevents a second
        // show on a dialog that is already visible.
        if (mAppUpdateProgressDialog == null) {
            mAppUpdateProgressDialog = new AppUpdateProgressDialog(mContext);
        }
        if (!mAppUpdateProgressDialog.isShowing()) {
            mAppUpdateProgressDialog.show();
        }
    }

    @Override
    public void dismissAppUpdateProgressDialog() {
        if (mAppUpdateProgressDialog != null && mAppUpdateProgressDialog.isShowing()) {
            mAppUpdateProgressDialog.dismiss();
        }
    }

    @Override
    public void setAppUpdateProgress(int progress) {
        // A progress update that arrives before any show call creates and shows the dialog first,
        // so setProgress always has an instance.
        if (mAppUpdateProgressDialog == null) {
            showAppUpdateProgressDialog();
        }
        mAppUpdateProgressDialog.setProgress(progress);
    }
}
