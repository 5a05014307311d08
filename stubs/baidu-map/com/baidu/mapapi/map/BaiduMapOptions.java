// Stand-in for the Baidu map SDK's BaiduMapOptions: settings of a MapView made in code.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    boolean zoomControlsEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }
}
