/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * The map widget. Child 0 is the map surface and child 1 the logo, as callers expect. There are no
 * tiles: the surface draws the markers, the my-location point and the info window at their
 * Web-Mercator positions relative to the current camera, a drag pans the camera, a tap on the info
 * window calls its listener and any other tap reports the tapped coordinate to onMapClick. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final MapSurface surface;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        surface = new MapSurface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu");
        logo.setTextColor(Color.GRAY);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Only remembered: this stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
        redraw();
    }

    void redraw() {
        surface.postInvalidate();
    }

    private final class MapSurface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private final Rect infoRect = new Rect();
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        MapSurface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
            setClickable(true);
        }

        private double worldSize() {
            return 256.0 * Math.pow(2, map.getMapStatus().zoom) * getResources().getDisplayMetrics().density;
        }

        private double worldX(LatLng p, double size) {
            return (p.longitude + 180.0) / 360.0 * size;
        }

        private double worldY(LatLng p, double size) {
            double lat = Math.max(-85.05112878, Math.min(85.05112878, p.latitude));
            double s = Math.sin(Math.toRadians(lat));
            return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
        }

        private LatLng fromWorld(double x, double y, double size) {
            double lon = x / size * 360.0 - 180.0;
            lon = ((lon + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
            double n = Math.PI - 2 * Math.PI * y / size;
            double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
            return new LatLng(lat, lon);
        }

        /** Screen position of a coordinate: {x, y}. */
        private float[] toScreen(LatLng p) {
            double size = worldSize();
            LatLng c = map.getMapStatus().target;
            return new float[]{
                    (float) (getWidth() / 2.0 + worldX(p, size) - worldX(c, size)),
                    (float) (getHeight() / 2.0 + worldY(p, size) - worldY(c, size))};
        }

        private LatLng fromScreen(float x, float y) {
            double size = worldSize();
            LatLng c = map.getMapStatus().target;
            return fromWorld(worldX(c, size) + x - getWidth() / 2.0,
                    worldY(c, size) + y - getHeight() / 2.0, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (OverlayOptions o : map.overlays()) {
                if (o instanceof MarkerOptions) {
                    MarkerOptions m = (MarkerOptions) o;
                    if (m.getPosition() == null || m.getIcon() == null) continue;
                    Drawable d = m.getIcon().toDrawable(getContext());
                    if (d == null) continue;
                    float[] p = toScreen(m.getPosition());
                    Rect b = d.getBounds();
                    canvas.save();
                    canvas.translate(p[0] - b.width() / 2f, p[1] - b.height());
                    d.draw(canvas);
                    canvas.restore();
                }
            }
            MyLocationData loc = map.getLocationData();
            if (map.isMyLocationEnabled() && loc != null) {
                float[] p = toScreen(new LatLng(loc.latitude, loc.longitude));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0x2B, 0x7B, 0xF0));
                canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, paint);
            }
            infoRect.setEmpty();
            InfoWindow w = map.getShownInfoWindow();
            if (w != null && w.getPosition() != null && w.getBitmap() != null) {
                Drawable d = w.getBitmap().toDrawable(getContext());
                if (d != null) {
                    float[] p = toScreen(w.getPosition());
                    Rect b = d.getBounds();
                    int left = Math.round(p[0] - b.width() / 2f);
                    int top = Math.round(p[1] - w.getYOffset() - b.height());
                    infoRect.set(left, top, left + b.width(), top + b.height());
                    canvas.save();
                    canvas.translate(left, top);
                    d.draw(canvas);
                    canvas.restore();
                }
            }
            if (scaleControlShown && getWidth() > 0) {
                float density = getResources().getDisplayMetrics().density;
                float barPx = 80 * density;
                double metresPerPx = Math.cos(Math.toRadians(map.getMapStatus().target.latitude))
                        * 2 * Math.PI * 6378137.0 / worldSize();
                double metres = metresPerPx * barPx;
                String label = metres >= 1000 ? String.format("%.1f公里", metres / 1000) : Math.round(metres) + "米";
                float y = getHeight() - 24 * density;
                float x = getWidth() - barPx - 12 * density;
                paint.setColor(Color.DKGRAY);
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(x, y, x + barPx, y, paint);
                paint.setTextSize(12 * density);
                canvas.drawText(label, x, y - 4 * density, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = lastY = e.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        LatLng centre = fromScreen(getWidth() / 2f - (e.getX() - lastX),
                                getHeight() / 2f - (e.getY() - lastY));
                        map.setStatus(new MapStatus(centre, Float.NaN));
                        lastX = e.getX();
                        lastY = e.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        tap(e.getX(), e.getY());
                    }
                    return true;
                default:
                    return true;
            }
        }

        private void tap(float x, float y) {
            InfoWindow w = map.getShownInfoWindow();
            if (w != null && w.getListener() != null && infoRect.contains((int) x, (int) y)) {
                w.getListener().onInfoWindowClick();
                return;
            }
            BaiduMap.OnMapClickListener l = map.getMapClickListener();
            if (l != null && getWidth() > 0 && getHeight() > 0) {
                l.onMapClick(fromScreen(x, y));
            }
        }
    }
}
