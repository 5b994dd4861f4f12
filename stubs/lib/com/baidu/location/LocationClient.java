/* Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves: only what the app calls.
 * There is no Baidu positioning here. start() looks at Android's LocationManager: if any provider
 * (GPS only when setOpenGps(true)) has a last known location, the newest one is delivered once to
 * the registered listeners on the main thread; otherwise nothing is delivered. The coordinate is
 * passed on as Android reports it (WGS-84), with no conversion to Baidu's coordinate system. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        Location last = lastKnownLocation();
        if (last == null) {
            return;
        }
        final BDLocation bd = new BDLocation();
        bd.setLatitude(last.getLatitude());
        bd.setLongitude(last.getLongitude());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(bd);
                }
            }
        });
    }

    /** Stops locating: a location not yet delivered is dropped. */
    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private Location lastKnownLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getAllProviders()) {
            if (!option.isOpenGps() && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (RuntimeException e) {
                // no permission or provider gone: skip it
            }
        }
        return best;
    }
}
