/*
 * A FrameLayout that holds normal content children plus up to three status views. applyViewStatus
 * is the one place that sets their visibility, the background and clickability. The setters swap
 * in a new status view, optionally switch to its status, and then always reapply. The status is
 * reapplied in the constructor and again after inflation, because XML children arrive only after
 * the constructor.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 多状态视图：加载中、加载失败、内容、空数据。
 * <p>
 * 子 View（布局中写在里面的）是内容，状态为 STATUS_SUCCESS 时显示；其余状态显示对应的状态视图并隐藏内容，
 * 为 null 时全部隐藏。XML 中设置的背景只在显示状态视图时使用，这样作为覆盖层时内容状态是透明的；
 * 显示状态视图时本身可点击，触摸不会传到下面的内容。
 */
public class MultiStatusView extends FrameLayout {

    public enum ViewStatus {
        STATUS_LOADING, STATUS_ERR, STATUS_SUCCESS, STATUS_EMPTY
    }

    private View mLoadingView;
    private View mErrView;
    private View mEmptyView;
    private ViewStatus mViewStatus = ViewStatus.STATUS_SUCCESS;
    private Drawable mStatusBackground;

    public MultiStatusView(Context context) {
        this(context, null);
    }

    public MultiStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Saved before applyViewStatus, which clears the background while the status is
        // STATUS_SUCCESS; reading it afterwards would give null.
        mStatusBackground = getBackground();
        applyViewStatus();
    }

    public void setLoadingView(View loadingView, boolean switchNow) {
        // With switchNow false the status is kept, so the new view is added hidden unless the
        // status was already STATUS_LOADING.
        mLoadingView = replaceStatusView(mLoadingView, loadingView);
        switchStatus(ViewStatus.STATUS_LOADING, switchNow);
    }

    public void setErrView(@LayoutRes int layoutRes, boolean switchNow) {
        mErrView = replaceStatusView(mErrView, inflate(layoutRes));
        switchStatus(ViewStatus.STATUS_ERR, switchNow);
    }

    public void setEmptyView(@LayoutRes int layoutRes, boolean switchNow) {
        mEmptyView = replaceStatusView(mEmptyView, inflate(layoutRes));
        switchStatus(ViewStatus.STATUS_EMPTY, switchNow);
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public View getErrView() {
        return mErrView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public ViewStatus getViewStatus() {
        return mViewStatus;
    }

    public void setViewStatus(ViewStatus viewStatus) {
        mViewStatus = viewStatus;
        applyViewStatus();
    }

    private View inflate(@LayoutRes int layoutRes) {
        // Passing this as the parent with attachToRoot false lets the XML root's attributes be
        // resolved; replaceStatusView then attaches the view with its own MATCH_PARENT params.
        return LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
    }

    /**
     * The new view is added last, so a status view draws above the content; a view that already
     * has a parent makes addView throw.
     */
    private View replaceStatusView(View oldView, View newView) {
        if (oldView != null) {
            removeView(oldView);
        }
        // 状态视图铺满整个区域
        addView(newView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return newView;
    }

    private void switchStatus(ViewStatus viewStatus, boolean switchNow) {
        if (switchNow) {
            mViewStatus = viewStatus;
        }
        applyViewStatus();
    }

    private void applyViewStatus() {
        // Any child that is not one of the three status views counts as content, so several
        // content children all follow STATUS_SUCCESS together.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == mLoadingView) {
                visible = mViewStatus == ViewStatus.STATUS_LOADING;
            } else if (child == mErrView) {
                visible = mViewStatus == ViewStatus.STATUS_ERR;
            } else if (child == mEmptyView) {
                visible = mViewStatus == ViewStatus.STATUS_EMPTY;
            } else {
                visible = mViewStatus == ViewStatus.STATUS_SUCCESS;
            }
            child.setVisibility(visible ? VISIBLE : GONE);
        }
        // With a null status every child is hidden, no background is shown and the view is not
        // clickable.
        boolean statusShown = mViewStatus != null && mViewStatus != ViewStatus.STATUS_SUCCESS;
        setBackground(statusShown ? mStatusBackground : null);
        setClickable(statusShown);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局中的内容视图此时才加进来
        applyViewStatus();
    }
}
