/*
 * Shared helpers for MainActivityTest and for the run entry point. startStandIn must run before
 * any activity exists, because it sets the URL properties the requests are sent to. After that,
 * launchWithLocationPermission opens the screen with updates running, deliverLocation injects a
 * fix, and waitFor pumps the main looper until the answers have been applied.
 */
package com.fenrezo.weathergo;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The app's start, not a test: runs MainActivity in Robolectric as a user would. It starts the
 * web-service stand-in, grants location permission, launches the screen, delivers the location
 * given as -Dlatitude and -Dlongitude through Android's LocationManager, waits for both answers
 * and prints what the screen shows. -Dweathergo.places names another data file.
 */
@RunWith(RobolectricTestRunner.class)
public class RunWeatherGo {
    static WebServiceStandIn startStandIn() throws IOException {
        // The data file path is relative to the working directory; the weathergo.places property
        // replaces the default.
        WebServiceStandIn standIn = new WebServiceStandIn(System.getProperty("weathergo.places", "stubs/web/places.json"));
        // Both URLs point at the same server, which tells the two services apart by request path.
        System.setProperty("weathergo.geocode.url", standIn.baseUrl());
        System.setProperty("weathergo.forecast.url", standIn.baseUrl());
        return standIn;
    }

    static MainActivity launchWithLocationPermission() {
        // Permissions are granted before the activity is built, so setup() finds them already held
        // and starts location updates without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void deliverLocation(MainActivity activity, double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // LocationManager drops a fix closer in time to the last than the interval asked for.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix goes to the listener that the GoogleApiClient stub registered with
        // LocationManager on the main looper.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** Runs the main looper, where OkHttp's answers land, until done or ten seconds have passed. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // On timeout waitFor simply returns, so callers assert afterwards to get a failure message
        // that says what was missing.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep lets OkHttp's background threads finish their work, and idle() then runs
            // the callbacks they posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean errorLogged() {
        // This is true once any ERROR-level entry has been logged under the MainActivity tag.
        return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(item -> item.type == Log.ERROR);
    }

    @Test
    public void run() throws Exception {
        WebServiceStandIn standIn = startStandIn();
        try {
            MainActivity activity = launchWithLocationPermission();
            // Without -Dlatitude and -Dlongitude the fix is 0, 0.
            deliverLocation(activity, Double.parseDouble(System.getProperty("latitude", "0")),
                    Double.parseDouble(System.getProperty("longitude", "0")));
            // Waiting stops at the first visible outcome: a forecast temperature, a toast, a
            // dialog or a logged error.
            waitFor(() -> !activity.mTemperatureLabel.getText().toString().equals("--")
                    || ShadowToast.getTextOfLatestToast() != null
                    || ShadowAlertDialog.getLatestAlertDialog() != null || errorLogged());
            StringBuilder screen = new StringBuilder("\n== WeatherGo ==\n");
            // Every TextView or ImageView field of the activity is printed, labelled with its
            // view's resource entry name rather than the field name.
            for (Field field : MainActivity.class.getDeclaredFields()) {
                field.setAccessible(true);
                Object view = field.get(activity);
                if (view instanceof TextView) {
                    screen.append(String.format("%-26s %s%n", getName((View) view), ((TextView) view).getText()));
                } else if (view instanceof ImageView) {
                    Drawable drawable = ((ImageView) view).getDrawable();
                    // An image shows as "(hidden)" when it is not visible, as empty when it has no
                    // drawable, and otherwise as the name of the drawable resource it came from.
                    String shown = ((View) view).getVisibility() != View.VISIBLE ? "(hidden)" : drawable == null ? ""
                            : activity.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
                    screen.append(String.format("%-26s [%s]%n", getName((View) view), shown));
                }
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                screen.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A dialog that has already been dismissed is left out of the output.
            if (dialog != null && dialog.isShowing()) {
                screen.append("Dialog: ").append(shadowOf(dialog).getTitle()).append(" ")
                        .append(shadowOf(dialog).getMessage()).append('\n');
            }
            if (errorLogged()) {
                screen.append("Logged: an answer could not be read; the screen keeps what it showed\n");
            }
            System.out.println(screen);
        } finally {
            // The server is stopped even when launching or printing throws.
            standIn.stop();
        }
    }

    private static String getName(View view) {
        // getResourceEntryName throws for a view without a resource id, so every printed view must
        // have one.
        return view.getResources().getResourceEntryName(view.getId());
    }
}
