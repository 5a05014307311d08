/*
 * Declares two parameterless tap handlers, clickCNPC and clickSNPC.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IOilCardMainPresenter extends IBasePresenter {

    void clickCNPC();

    void clickSNPC();
}
