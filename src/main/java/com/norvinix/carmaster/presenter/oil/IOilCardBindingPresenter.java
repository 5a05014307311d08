/*
 * Declares the single bind action, which takes the card id entered on screen.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IOilCardBindingPresenter extends IBasePresenter {

    void clickOilCardBinding(String oil_card_id);

}
