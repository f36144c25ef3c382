/*
 * Wraps the Tencent location manager. tencentLocationStart registers this object for updates, each
 * onLocationChanged is handed on to the TxListener set at that moment, and tencentLocationStop
 * unregisters the object. The listener can be set before or after starting. Fixes that arrive
 * while it is null are dropped, and status updates are ignored.
 */
package com.daltavia.helpsend.utils;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * Starts and stops Tencent location updates and hands each fix to a TxListener.
 */
public class TxLocationUtil implements TencentLocationListener {

    /**
     * Requested update interval in milliseconds, which asks for a fix about every five seconds.
     */
    private static final long INTERVAL = 5000;

    private final TencentLocationManager mLocationManager;
    private TxListener mTxListener;

    public TxLocationUtil(Context context) {
        mLocationManager = TencentLocationManager.getInstance(context);
    }

    public void setTxListener(TxListener listener) {
        this.mTxListener = listener;
    }

    public void tencentLocationStart() {
        TencentLocationRequest request = TencentLocationRequest.create()
                .setInterval(INTERVAL)
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_NAME);
        // This object is the registered listener, so stop has to remove the same instance for the
        // updates to end.
        mLocationManager.requestLocationUpdates(request, this);
    }

    public void tencentLocationStop() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (mTxListener != null) {
            mTxListener.onTxLocationChanged(location, error, reason);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    public interface TxListener {
        void onTxLocationChanged(TencentLocation location, int error, String reason);
    }
}
