// Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker (a resource id here).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    int getResourceId() {
        return resourceId;
    }

    public void recycle() {
        resourceId = 0;
    }
}
