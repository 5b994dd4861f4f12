/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * The map controller of a MapView. There is no map here: it keeps the camera it is given (the
 * MapView turns taps into map clicks around it); overlays, info windows and my-location are only
 * taken. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** No place is assumed before the app sets one: the camera starts on 0,0 at the widest zoom. */
    private MapStatus status = new MapStatus(new LatLng(0, 0), 3f);
    private float maxZoom = 21f;
    private float minZoom = 3f;
    private OnMapClickListener mapClickListener;

    BaiduMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = Math.max(max, min);
        minZoom = Math.min(max, min);
        setStatus(status);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            setStatus(update.applyTo(status));
        }
    }

    /** Same as setMapStatus: there is nothing to animate here. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void clear() {
    }

    public void addOverlay(OverlayOptions options) {
    }

    public void showInfoWindow(InfoWindow window) {
    }

    private void setStatus(MapStatus s) {
        LatLng t = s.target != null ? s.target : status.target;
        float z = Float.isNaN(s.zoom) ? status.zoom : s.zoom;
        status = new MapStatus(t, Math.max(minZoom, Math.min(maxZoom, z)));
    }

    OnMapClickListener getMapClickListener() {
        return mapClickListener;
    }
}
