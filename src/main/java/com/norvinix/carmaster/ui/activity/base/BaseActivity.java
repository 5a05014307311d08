/*
 * Builds every page in one order: inflate the base frame and the subclass layout, bind views, set
 * up status view and toolbar, create the presenter, run initialize, then call presenter.onCreate.
 * Each Activity lifecycle callback and the back key are forwarded to mPresenter, so a subclass
 * must assign it in initPresenter. The IBaseView methods are implemented by switching the
 * multiStatusView state and showing a ProgressDialog that is created once and reused.
 */
package com.norvinix.carmaster.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.base.IBaseView;
import com.norvinix.carmaster.ui.widget.MultiStatusView;
import com.norvinix.carmaster.ui.widget.NorvinixMultiStatusView;
import com.norvinix.carmaster.ui.widget.ProgressDialog;
import com.norvinix.carmaster.ui.widget.UToast;

/**
 * Activity 基类
 * <p>
 * 页面布局放在 activity_base 的 flBaseContent 里，上面是标题栏（调用 setToolbarTitle 后才显示），
 * 内容之上盖一层状态视图（加载中/失败/空数据），初始为内容状态。
 */
public abstract class BaseActivity<P extends BaseActivityPresenter> extends AppCompatActivity implements IBaseView {

    /**
     * Marked nullable for binding, but setToolbarTitle and initStatusView dereference these, so
     * layouts using those calls must contain the ids.
     */
    @Nullable
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Nullable
    @Bind(R.id.ivToolbarBack)
    ImageView ivToolbarBack;
    @Nullable
    @Bind(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @Nullable
    @Bind(R.id.tvToolbarRight)
    TextView tvToolbarRight;
    @Nullable
    @Bind(R.id.multiStatusView)
    NorvinixMultiStatusView multiStatusView;

    /**
     * Assigned by the subclass in initPresenter; every lifecycle method dereferences it, so
     * leaving it null crashes at presenter.onCreate.
     */
    protected P mPresenter;
    protected Context mContext;

    /**
     * Created on first showProgressDialog and then reused until the activity is destroyed.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FrameLayout flBaseContent = (FrameLayout) findViewById(R.id.flBaseContent);
        // With attachToRoot true, the subclass layout becomes a child of flBaseContent, beneath
        // the status view that covers it.
        getLayoutInflater().inflate(getLayoutResId(), flBaseContent, true);

        // Binding comes after both inflations so fields declared in subclasses find views from the
        // subclass layout.
        ButterKnife.bind(this);
        mContext = this;

        // The retry listener reads mPresenter only when clicked, so registering it before
        // initPresenter is fine.
        initStatusView();
        initToolbar();
        // 先绑定视图再创建 Presenter，Presenter 的构造方法里可能已经在操作视图
        initPresenter();
        // initialize runs after initPresenter, so subclass setup such as list adapters can use
        // mPresenter.
        initialize();
        // The presenter's onCreate runs last, when views, toolbar and subclass setup are all
        // ready.
        mPresenter.onCreate(savedInstanceState);
    }

    /**
     * 初始化 Presenter
     */
    protected abstract void initPresenter();

    /**
     * 页面布局
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化视图
     */
    protected abstract void initialize();

    /**
     * 初始化标题栏，需要时在这里调用 setToolbarTitle
     */
    protected void initToolbar() {
    }

    private void initStatusView() {
        // Pages start showing their content; loading or error states appear only when a presenter
        // asks for them.
        multiStatusView.setViewStatus(MultiStatusView.ViewStatus.STATUS_SUCCESS);
        multiStatusView.setOnRetryListener(new NorvinixMultiStatusView.OnRetryListener() {
            @Override
            public void retryListener() {
                mPresenter.onRetryClickListener();
            }
        });
    }

    @Override
    public void setToolbarTitle(String title, String rightText, boolean showBack) {
        // The toolbar stays hidden until this is called, so pages that never call it have no title
        // bar.
        toolbar.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(title);
        ivToolbarBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so either hides the right text view.
        if (TextUtils.isEmpty(rightText)) {
            tvToolbarRight.setVisibility(View.GONE);
        } else {
            tvToolbarRight.setText(rightText);
            tvToolbarRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题栏右侧文字的点击事件
     */
    protected void onNavigationRightTextClick() {
    }

    /**
     * Routes through onBackPressed, so the toolbar back icon and the hardware back key reach the
     * same presenter handler.
     */
    void onToolbarBackClick() {
        onBackPressed();
    }

    void onToolbarRightClick() {
        onNavigationRightTextClick();
    }

    @Override
    public void showTips(String msg, int type) {
        UToast.showToast(this, msg, type);
    }

    @Override
    public void showProgressDialog() {
        // Created lazily with this activity as the window context.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // The isShowing check makes repeated calls show a single dialog instead of stacking them.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Safe to call before any dialog was created; it does nothing then.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showContentView() {
        multiStatusView.setViewStatus(MultiStatusView.ViewStatus.STATUS_SUCCESS);
    }

    @Override
    public void showEmptyView() {
        multiStatusView.setViewStatus(MultiStatusView.ViewStatus.STATUS_EMPTY);
    }

    @Override
    public void showEmptyView(String tips) {
        // The text is set before the state switch, so the empty view appears already showing the
        // new tips.
        multiStatusView.setEmptyViewText(tips);
        multiStatusView.setViewStatus(MultiStatusView.ViewStatus.STATUS_EMPTY);
    }

    @Override
    public void showErrView() {
        multiStatusView.setViewStatus(MultiStatusView.ViewStatus.STATUS_ERR);
    }

    @Override
    public void showLoadingView() {
        multiStatusView.setViewStatus(MultiStatusView.ViewStatus.STATUS_LOADING);
    }

    @Override
    public void setStatusViewVisible(boolean visible) {
        // Hiding the status view reveals the content below it regardless of the current state.
        multiStatusView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window is torn down; the presenter is destroyed while
        // views are still bound; unbinding follows; super runs last.
        dismissProgressDialog();
        mPresenter.onDestroy();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 返回键交给 Presenter 处理（默认关闭页面）
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the page closes only if the presenter finishes it.
        mPresenter.onBackPressed();
    }
}
