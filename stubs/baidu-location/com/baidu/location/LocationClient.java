// Stand-in for the Baidu location SDK's LocationClient: there is no positioning device here, so
// start() reports one fix taken from the system properties baidu.location.lat / .lng / .city
// (default: Guangzhou, bd09ll) to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    static final String DEFAULT_LAT = "23.129163";
    static final String DEFAULT_LNG = "113.264435";
    static final String DEFAULT_CITY = "广州市";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The fix comes from the setting whatever the option asks; it is kept as given. */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // stop() before the fix arrives cancels it
                if (!started) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static BDLocation currentFix() {
        double lat = Double.parseDouble(System.getProperty("baidu.location.lat", DEFAULT_LAT));
        double lng = Double.parseDouble(System.getProperty("baidu.location.lng", DEFAULT_LNG));
        String city = System.getProperty("baidu.location.city", DEFAULT_CITY);
        return new BDLocation(lat, lng, city);
    }
}
