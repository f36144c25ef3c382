// Stand-in for the Tencent raster map SDK (not served by any registry): keeps the camera (centre, zoom) and the markers; draws nothing.
package com.tencent.tencentmap.mapsdk.map;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** A camera move posts onCameraChange then onCameraChangeFinish to the main looper, as the map does after drawing. */
public class TencentMap {

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDraggedListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private LatLng center = new LatLng(39.90923, 116.397428);
    private int zoom = 11;
    private boolean satelliteEnabled;
    private boolean trafficEnabled;
    private boolean destroyed;
    private OnMapCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerDraggedListener markerDraggedListener;

    TencentMap() {
    }

    public void clearAllOverlays() {
        markers.clear();
    }

    /**
     * Satellite and traffic flags are only stored in this stub and nothing reads them, whereas the
     * real map switches its imagery and shows the traffic layer.
     */
    public void setSatelliteEnabled(boolean enabled) {
        satelliteEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setCenter(LatLng latLng) {
        center = latLng;
        postCameraChange();
    }

    public void moveCamera(CameraUpdate update) {
        center = update.target;
        postCameraChange();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /**
     * This and the info-window and drag listeners are only stored and never called in this stub,
     * while the real map calls them when a marker or its info window is tapped or a marker is
     * dragged.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerDraggedListener(OnMarkerDraggedListener listener) {
        markerDraggedListener = listener;
    }

    void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        markers.clear();
    }

    private void postCameraChange() {
        final CameraPosition position = new CameraPosition(center, zoom);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }
}
