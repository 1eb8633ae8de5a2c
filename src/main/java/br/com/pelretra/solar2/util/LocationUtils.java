package br.com.pelretra.solar2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The phone's current place: the last known fix of any location provider, with its country, city
 * and address where the geocoder knows them. The answer is posted as GetAddressMsg (code 1 found,
 * 0 no permission or no fix).
 */
public class LocationUtils {

    @SuppressLint("MissingPermission")
    public static void getAddress(Context context) {
        GetAddressMsg msg = new GetAddressMsg();
        Location best = null;
        if (EasyPermissions.hasPermissions(context, PermissionCodeUtil.PERMISSION_LOCATION)) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best == null) {
            msg.setCode(0);
        } else {
            msg.setCode(1);
            msg.setLatitude(String.valueOf(best.getLatitude()));
            msg.setLongitude(String.valueOf(best.getLongitude()));
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    msg.setCountry(address.getCountryName());
                    msg.setCity(address.getLocality());
                    msg.setAddress(address.getAddressLine(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(msg);
    }
}
