/*
 * Stand-in for Google Play services' GoogleApiClient, whose host, the Google Play services app,
 * can't run here. connect() reports onConnected on the main thread; the location updates asked
 * for through LocationServices.FusedLocationApi go to Android's own LocationManager, and
 * disconnect() removes them.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /** The stand-in serves location alone, so the API asked for is not kept. */
        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        /** The stand-in never fails to connect, so the listener is not kept. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mContext, mCallbacks);
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LocationManager mLocationManager;
    private final List<ConnectionCallbacks> mCallbacks;
    private final List<LocationListener> mUpdates = new ArrayList<>();
    private boolean mConnected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mCallbacks = callbacks;
    }

    public void connect() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mConnected = true;
                for (ConnectionCallbacks callbacks : mCallbacks) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        mMainHandler.removeCallbacksAndMessages(null);
        mConnected = false;
        for (LocationListener listener : mUpdates) {
            mLocationManager.removeUpdates(listener);
        }
        mUpdates.clear();
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** Stand-in only: what LocationServices.FusedLocationApi hands on to Android's LocationManager. */
    public void requestLocationUpdates(long intervalMillis, LocationListener listener) {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, intervalMillis, 0,
                listener, Looper.getMainLooper());
        mUpdates.add(listener);
    }
}
