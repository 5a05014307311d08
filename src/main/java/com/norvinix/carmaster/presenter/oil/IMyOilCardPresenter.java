/*
 * Declares the card list screen's actions: binding a new card, and unbinding, recharging or
 * editing a card identified by its id.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IMyOilCardPresenter extends IBasePresenter {

    void clickOilCardBinding();//点击绑定

    void clickRelieveBinding(String oil_card_id);//解绑

    void clickOilCardRecharge(String oil_card_id);//充值

    void clickOilCardCompile(String oil_card_id);//点击编辑
}
