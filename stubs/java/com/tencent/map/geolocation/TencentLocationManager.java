// Stand-in for the Tencent location SDK (not served by any registry): reports what Android's LocationManager knows, with the city from Geocoder.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request reports at once (the last known fix of the network, then the gps provider, or an
 * error when there is none) and then on every fix the providers deliver, always on the main looper.
 */
public final class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Session> sessions = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.geocoder = new Geocoder(context);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    /** Returns 0: the request is accepted; the outcome reaches the listener. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Session session = new Session(request, listener);
        sessions.put(listener, session);
        session.start();
        // This stub never refuses a request, unlike the SDK, which returns a non-zero code when
        // the device or key cannot support location.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Session session = sessions.remove(listener);
        if (session != null) {
            session.stop();
        }
    }

    private String cityOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    private final class Session implements LocationListener {

        private final TencentLocationRequest request;
        private final TencentLocationListener listener;
        private final List<String> providers = new ArrayList<>();
        private boolean active = true;

        Session(TencentLocationRequest request, TencentLocationListener listener) {
            this.request = request;
            this.listener = listener;
            List<String> all = locationManager.getAllProviders();
            if (all.contains(LocationManager.NETWORK_PROVIDER)) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }
            if (all.contains(LocationManager.GPS_PROVIDER)) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
        }

        void start() {
            Location fix = null;
            try {
                for (String provider : providers) {
                    if (fix == null && locationManager.isProviderEnabled(provider)) {
                        fix = locationManager.getLastKnownLocation(provider);
                    }
                    locationManager.requestLocationUpdates(provider, request.getInterval(), 0, this, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                postError(TencentLocation.ERROR_UNKNOWN, "no location permission");
                return;
            }
            if (fix != null) {
                final Location first = fix;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(first);
                    }
                });
            } else {
                postError(TencentLocation.ERROR_NETWORK, "no location fix");
            }
        }

        void stop() {
            active = false;
            locationManager.removeUpdates(this);
        }

        private void report(Location location) {
            if (!active) {
                return;
            }
            String city = request.getRequestLevel() >= TencentLocationRequest.REQUEST_LEVEL_NAME ? cityOf(location) : null;
            listener.onLocationChanged(new TencentLocation(location.getLatitude(), location.getLongitude(), city),
                    TencentLocation.ERROR_OK, "OK");
        }

        private void postError(final int error, final String reason) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        listener.onLocationChanged(new TencentLocation(0, 0, null), error, reason);
                    }
                }
            });
        }

        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (active) {
                listener.onStatusUpdate(provider, TencentLocationListener.STATUS_ENABLED, provider + " enabled");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (active) {
                listener.onStatusUpdate(provider, TencentLocationListener.STATUS_DISABLED, provider + " disabled");
            }
        }
    }
}
