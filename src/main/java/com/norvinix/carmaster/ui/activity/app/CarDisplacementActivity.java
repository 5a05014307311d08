/*
 * Displacement picking screen: a vertical RecyclerView from BaseListActivity lists CarModelInfo
 * rows through CarDisplacementAdapter, inside a body panel that slides in when data arrives and
 * slides out before the activity closes. CarDisplacementPresenter decides the timing, calling
 * setViewData to fill and show the list and outCarModelListAnimation to leave, while both back
 * buttons and the hardware back key are handed to it.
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
import com.norvinix.carmaster.adapter.CarDisplacementAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.presenter.app.CarDisplacementPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.app.ICarDisplacementView;

import java.util.List;

/**
 * 排气量选择界面
 *
 */
public class CarDisplacementActivity extends BaseListActivity<CarDisplacementPresenter> implements ICarDisplacementView {
    @Bind((R.id.llCarModelBody))
    LinearLayout llCarModelBody;
    /**
     * Kept from getAdapter so setViewData fills the same adapter that was returned to the base
     * class; setViewData therefore needs getAdapter to have run first.
     */
    private CarDisplacementAdapter mCarDisplacementAdapter;

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        return lm;
    }

    @Override
    protected AbsAdapter getAdapter() {
        // The adapter receives mPresenter, so it holds whatever presenter exists when the base
        // class calls this method.
        mCarDisplacementAdapter = new CarDisplacementAdapter(mPresenter, R.layout.item_recyclerview_car_model);
        return mCarDisplacementAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CarDisplacementPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_displacement;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // initView runs after the base setup, so the panel stays hidden until data arrives.
        initView();
    }

    /**
     * 初始化界面上的控件
     */
    private void initView() {
        //初始化布局为不显示
        llCarModelBody.setVisibility(View.GONE);

    }

    @Override
    public void setViewData(List<CarModelInfo> carModelInfoList) {
        mCarDisplacementAdapter.setDatas(carModelInfoList);
        inCarModelListAnimation();
    }


    @Override
    public void inCarModelListAnimation() {
        llCarModelBody.setVisibility(View.VISIBLE);
        Animation animationCarModelBody = AnimationUtils.loadAnimation(mContext, R.anim.pitching_in_right);
        // setFillAfter keeps the panel at the animation's end state instead of snapping back.
        animationCarModelBody.setFillAfter(true);
        llCarModelBody.startAnimation(animationCarModelBody);
    }

    @Override
    public void outCarModelListAnimation() {
        Animation animationCarModelBody = AnimationUtils.loadAnimation(mContext, R.anim.pitching_out_right);
        animationCarModelBody.setFillAfter(true);
        llCarModelBody.startAnimation(animationCarModelBody);
        // Finishing waits for the slide-out to end, and overridePendingTransition(0, 0) right
        // after finish removes the system's closing transition so only the slide is seen.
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
        // Only the first back key event goes to the presenter and is consumed; auto-repeats from a
        // held key and all other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
