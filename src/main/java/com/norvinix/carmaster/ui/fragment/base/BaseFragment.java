/*
 * Runs a fragment page in this order: inflate its layout, bind views, create the presenter,
 * initialize, then presenter.onCreateView, and forward each later lifecycle step to mPresenter.
 * Every IBaseView call is delegated to the host activity, so the fragment shares the host's tips,
 * dialog, status view and toolbar. The host activity therefore has to implement IBaseView, and
 * mPresenter must be set in initPresenter.
 */
package com.norvinix.carmaster.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norvinix.carmaster.presenter.base.BaseFragmentPresenter;
import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * Fragment 基类
 * <p>
 * Fragment 没有自己的标题栏和状态视图，提示、加载框、状态视图和标题栏都交给所在的 Activity
 * （BaseActivity）处理。
 */
public abstract class BaseFragment<P extends BaseFragmentPresenter> extends Fragment implements IBaseView {

    protected P mPresenter;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding against the inflated view, not the activity, finds only views inside this
        // fragment's layout.
        ButterKnife.bind(this, view);
        // The activity is stored as context; getActivity is null when the fragment is not
        // attached.
        mContext = getActivity();

        // initPresenter runs before initialize, so subclass setup such as list adapters can use
        // mPresenter.
        initPresenter();
        initialize();
        mPresenter.onCreateView(savedInstanceState);
        return view;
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        // The presenter sees the view teardown while the bound fields are still set; unbinding
        // comes next.
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // The presenter's onDetach runs after super, so it comes last in the forwarded lifecycle.
        super.onDetach();
        mPresenter.onDetach();
    }

    /**
     * The cast requires the host to implement IBaseView, otherwise a ClassCastException; once
     * detached, getActivity is null and the delegating calls throw.
     */
    private IBaseView getHostView() {
        return (IBaseView) getActivity();
    }

    @Override
    public void showTips(String msg, int type) {
        getHostView().showTips(msg, type);
    }

    @Override
    public void showProgressDialog() {
        getHostView().showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        getHostView().dismissProgressDialog();
    }

    /**
     * 关闭所在的 Activity
     */
    @Override
    public void finish() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showContentView() {
        getHostView().showContentView();
    }

    @Override
    public void showEmptyView() {
        getHostView().showEmptyView();
    }

    @Override
    public void showEmptyView(String tips) {
        getHostView().showEmptyView(tips);
    }

    @Override
    public void showErrView() {
        getHostView().showErrView();
    }

    @Override
    public void showLoadingView() {
        getHostView().showLoadingView();
    }

    @Override
    public void setStatusViewVisible(boolean visible) {
        getHostView().setStatusViewVisible(visible);
    }

    @Override
    public void setToolbarTitle(String title, String rightText, boolean showBack) {
        getHostView().setToolbarTitle(title, rightText, showBack);
    }
}
