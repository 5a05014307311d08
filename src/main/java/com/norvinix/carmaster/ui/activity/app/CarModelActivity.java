/*
 * Car model configuration screen: BaseListActivity provides a vertical RecyclerView filled by
 * CarModelAdapter with CarModelInfo rows, placed in a panel that slides in once data arrives and
 * slides out before the activity finishes. CarModelPresenter drives it through setViewData and
 * outCarModelListAnimation, and it handles both back buttons and the hardware back key.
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
import com.norvinix.carmaster.adapter.CarModelAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.presenter.app.CarModelPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.app.ICarModelView;

import java.util.List;

/**
 * 车型配置界面
 *
 */
public class CarModelActivity extends BaseListActivity<CarModelPresenter> implements ICarModelView {
    @Bind(R.id.llCarModelBody)
    LinearLayout llCarModelBody;
    /**
     * Assigned in getAdapter and later filled by setViewData, so both refer to the one adapter the
     * base list uses.
     */
    private CarModelAdapter mAdapter;

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        return lm;
    }

    @Override
    protected AbsAdapter getAdapter() {
        // Built with the current mPresenter, which must already be set when the base class
        // requests the adapter.
        mAdapter = new CarModelAdapter(mPresenter, R.layout.item_recyclerview_car_model);
        return mAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CarModelPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_model;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The panel is hidden after the base initialisation and becomes visible only through
        // inCarModelListAnimation.
        initView();
    }

    /**
     * 初始化界面上的控件
     */
    private void initView() {
        llCarModelBody.setVisibility(View.GONE);
    }

    @Override
    public void setViewData(List<CarModelInfo> carModelInfoList) {
        mAdapter.setDatas(carModelInfoList);
        inCarModelListAnimation();
    }

    @Override
    public void inCarModelListAnimation() {
        llCarModelBody.setVisibility(View.VISIBLE);
        Animation animationCarModelBody = AnimationUtils.loadAnimation(mContext, R.anim.pitching_in_right);
        // setFillAfter holds the end position of the slide-in rather than restoring the starting
        // one.
        animationCarModelBody.setFillAfter(true);
        llCarModelBody.startAnimation(animationCarModelBody);
    }

    @Override
    public void outCarModelListAnimation() {
        Animation animationCarModelBody = AnimationUtils.loadAnimation(mContext, R.anim.pitching_out_right);
        animationCarModelBody.setFillAfter(true);
        llCarModelBody.startAnimation(animationCarModelBody);
        // finish waits for the end of the slide-out, and overridePendingTransition(0, 0) right
        // after it stops a second, system exit animation.
        animationCarModelBody.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @OnClick(R.id.vBack)
    void onBackClick() {
        mPresenter.clickBack();
    }

    @OnClick(R.id.bBack)
    void onBack() {
        mPresenter.back();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses with a repeat count of zero are handed to the presenter and consumed;
        // repeated events and other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
