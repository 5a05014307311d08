// Stand-in for Android-PullToRefresh's PullToRefreshBase: a layout holding one scrollable view. A
// drag down at its top or up at its end, past a short distance, calls the refresh listener
// (pullDownToRefresh() / pullUpToRefresh() do the same from code); onRefreshComplete() ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean allowsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_DISTANCE_DP = 60;

    private final T refreshableView;
    private final int touchSlop;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downY;
    // +1 while pulling down from the top, -1 while pulling up from the end, 0 otherwise
    private int pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view is scrolled to its very top, so a drag down means a pull. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view is scrolled to its very end, so a drag up means a pull. */
    protected abstract boolean isReadyForPullEnd();

    /** Shows (start = true: at the top, else at the end) or hides the refreshing indicator. */
    protected abstract void showRefreshingIndicator(boolean start, boolean show);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** A completed pull down at the top of the list. */
    public void pullDownToRefresh() {
        if (refreshing || !mode.allowsPullFromStart()) {
            return;
        }
        startRefreshing(true);
        if (onRefreshListener2 != null) {
            onRefreshListener2.onPullDownToRefresh(this);
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /** A completed pull up at the end of the list. */
    public void pullUpToRefresh() {
        if (refreshing || !mode.allowsPullFromEnd()) {
            return;
        }
        startRefreshing(false);
        if (onRefreshListener2 != null) {
            onRefreshListener2.onPullUpToRefresh(this);
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        showRefreshingIndicator(true, false);
        showRefreshingIndicator(false, false);
    }

    private void startRefreshing(boolean start) {
        refreshing = true;
        showRefreshingIndicator(start, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!refreshing && dy > touchSlop && mode.allowsPullFromStart() && isReadyForPullStart()) {
                    pulling = 1;
                } else if (!refreshing && dy < -touchSlop && mode.allowsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = -1;
                }
                return pulling != 0;
            default:
                break;
        }
        return false;
    }

    /**
     * Nothing moves while a pull is dragged and no pull header appears, unlike the library, where
     * the content follows the finger with a pull header above it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (pulling > 0 && dy >= pullDistance) {
                pullDownToRefresh();
            } else if (pulling < 0 && -dy >= pullDistance) {
                pullUpToRefresh();
            }
            pulling = 0;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = 0;
        }
        return true;
    }
}
