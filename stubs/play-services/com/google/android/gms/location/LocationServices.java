/*
 * Stand-in for Google Play services' LocationServices, whose host, the Google Play services app,
 * can't run here. FusedLocationApi hands each request on to the client, which registers it with
 * Android's own LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static class FusedLocationProviderApi {
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                           final LocationListener listener) {
            client.requestLocationUpdates(request.getInterval(), new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }
            });
        }
    }
}
