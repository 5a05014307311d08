// Stand-in for the Baidu map SDK's BaiduMap: nothing is rendered here; it keeps the markers, the map
// status and the marker listener, and simulateMarkerClick(int) lets a test tap a marker.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    /** Only markers can be put on this map; other options add nothing. */
    public Marker addOverlay(OverlayOptions options) {
        if (!(options instanceof MarkerOptions)) {
            return null;
        }
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    /** No animation without a renderer: the new status applies at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** A tap on the marker at this index, as the user's finger would give it; false if nobody listens. */
    public boolean simulateMarkerClick(int index) {
        Marker marker = markers.get(index);
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    void clear() {
        markers.clear();
        markerClickListener = null;
    }
}
