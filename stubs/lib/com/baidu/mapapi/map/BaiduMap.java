/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * The map controller of a MapView. There are no map tiles here: it keeps the state it is given
 * (camera, overlays, shown info window, my-location data) and the MapView draws markers and the
 * info window at their projected places and turns taps into map clicks. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    /** No place is assumed before the app sets one: the camera starts on 0,0 at the widest zoom. */
    private MapStatus status = new MapStatus(new LatLng(0, 0), 3f);
    private float maxZoom = 21f;
    private float minZoom = 3f;
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.redraw();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.redraw();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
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

    /** Removes all overlays and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        view.redraw();
    }

    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
            view.redraw();
        }
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.redraw();
    }

    /** Stand-in accessor: the overlays added since the last clear(), in order. */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<OverlayOptions>(overlays));
    }

    /** Stand-in accessor: the info window last shown, or null. */
    public InfoWindow getShownInfoWindow() {
        return infoWindow;
    }

    void setStatus(MapStatus s) {
        LatLng t = s.target != null ? s.target : status.target;
        float z = Float.isNaN(s.zoom) ? status.zoom : s.zoom;
        status = new MapStatus(t, Math.max(minZoom, Math.min(maxZoom, z)));
        view.redraw();
    }

    OnMapClickListener getMapClickListener() {
        return mapClickListener;
    }

    List<OverlayOptions> overlays() {
        return overlays;
    }
}
