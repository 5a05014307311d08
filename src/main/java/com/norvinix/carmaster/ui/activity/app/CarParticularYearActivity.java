/*
 * Shows a vertical list of per-year car entries inside a body panel that starts hidden and slides
 * in from the right once data arrives. The base list activity asks for the layout manager and
 * adapter. The adapter is built with whatever mPresenter holds at that moment. Taps on both back
 * views and the hardware back key go to the presenter. outCarModelListAnimation slides the panel
 * out, then finishes the activity with no window transition.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.CarParticularYearAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.CarParticularYearInfo;
import com.norvinix.carmaster.presenter.app.CarParticularYearPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.app.ICarParticularYearView;

import java.util.List;

public class CarParticularYearActivity extends BaseListActivity<CarParticularYearPresenter> implements ICarParticularYearView {

    @Bind(R.id.llCarModelBody)
    LinearLayout llCarModelBody;

    private CarParticularYearAdapter mAdapter;

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected AbsAdapter getAdapter() {
        // The adapter is kept in mAdapter so setViewData can feed it later, and it is handed
        // mPresenter as it stands, so the presenter should already be set.
        mAdapter = new CarParticularYearAdapter(mPresenter, R.layout.item_recyclerview_car_model);
        return mAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CarParticularYearPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_particular_year;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // initView hides the panel, so it stays invisible until setViewData starts the slide-in.
        initView();
    }

    private void initView() {
        //隐藏层
        llCarModelBody.setVisibility(View.GONE);
    }

    @Override
    public void setViewData(List<CarParticularYearInfo> carParticularYearInfo) {
        // Data is set before the panel is shown and animated, so the list is already filled as it
        // slides in. A second call restarts the slide-in animation.
        mAdapter.setDatas(carParticularYearInfo);
        inCarModelListAnimation();
    }

    @Override
    public void inCarModelListAnimation() {
        llCarModelBody.setVisibility(View.VISIBLE);
        Animation animationCarModelBody = AnimationUtils.loadAnimation(mContext, R.anim.pitching_in_right);
        // setFillAfter keeps the panel at its final animated position instead of snapping back
        // when the animation ends.
        animationCarModelBody.setFillAfter(true);
        llCarModelBody.startAnimation(animationCarModelBody);
    }

    @Override
    public void outCarModelListAnimation() {
        Animation animationCarModelBody = AnimationUtils.loadAnimation(mContext, R.anim.pitching_out_right);
        animationCarModelBody.setFillAfter(true);
        llCarModelBody.startAnimation(animationCarModelBody);
        // The listener is attached in the same call as startAnimation, before any frame is drawn,
        // so the end callback is still delivered.
        animationCarModelBody.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                finish();
                //取消掉activity的切换动画
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * vBack and bBack lead to different presenter calls, clickBack and back. Only back matches
     * what the hardware back key does.
     */
    @OnClick(R.id.vBack)
    void onBackClick() {
        mPresenter.clickBack();
    }

    @OnClick(R.id.bBack)
    void onBack() {
        mPresenter.back();
    }

    /**
     * 重写系统的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is handled. It is consumed by returning true, so
        // the default finish is skipped and the presenter decides how to leave. Other keys and
        // repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
