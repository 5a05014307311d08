/*
 * Declares the one action of the station details screen, which starts map navigation.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IOilStationDetailsPresenter extends IBasePresenter {

    void clickMapNavigation();//地图导航

}
