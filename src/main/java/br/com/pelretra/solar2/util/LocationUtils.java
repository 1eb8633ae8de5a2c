package br.com.pelretra.solar2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The phone's place for the "get my location" buttons: the newest fix of the phone's location
 * providers (or, without one yet, the first fix they report), its country, city and address from
 * the geocoder where it knows them. The answer is posted on the main thread as GetAddressMsg:
 * code 1 with the coordinates, 0 without the location permission or without a fix in time.
 */
public class LocationUtils {
    /** How long to wait for a first fix when the phone has none yet. */
    private static final long FIX_TIMEOUT_MS = 15000;

    public static void getAddress(Context context) {
        Context app = context.getApplicationContext();
        if (!EasyPermissions.hasPermissions(app, PermissionCodeUtil.PERMISSION_LOCATION)) {
            post(failed());
            return;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager == null ? null : manager.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            post(failed());
            return;
        }
        Location last = lastKnown(manager, providers);
        if (last != null) {
            resolve(app, last);
        } else {
            waitForFix(app, manager, providers);
        }
    }

    @SuppressLint("MissingPermission")
    private static Location lastKnown(LocationManager manager, List<String> providers) {
        Location best = null;
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** Listens to every enabled provider until one reports, or gives up after FIX_TIMEOUT_MS. */
    @SuppressLint("MissingPermission")
    private static void waitForFix(Context app, LocationManager manager, List<String> providers) {
        final boolean[] done = {false};
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!done[0]) {
                    done[0] = true;
                    manager.removeUpdates(this);
                    resolve(app, location);
                }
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
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        }
        PostUtil.MAIN.postDelayed(() -> {
            if (!done[0]) {
                done[0] = true;
                manager.removeUpdates(listener);
                post(failed());
            }
        }, FIX_TIMEOUT_MS);
    }

    /** Looks the fix up in the geocoder (off the main thread), then posts it. */
    private static void resolve(Context app, Location location) {
        GetAddressMsg msg = new GetAddressMsg();
        msg.setCode(1);
        msg.setLatitude(String.valueOf(location.getLatitude()));
        msg.setLongitude(String.valueOf(location.getLongitude()));
        PostUtil.EXECUTOR.execute(() -> {
            try {
                List<Address> found = new Geocoder(app, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    msg.setCountry(address.getCountryName());
                    msg.setCity(TextUtils.isEmpty(address.getLocality()) ? address.getAdminArea() : address.getLocality());
                    msg.setAddress(address.getAddressLine(0));
                }
            } catch (Exception e) {
                // No geocoder or no network: the coordinates alone are posted.
                e.printStackTrace();
            }
            post(msg);
        });
    }

    private static GetAddressMsg failed() {
        GetAddressMsg msg = new GetAddressMsg();
        msg.setCode(0);
        return msg;
    }

    private static void post(GetAddressMsg msg) {
        PostUtil.MAIN.post(() -> EventBus.getDefault().post(msg));
    }
}
