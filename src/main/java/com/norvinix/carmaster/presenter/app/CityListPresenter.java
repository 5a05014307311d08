/*
 * Lets the user pick between two city items, GZ and SZ, and saves the choice. loadData reads the
 * stored currentCityId (default 289), looks up its name and marks one item selected; each tap
 * updates the held name and flips both items. Ensure converts the name back to an id, saves it,
 * sends an EChangeSelectedCity event and finishes. Cancel finishes without saving.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Context;

import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EChangeSelectedCity;
import com.norvinix.carmaster.ui.view.app.ICityListView;
import com.norvinix.carmaster.utils.CityHelper;

public class CityListPresenter extends BaseActivityPresenter<ICityListView> implements ICityListPresenter {
    /**
     * Held as a name, not an id; it is converted back through CityHelper only on ensure.
     */
    private String mSelectedCityName;

    public CityListPresenter(Context context, ICityListView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        loadCity();
    }

    private void loadCity() {
        int cityId = AppSetting.getInstance().getInt("currentCityId", 289);
        mSelectedCityName = CityHelper.getCityName(cityId);
        // Id 291 selects the SZ item; any other id, including the default 289, selects GZ.
        if (cityId == 291) {
            selectCity(mSelectedCityName, false);
        } else {
            selectCity(mSelectedCityName, true);
        }
    }

    @Override
    public void clickGZItem(String cityName) {
        selectCity(cityName, true);
    }

    @Override
    public void clickSZItem(String cityName) {
        selectCity(cityName, false);
    }

    /**
     * Passes opposite flags so exactly one of the two items is selected.
     */
    private void selectCity(String cityName, boolean isSelectedGZ) {
        mSelectedCityName = cityName;
        mView.setGZItemSelected(isSelectedGZ);
        mView.setSZItemSelected(!isSelectedGZ);
    }

    @Override
    public void clickCancel() {
        mView.finish();
    }

    @Override
    public void clickEnsure() {
        int cityId = CityHelper.getCityId(mSelectedCityName);
        AppSetting.getInstance().save("currentCityId", cityId);
        sendNormalEvent(new EChangeSelectedCity());
        mView.finish();
    }
}
