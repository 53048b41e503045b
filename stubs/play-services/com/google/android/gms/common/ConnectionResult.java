/*
 * Stand-in for Google Play services' ConnectionResult, whose host, the Google Play services app,
 * can't run here. The stand-in client never fails to connect, so nothing makes one.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
