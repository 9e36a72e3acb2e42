// Stand-in for the Baidu location SDK, which can't be had here: while started, it reports to its
// listeners on the main thread the last position that Android's LocationManager knows (gps, then
// network, as far as the location permissions allow), or null when there is none; once, or every
// scanSpan milliseconds when that is 1000 or more.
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
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = lastKnownLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or no such provider
            }
        }
        return null;
    }
}
