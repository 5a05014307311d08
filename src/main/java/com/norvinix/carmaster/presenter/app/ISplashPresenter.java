/*
 * Declares one callback, called when the splash animation ends.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface ISplashPresenter extends IBasePresenter {
    void animationEnd();
}
