/*
 * Reads orientation and screen size from the configuration and manages at most one GPS listener,
 * kept in a static field, that passes location changes to an MRAID listener. A start replaces any
 * earlier listener, and a stop removes it.
 */
package utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import mraid.MraidListener;

/**
 * The device's orientation and, when the app may read it, its location for MRAID creatives.
 */
public final class DeviceInfo {

    private static LocationListener locationListener;

    public static String getOrientation(Context context) {
        // Square and undefined orientations count as portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    /** "TABLET" from 600 dp on the shortest side, else "PHONE". */
    public static String getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "TABLET" : "PHONE";
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True only when the location service exists, the fine location permission is granted and
        // the GPS provider is on; coarse permission alone gives false.
        return manager != null && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationTracking() {
        return locationListener != null;
    }

    @SuppressLint("MissingPermission")
    public static void startLocationUpdates(Context context, MraidListener listener) {
        // Removes any earlier listener first, so two starts never leave two registrations.
        stopLocationUpdates(context);
        // Updates come at most every 10000 ms and after 10 m of movement; the permission must
        // already be granted, because the lint check is suppressed.
        locationListener = listener::onLocationChanged;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, locationListener);
    }

    @SuppressLint("MissingPermission")
    public static Location getLastLocation(Context context) {
        // Can return null when GPS has no fix yet.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public static void stopLocationUpdates(Context context) {
        if (locationListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            // Cleared so that isLocationTracking reports false after a stop.
            locationListener = null;
        }
    }
}
