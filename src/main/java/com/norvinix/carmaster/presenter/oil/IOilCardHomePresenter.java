/*
 * Declares four navigation taps for the card home screen: recharge, my cards, open a card and
 * nearby stations.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IOilCardHomePresenter extends IBasePresenter {

    void clickRechargeOilCard();//充值加油卡

    void clickMineOilCard();//我的加油卡

    void clickDredgeOilCard();//开通加油卡

    void clickAroundGasStation();//周边加油站
}
