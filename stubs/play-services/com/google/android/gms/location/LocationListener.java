/*
 * Stand-in for Google Play services' LocationListener, whose host, the Google Play services app,
 * can't run here.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
