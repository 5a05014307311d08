/*
 * Gearbox type picking screen: BaseListActivity supplies a vertical RecyclerView whose
 * CarGearboxAdapter shows CarModelInfo rows inside a panel that slides in on data and slides out
 * before closing. CarGearboxPresenter controls the flow, calling setViewData to load and reveal
 * the list and outCarModelListAnimation to exit, and it receives both back buttons and the
 * hardware back key.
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
import com.norvinix.carmaster.adapter.CarGearboxAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.presenter.app.CarGearboxPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.app.ICarGearboxView;

import java.util.List;

/**
 * 变速箱类型选择
 *
 */
public class CarGearboxActivity extends BaseListActivity<CarGearboxPresenter> implements ICarGearboxView {
    @Bind((R.id.llCarModelBody))
    LinearLayout llCarModelBody;
    /**
     * Stored by getAdapter so that setViewData can push data into the adapter the base class uses;
     * calling setViewData before getAdapter would find it unset.
     */
    private CarGearboxAdapter mCarGearboxAdapter;

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        return lm;
    }

    @Override
    protected AbsAdapter getAdapter() {
        // The presenter passed in is whatever mPresenter holds when the base class asks for the
        // adapter.
        mCarGearboxAdapter = new CarGearboxAdapter(mPresenter, R.layout.item_recyclerview_car_model);
        return mCarGearboxAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CarGearboxPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_gearbox;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Called after super.initialize, so the panel is hidden right after the base setup and
        // stays so until setViewData.
        initView();
    }

    private void initView() {
        //初始化布局为不显示
        llCarModelBody.setVisibility(View.GONE);
    }

    @Override
    public void setViewData(List<CarModelInfo> carModelInfoList) {
        mCarGearboxAdapter.setDatas(carModelInfoList);
        inCarModelListAnimation();
    }

    @Override
    public void inCarModelListAnimation() {
        llCarModelBody.setVisibility(View.VISIBLE);
        Animation animationCarModelBody = AnimationUtils.loadAnimation(mContext, R.anim.pitching_in_right);
        // Without setFillAfter the panel would jump back to its starting transform when the
        // slide-in ends.
        animationCarModelBody.setFillAfter(true);
        llCarModelBody.startAnimation(animationCarModelBody);
    }

    @Override
    public void outCarModelListAnimation() {
        Animation animationCarModelBody = AnimationUtils.loadAnimation(mContext, R.anim.pitching_out_right);
        animationCarModelBody.setFillAfter(true);
        llCarModelBody.startAnimation(animationCarModelBody);
        // The activity closes only when the slide-out ends; the zero transition passed right after
        // finish suppresses the default exit animation.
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
        // A held back key sends repeats with a count above zero, which skip the presenter and
        // reach super; the first press is consumed after calling back.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
