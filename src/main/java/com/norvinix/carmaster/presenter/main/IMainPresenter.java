/*
 * Declares the actions the main screen hands to its presenter: taps on the home entries, banners,
 * city picker and update dialog, and switching to the located city.
 */
package com.norvinix.carmaster.presenter.main;

import com.norvinix.carmaster.model.entity.Banner;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IMainPresenter extends IBasePresenter {
    void clickInformation();

    void clickLocation();

    void clickBanner(Banner banner);

    void clickEasyMaintenance();

    void clickGasFillingCard();

    void clickCarSalon();

    void clickStoreService();

    void clickHandleIllegal();

    void clickPersonalCenter();

    void clickEnsureToUpdate();

    void changeToLocatingCity();
}
