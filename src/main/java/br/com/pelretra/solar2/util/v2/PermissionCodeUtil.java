package br.com.pelretra.solar2.util.v2;

import android.Manifest;

/**
 * The permission groups the screens ask for through EasyPermissions.
 */
public class PermissionCodeUtil {
    /** Location: the plant position and the Wi-Fi configuration of a datalogger. */
    public static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /** Reading and saving pictures and files. */
    public static final String[] PERMISSION_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Taking a picture. */
    public static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
}
