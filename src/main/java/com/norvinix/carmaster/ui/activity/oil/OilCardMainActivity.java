/*
 * Offers two oil card choices and forwards each tap straight to OilCardMainPresenter, with no
 * state or checks of its own.
 */
package com.norvinix.carmaster.ui.activity.oil;

import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.oil.OilCardMainPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.oil.IOilCardMainView;

/**
 * 加油卡首页
 */
public class OilCardMainActivity extends BaseActivity<OilCardMainPresenter> implements IOilCardMainView {

    @Override
    protected void initPresenter() {
        mPresenter = new OilCardMainPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oli_card_main;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("加油卡", "", true);
    }

    /**
     * 中石油按钮
     */
    @OnClick(R.id.llCNPC)
    void onCNPCClick() {
        mPresenter.clickCNPC();
    }

    /**
     * 中石化按钮
     */
    @OnClick(R.id.llSNP)
    void onSNPClick() {
        // onSNPClick calls the presenter's clickSNPC, whose name differs from the handler's, so a
        // search for one name will not find the other.
        mPresenter.clickSNPC();
    }
}
