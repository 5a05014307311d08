/*
 * Declares the settings screen's actions: share, about us, logout, and two app version update
 * taps.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface ISettingPresenter extends IBasePresenter {
    void clickShare();

    void clickAboutUs();

    void clickLogout();

    void clickEnsureToUpdate();

    void clickAppVersionUpdate();
}
