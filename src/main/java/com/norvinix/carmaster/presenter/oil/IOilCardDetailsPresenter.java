/*
 * Declares the buy action, which takes a quantity string, plus the decrement and increment taps
 * for that quantity.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IOilCardDetailsPresenter extends IBasePresenter {

    void clickBuyItNow(String number);//立即购买

    void clickSubtract();//减号

    void clickAdd();//添加号
}
