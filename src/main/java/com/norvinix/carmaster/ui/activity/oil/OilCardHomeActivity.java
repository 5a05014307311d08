/*
 * Presents the oil card home menu and turns each of its four row taps into a single presenter
 * call: open a card, recharge, view own cards, or find nearby stations. The activity keeps no
 * state, and what each tap leads to is decided in OilCardHomePresenter.
 */
package com.norvinix.carmaster.ui.activity.oil;

import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.oil.OilCardHomePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.oil.IOilCardHomeView;

/**
 * 加油卡首页
 */
public class OilCardHomeActivity extends BaseActivity<OilCardHomePresenter> implements IOilCardHomeView {

    @Override
    protected void initPresenter() {
        // Passing this activity as the view lets the presenter call back through IOilCardHomeView.
        mPresenter = new OilCardHomePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_home;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("加油卡", "", true);
    }

    /**
     * 我要开通
     */
    @OnClick(R.id.llDredgeOilCard)
    void onDredgeOilCardClick() {
        mPresenter.clickDredgeOilCard();
    }

    /**
     * 我要充值
     */
    @OnClick(R.id.llRechargeOilCard)
    void onRechargeOilCardClick() {
        mPresenter.clickRechargeOilCard();
    }

    /**
     * 我的油卡
     */
    @OnClick(R.id.llMineOilCard)
    void onMineOilCardClick() {
        mPresenter.clickMineOilCard();
    }

    /**
     * 附近油站
     */
    @OnClick(R.id.llAroundGasStation)
    void onAroundGasStationClick() {
        mPresenter.clickAroundGasStation();
    }
}
