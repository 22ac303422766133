/*
 * Finds the device's location once. requestLocation reads which of the GPS, network and passive
 * providers are enabled, registers one listener per enabled provider and starts a 20-second Timer.
 * Whichever listener gets a fix first cancels the timer, hands the fix to the stored
 * LocationCallback and unregisters all three listeners. If the timer fires first,
 * LocationTimeoutTask unregisters the listeners and reports a last known fix, or null. The
 * manager, flags, timer and callback are shared fields, so a new requestLocation call replaces the
 * previous callback and restarts the timeout, while stop cancels both paths.
 */
package com.talralio.apartmentsabc.integral.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityStack;

public class LocationHelper {

    /**
     * Obtained from the first Context passed to requestLocation and reused by later calls.
     */
    public LocationManager locationManager;
    public Timer timer;
    /**
     * Set by requestLocation and read by the timeout task, so it only asks providers that were
     * enabled at request time for last known fixes.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public boolean passiveEnabled = false;
    /**
     * Replaced on every requestLocation call, so only the latest caller gets the result.
     */
    public LocationCallback callback;

    /**
     * Returns false only when no provider is enabled. When neither location permission is granted
     * it still returns true, but it registers no listener and schedules no timeout, so the
     * callback is not invoked.
     */
    public boolean requestLocation(Context context, LocationCallback locationCallback) {
        callback = locationCallback;
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        // A failing query is only printed, so the flag keeps its previous value (false on a first
        // call).
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!gpsEnabled && !networkEnabled && !passiveEnabled) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Zero minimum time and distance take the first update the provider can give.
        if (gpsEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        }
        if (networkEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
        }
        if (passiveEnabled) {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, passiveListener);
        }
        // A cancelled Timer cannot schedule again, so any earlier timer is cancelled, dropping its
        // pending timeout, and a fresh one is created.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // After 20000 ms without a fix, LocationTimeoutTask runs on the Timer's own thread.
        timer.schedule(new LocationTimeoutTask(), 20000);
        return true;
    }

    /**
     * First-fix handler for GPS, which the network and passive listeners mirror. Cancelling the
     * timer first keeps the timeout task from reporting a second result. Removing all three
     * listeners also ends updates from the other providers.
     */
    public LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(passiveListener);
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
    public LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(passiveListener);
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
    public LocationListener passiveListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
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

    /**
     * Cancels a pending timeout and unregisters all listeners, so no later fix or pending timeout
     * reaches the callback.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
        locationManager.removeUpdates(passiveListener);
    }

    // When no update arrived in time, fall back to the last known locations
    public class LocationTimeoutTask extends TimerTask {

        @Override
        public void run() {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(passiveListener);
            if ((ContextCompat.checkSelfPermission(ActivityStack.getInstance().getCurrentContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ActivityStack.getInstance().getCurrentContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                Location net_loc = null, gps_loc = null, passive_loc = null;
                // Providers not enabled at request time leave their fix null, which rules out the
                // all-three comparison below.
                if (gpsEnabled) {
                    gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (networkEnabled) {
                    net_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                if (passiveEnabled) {
                    passive_loc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
                //if all three values are present use the latest one
                if (gps_loc != null && net_loc != null && passive_loc != null) {
                    // Requires a strictly newest fix. For example, times of gps 1000, network 2000
                    // and passive 1500 pick network. A tie for newest, such as gps and network
                    // both 2000, falls through to the passive fix.
                    if (gps_loc.getTime() > net_loc.getTime() && gps_loc.getTime() > passive_loc.getTime()) {
                        callback.onLocation(gps_loc);
                    } else if (net_loc.getTime() > gps_loc.getTime() && net_loc.getTime() > passive_loc.getTime()) {
                        callback.onLocation(net_loc);
                    } else {
                        callback.onLocation(passive_loc);
                    }
                    return;

                }

                // With a fix missing, preference goes by provider rather than time: GPS, then
                // network, then passive.
                if (gps_loc != null) {
                    callback.onLocation(gps_loc);
                    return;
                }
                if (net_loc != null) {
                    callback.onLocation(net_loc);
                    return;
                }
                if (passive_loc != null) {
                    callback.onLocation(passive_loc);
                    return;
                }
                // No enabled provider had a last known fix.
                callback.onLocation(null);
            }
        }
    }

    /**
     * Implemented by callers to receive the single result of a request; the Location is null when
     * the timeout path finds no last known fix.
     */
    public static abstract class LocationCallback {
        public abstract void onLocation(Location location);
    }
}
