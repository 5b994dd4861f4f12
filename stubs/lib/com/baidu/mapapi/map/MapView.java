/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * The map widget. There is no map here: child 0 is a blank surface (child 1 the logo, as callers
 * expect), and a tap on it reports the tapped point, around the camera's centre, to onMapClick. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new Surface(context);
        surface.setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu");
        logo.setTextColor(Color.GRAY);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** This stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** This stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** The blank map surface; its own touch handling, since the app sets a listener of its own on it. */
    private final class Surface extends View {
        Surface(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_UP && map.getMapClickListener() != null) {
                // degrees per pixel at this zoom: a 256-pixel world at zoom 0
                double perPixel = 360.0 / (256 * Math.pow(2, map.getMapStatus().zoom));
                LatLng centre = map.getMapStatus().target;
                map.getMapClickListener().onMapClick(new LatLng(
                        centre.latitude - (e.getY() - getHeight() / 2.0) * perPixel,
                        centre.longitude + (e.getX() - getWidth() / 2.0) * perPixel));
            }
            return true;
        }
    }
}
