/*
 * Robolectric tests that run MainActivity end to end against a local HTTP server. Before each
 * test, startStandIn starts the server and points both service URL properties at it, and the test
 * stops it afterwards. Each test launches the screen, with or without location permission, and
 * feeds fixes through the shadow LocationManager. waitFor then pumps the main looper until the
 * expected text, toast, dialog or log entry appears. Every expected place name and value comes
 * from the places data file the server reads, so editing that file changes these expectations.
 */
package com.fenrezo.weathergo;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.fenrezo.weathergo.RunWeatherGo.deliverLocation;
import static com.fenrezo.weathergo.RunWeatherGo.errorLogged;
import static com.fenrezo.weathergo.RunWeatherGo.launchWithLocationPermission;
import static com.fenrezo.weathergo.RunWeatherGo.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh server for each test. Because startStandIn also resets both URL properties, a test
     * that redirects one of them, as the error-dialog test does, cannot leak that setting into the
     * next test.
     */
    private WebServiceStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = RunWeatherGo.startStandIn();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void openingTheScreenBindsEveryViewAndStartsTheAnimations() throws Exception {
        // Only create() runs, so these checks cover only what onCreate sets up, before any
        // permission or location flow.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Any declared View-typed field still null after onCreate fails the test, with the field
        // name as the message. A new view field that onCreate never binds will fail here.
        for (Field field : MainActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNotNull(field.getName(), field.get(activity));
            }
        }
        assertTrue(activity.mRef.getAnimation() instanceof RotateAnimation);
        assertTrue(((ShimmerFrameLayout) activity.findViewById(R.id.shimmer_view_container)).isAnimationStarted());
    }

    @Test
    public void locationUpdatesWaitForPermissionAndEndWithTheScreen() {
        // setup() runs the full start sequence with no permissions granted, so the activity must
        // request them itself. The test expects request code 10 covering both location
        // permissions, and no listener registered until the user answers.
        ActivityController<MainActivity> denied = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(denied.get()).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(
                Arrays.asList(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)));
        LocationManager locationManager = denied.get().getSystemService(LocationManager.class);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // The user grants the request: updates start at once.
        shadowOf(denied.get().getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Robolectric only records the request, so the test grants the permissions on the shadow
        // application and then calls the result callback by hand.
        denied.get().onRequestPermissionsResult(10, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        // Updates go through the GoogleApiClient stub, which registers exactly one LocationManager
        // listener. Its disconnect, reached through pause and stop, must remove that listener
        // again.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());
        denied.pause().stop();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // The grant made above stays on the shared application, so this second screen starts
        // updates during setup() without asking again.
        ActivityController<MainActivity> granted = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());
        granted.pause().stop();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aFixShowsTheLocalityAndCountryOfTheNearestPlace() throws Exception {
        MainActivity activity = launchWithLocationPermission();
        deliverLocation(activity, 51.5, -0.13);
        TextView zone = (TextView) activity.findViewById(R.id.textView2);
        waitFor(() -> zone.getText().toString().equals("London"));
        assertEquals("London", zone.getText().toString());
        assertEquals("United Kingdom", ((TextView) activity.findViewById(R.id.textView3)).getText().toString());

        // Reykjavik's answer has four components, in another order. Fixes come a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 64.15, -21.94 has to fall within RADIUS_KM of the Reykjavik entry in the data file, and
        // of no nearer place.
        deliverLocation(activity, 64.15, -21.94);
        waitFor(() -> zone.getText().toString().equals("Reykjavik"));
        assertEquals("Reykjavik", zone.getText().toString());
        assertEquals("Iceland", ((TextView) activity.findViewById(R.id.textView3)).getText().toString());
    }

    @Test
    public void theForecastShowsTheCurrentConditionsAndEntriesOneToFive() throws Exception {
        MainActivity activity = launchWithLocationPermission();
        deliverLocation(activity, 40.75, -73.98);
        // The label shows "--" until the forecast arrives, so a trailing " C" marks the point
        // where the answer has been applied.
        waitFor(() -> activity.mTemperatureLabel.getText().toString().endsWith(" C"));
        // New York: 20 F now; Celsius values are truncated toward zero.
        assertEquals("-6 C", activity.mTemperatureLabel.getText().toString());
        assertEquals("Snow Showers", activity.mSummaryLabel.getText().toString());
        assertEquals("70.0", activity.mHumidityValue.getText().toString());
        assertEquals("6.2", activity.mPrecipValue.getText().toString());
        assertEquals("Tue, 15 Dec 2026 04:00 AM EST", activity.mTimeLabel.getText().toString());
        TextView[] highs = {activity.mtem, activity.mtem1, activity.mtem2, activity.mtem3, activity.mtem4};
        TextView[] lows = {activity.mlow, activity.mlow1, activity.mlow2, activity.mlow3, activity.mlow4};
        TextView[] days = {activity.mday, activity.mday1, activity.mday2, activity.mday3, activity.mday4};
        TextView[] summaries = {activity.mSum, activity.mSum1, activity.mSum2, activity.mSum3, activity.mSum4};
        ImageView[] icons = {activity.hIconView, activity.hIconView1, activity.hIconView2, activity.hIconView3, activity.hIconView4};
        // Each row pairs one forecast slot's high, low, day and summary text. The fifth high is
        // expected with a decimal, unlike the others.
        String[][] expected = {
                {"-1 C", "Low: -7", "Day: Wed", "Summry:Blowing Snow"},
                {"1 C", "Low: -5", "Day: Thu", "Summry:Cloudy"},
                {"3 C", "Low: -2", "Day: Fri", "Summry:Windy"},
                {"5 C", "Low: -1", "Day: Sat", "Summry:Haze"},
                {"2.0 C", "Low: -3", "Day: Sun", "Summry:Partly Cloudy"}};
        int[] expectedIcons = {R.drawable.snow, R.drawable.cloudy, R.drawable.wind, R.drawable.fog, R.drawable.partly_cloudy};
        for (int slot = 0; slot < 5; slot++) {
            assertEquals(expected[slot][0], highs[slot].getText().toString());
            assertEquals(expected[slot][1], lows[slot].getText().toString());
            assertEquals(expected[slot][2], days[slot].getText().toString());
            assertEquals(expected[slot][3], summaries[slot].getText().toString());
            assertEquals(View.VISIBLE, icons[slot].getVisibility());
            // The shadow drawable records the resource it was inflated from, which lets the test
            // compare icons by drawable id.
            assertEquals(expectedIcons[slot], shadowOf(icons[slot].getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void refreshFetchesTheLastFixAgain() throws Exception {
        MainActivity activity = launchWithLocationPermission();
        deliverLocation(activity, 48.86, 2.29);
        // The test waits for the first answer, then blanks both labels and stops the animation, so
        // only a new fetch started by the click can restore them.
        waitFor(() -> activity.mTemperatureLabel.getText().toString().equals("25 C"));
        TextView zone = (TextView) activity.findViewById(R.id.textView2);
        zone.setText("");
        activity.mTemperatureLabel.setText("");
        activity.mRef.clearAnimation();

        activity.mRef.performClick();
        // The click must restart the refresh animation straight away, before any answer arrives.
        assertNotNull(activity.mRef.getAnimation());
        waitFor(() -> activity.mTemperatureLabel.getText().toString().equals("25 C"));
        assertEquals("Paris", zone.getText().toString());
        assertEquals("25 C", activity.mTemperatureLabel.getText().toString());
    }

    @Test
    public void anErrorAnswerShowsTheErrorDialog() throws Exception {
        // With /nowhere in front, the geocode request path matches neither path the server knows,
        // so the server answers 404.
        System.setProperty("weathergo.geocode.url", standIn.baseUrl() + "/nowhere");
        MainActivity activity = launchWithLocationPermission();
        deliverLocation(activity, 48.86, 2.29);
        // "error Dilog" is the tag MainActivity uses when it adds AleartDilogFragment.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("error Dilog") != null);
        assertTrue(activity.getFragmentManager().findFragmentByTag("error Dilog") instanceof AleartDilogFragment);
    }

    @Test
    public void withoutANetworkNoForecastIsAskedForAndAToastSaysSo() throws Exception {
        MainActivity activity = launchWithLocationPermission();
        // With no active network, the test expects MainActivity to skip the forecast but still
        // geocode the fix, as the London assertion below shows.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        deliverLocation(activity, 51.5, -0.13);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network is unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals("London", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        // The pause gives any stray forecast answer time to reach the looper, so a "--" after
        // idling shows that none was applied.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("--", activity.mTemperatureLabel.getText().toString());
    }

    @Test
    public void aFixFarFromEveryPlaceIsLoggedAndLeavesTheScreenAsItWas() throws Exception {
        MainActivity activity = launchWithLocationPermission();
        // 0, 0 lies farther than RADIUS_KM from every place in the data file, so geocoding answers
        // ZERO_RESULTS. The activity must log an error and change nothing on screen.
        deliverLocation(activity, 0, 0);
        waitFor(RunWeatherGo::errorLogged);
        assertTrue(errorLogged());
        assertEquals("--", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertEquals("--", activity.mTemperatureLabel.getText().toString());
    }
}
