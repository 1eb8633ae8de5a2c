// Stand-in for Google Maps (not served here; no map renderer or service is rebuilt). Keeps the
// markers, camera position and settings of the plain map in SupportMapFragment, calls the camera
// idle listener after each camera move, and reports the device location (from the platform
// LocationManager, when permitted) to the my-location listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here checks that calls come from the main thread, whereas Google Maps throws when a
 * GoogleMap is read or changed from another thread. The camera is only a centre and a zoom, with
 * no tilt or bearing as in the library's camera.
 */
public final class GoogleMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /**
     * No setter for this listener exists in this stub, so marker taps are never reported. In the
     * library, setOnMarkerClickListener delivers them.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final Context context;
    private final Runnable redraw;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings;
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationListener;
    private OnCameraIdleListener cameraIdleListener;
    private LocationListener platformListener;

    GoogleMap(Context context, Runnable redraw) {
        this.context = context.getApplicationContext();
        this.redraw = redraw;
        this.uiSettings = new UiSettings(redraw);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        // Only the flag is stored and no traffic is drawn on the plain map, unlike the library,
        // which shows a traffic layer when this is on.
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    /** Markers not removed, in the order added. */
    List<Marker> getMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker m : markers) {
            if (!m.isRemoved() && m.getPosition() != null) {
                shown.add(m);
            }
        }
        return shown;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        redraw.run();
        notifyCameraIdle();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    void notifyCameraIdle() {
        handler.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Moves the centre by a drag of (dx, dy) pixels; density is pixels per dp. */
    void panBy(float dx, float dy, float density) {
        double size = worldSize(zoom, density);
        double x = lngToX(target.longitude, size) - dx;
        double y = latToY(target.latitude, size) - dy;
        target = new LatLng(yToLat(y, size), xToLng(x, size));
        redraw.run();
    }

    void zoomBy(float delta) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + delta));
        redraw.run();
        notifyCameraIdle();
    }

    // ---- my location ----

    public void setMyLocationEnabled(boolean enabled) {
        // Without a location permission nothing fails here: the SecurityException is caught in
        // updateLocationRequests and no fixes arrive. The library's setMyLocationEnabled(true)
        // throws SecurityException when no location permission is granted.
        myLocationEnabled = enabled;
        updateLocationRequests();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
        updateLocationRequests();
    }

    private void updateLocationRequests() {
        stopLocationUpdates();
        if (!myLocationEnabled || myLocationListener == null) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                deliver(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    handler.post(() -> deliver(last));
                }
                manager.requestLocationUpdates(provider, 5000L, 5f, platformListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission or no such provider: no fixes are reported.
            }
        }
    }

    private void deliver(Location location) {
        if (myLocationEnabled && myLocationListener != null) {
            myLocationListener.onMyLocationChange(location);
        }
    }

    void stopLocationUpdates() {
        if (platformListener == null) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
        platformListener = null;
    }

    // ---- Web Mercator projection (pixels of a world of worldSize x worldSize) ----

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    static double lngToX(double lng, double size) {
        return (lng + 180.0) / 360.0 * size;
    }

    static double latToY(double lat, double size) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double rad = Math.toRadians(clamped);
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * size;
    }

    static double xToLng(double x, double size) {
        return x / size * 360.0 - 180.0;
    }

    static double yToLat(double y, double size) {
        double n = Math.PI - 2 * Math.PI * y / size;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
