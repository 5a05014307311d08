/*
 * Baidu location callback for the main screen. It always stores the latitude and longitude in
 * DistrictStore. It takes the city name and ID only while the user has not chosen a city by hand.
 */
package com.norvinix.carmaster.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.norvinix.cmcore.model.DistrictStore;

/**
 * 定位结果写入 DistrictStore；用户没有手动选城市时显示定位到的城市
 */
class MainLocationListener implements BDLocationListener {
    final MainActivity activity;

    MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null result leaves the stored position and the label unchanged.
        if (location == null) {
            return;
        }
        DistrictStore store = DistrictStore.getInstance();
        store.setLatitude(location.getLatitude());
        store.setLongitude(location.getLongitude());
        String city = location.getCity();
        // A manual choice (cityPicked) takes priority, so later location fixes do not overwrite
        // it.
        if (!activity.cityPicked && !TextUtils.isEmpty(city)) {
            // 去掉“市”，与城市选择页的名称一致
            city = city.replace("市", "");
            store.setCityName(city);
            // For example, "深圳市" becomes "深圳" and gets ID 291. Any other city name gets 289.
            store.setCityId("深圳".equals(city) ? 291 : 289);
            // Copied from the store so the activity and DistrictStore hold the same ID.
            activity.cityId = store.getCityId();
            activity.cityView.setText(city);
        }
    }
}
