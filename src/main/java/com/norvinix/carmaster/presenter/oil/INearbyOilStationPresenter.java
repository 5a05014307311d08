/*
 * Declares the one action of the nearby station screen, a tap on a station entry passed as its
 * OilStationInfo.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.model.entity.OilStationInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface INearbyOilStationPresenter extends IBasePresenter {

    void clickOilStationItem(OilStationInfo oilStationInfo);

}
