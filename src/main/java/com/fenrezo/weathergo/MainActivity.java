/*
 * Drives a location-to-forecast screen from Google Play services location callbacks and two
 * asynchronous OkHttp requests. The client connects in onStart and disconnects in onStop.
 * onConnected builds the location request and either asks for permission or subscribes, and
 * onRequestPermissionsResult subscribes once permission is granted. Each fix, and each tap on the
 * refresh icon, starts a geocoding call. Each response is parsed on an OkHttp worker thread, and
 * only the view updates are posted to the UI thread through runOnUiThread. Parsed values go in
 * through setters on CurrentWeather and HourlyWeather instances and are read back mostly through
 * static getters on those classes.
 */
package com.fenrezo.weathergo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that turns the device location into a place name by reverse geocoding, then fetches and
 * shows a five-day forecast for that place. Each location fix runs the whole chain: getPlaceName,
 * updatePlace, getForecast, then updateData.
 */
public class MainActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener ,LocationListener{
    private static final String TAG = MainActivity.class.getSimpleName();
    private TextView mZoneLabel;
    private TextView mConLabel;
    /**
     * Static, so the last place names are shared by every instance of the activity; updatePlace
     * writes them just before passing them to getForecast.
     */
    private static String zone;
    private static String con;

    /**
     * Reassigned from the OkHttp callback thread with the return value of getPlaceDetail or
     * getCurrentDetail on every successful response.
     */
    private CurrentWeather currentWeather = new CurrentWeather();
    /**
     * Filled by getCurrentDetail; updateData reads the five icon ids from this instance but every
     * other day value through static HourlyWeather getters.
     */
    private HourlyWeather hourlyweather = new HourlyWeather();
    @BindView(R.id.refresh) ImageView mRef;
    @BindView(R.id.timeLabel) TextView mTimeLabel;
    @BindView(R.id.temperatureLabel) TextView mTemperatureLabel;
    @BindView(R.id.locationLabel) TextView mLocation;
    @BindView(R.id.humidityValue) TextView mHumidityValue;
    @BindView(R.id.precipValue) TextView mPrecipValue;
    @BindView(R.id.summaryLabel) TextView mSummaryLabel;
    @BindView(R.id.iconImageView) ImageView mIconImageView;
    @BindView(R.id.hiconImageView) ImageView hIconView;
    @BindView(R.id.hiconImageView1) ImageView hIconView1;
    @BindView(R.id.hiconImageView2) ImageView hIconView2;
    @BindView(R.id.hiconImageView3) ImageView hIconView3;
    @BindView(R.id.hiconImageView4) ImageView hIconView4;
    /**
     * The five numbered groups (no suffix, then 1 to 4) hold forecast days 1 to 5 from
     * getCurrentDetail, in that order.
     */
    @BindView(R.id.hpreType) TextView mday;
    @BindView(R.id.hpreType1) TextView mday1;
    @BindView(R.id.hpreType2) TextView mday2;
    @BindView(R.id.hpreType3) TextView mday3;
    @BindView(R.id.hpreType4) TextView mday4;
    @BindView(R.id.hSum) TextView mSum;
    @BindView(R.id.hSum1) TextView mSum1;
    @BindView(R.id.hSum2) TextView mSum2;
    @BindView(R.id.hSum3) TextView mSum3;
    @BindView(R.id.hSum4) TextView mSum4;
    @BindView(R.id.hTem) TextView mtem;
    @BindView(R.id.hTem1) TextView mtem1;
    @BindView(R.id.hTem2) TextView mtem2;
    @BindView(R.id.hTem3) TextView mtem3;
    @BindView(R.id.hTem4) TextView mtem4;
    /**
     * Despite the Hhum ids, updateData writes each day's low temperature into these labels.
     */
    @BindView(R.id.Hhum) TextView mlow;
    @BindView(R.id.Hhum1) TextView mlow1;
    @BindView(R.id.Hhum2) TextView mlow2;
    @BindView(R.id.Hhum3) TextView mlow3;
    @BindView(R.id.Hhum4) TextView mlow4;
    @BindView(R.id.t2) TextView mTextView1;
    @BindView(R.id.t3) TextView mTextView2;
    @BindView(R.id.t4) TextView mTextView3;
    @BindView(R.id.t5) TextView mTextView4;
    @BindView(R.id.textView) TextView mTextView;

    public LocationManager mLocationManager;
    /**
     * Static copy of the last fix from onLocationChanged. The refresh button reuses it, so a tap
     * before the first fix geocodes 0.0,0.0.
     */
    private static double latitude,longitude;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Set in onConnected, which is also the only place that issues request code 10, so
     * onRequestPermissionsResult finds it already built.
     */
    private LocationRequest mLocationRequest;
    /**
     * Called from onResponse when the HTTP status is outside 200 to 299.
     */
    private void alertUser(){
        AleartDilogFragment dialog=new AleartDilogFragment();
        dialog.show(getFragmentManager(),"error Dilog");

    }
    /**
     * Walks query.results.channel. Current conditions come from item.condition, humidity and
     * visibility from channel.atmosphere, and days from item.forecast. Index 0 is skipped, so the
     * array needs at least six entries. With fewer, getJSONObject throws before any setter runs,
     * because all five day objects are fetched first. A day that lacks a key throws only after the
     * earlier days' setters have run.
     */
    private CurrentWeather getCurrentDetail(String jsonData) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonData);
        JSONObject query=jsonObject.getJSONObject("query");
        JSONObject results=query.getJSONObject("results");
        JSONObject channel=results.getJSONObject("channel");
        JSONObject item=channel.getJSONObject("item");
        JSONObject condition=item.getJSONObject("condition");
        JSONObject atmosphere=channel.getJSONObject("atmosphere");
        JSONArray forecast=item.getJSONArray("forecast");
        JSONObject day1=forecast.getJSONObject(1);
        JSONObject day2=forecast.getJSONObject(2);
        JSONObject day3=forecast.getJSONObject(3);
        JSONObject day4=forecast.getJSONObject(4);
        JSONObject day5=forecast.getJSONObject(5);

        hourlyweather.setTemperature1(day1.getDouble("high"));
        hourlyweather.setTemlow1(day1.getDouble("low"));
        hourlyweather.setDay1(day1.getString("day"));
        hourlyweather.setSummery1(day1.getString("text"));
        hourlyweather.setIcon1(day1.getInt("code"));


        hourlyweather.setTemperature2(day2.getDouble("high"));
        hourlyweather.setTemlow2(day2.getDouble("low"));
        hourlyweather.setDay2(day2.getString("day"));
        hourlyweather.setSummery2(day2.getString("text"));
        hourlyweather.setIcon2(day2.getInt("code"));


        hourlyweather.setTemperature3(day3.getDouble("high"));
        hourlyweather.setTemlow3(day3.getDouble("low"));
        hourlyweather.setDay3(day3.getString("day"));
        hourlyweather.setSummery3(day3.getString("text"));
        hourlyweather.setIcon3(day3.getInt("code"));

        hourlyweather.setTemperature4(day4.getDouble("high"));
        hourlyweather.setTemlow4(day4.getDouble("low"));
        hourlyweather.setDay4(day4.getString("day"));
        hourlyweather.setSummery4(day4.getString("text"));
        hourlyweather.setIcon4(day4.getInt("code"));

        hourlyweather.setTemperature5(day5.getDouble("high"));
        hourlyweather.setTemlow5(day5.getDouble("low"));
        hourlyweather.setDay5(day5.getString("day"));
        hourlyweather.setSummery5(day5.getString("text"));
        hourlyweather.setIcon5(day5.getInt("code"));


        double centi = condition.getDouble("temp");

        // Fahrenheit to Celsius
        centi = (centi - 32)/1.8d;

        // The cast truncates toward zero: 33°F gives 0.56, stored as 0, and 30°F gives -1.11,
        // stored as -1.
        currentWeather.setTemperature((int)centi);
        currentWeather.setSummery(condition.getString("text"));
        currentWeather.setHumidity(atmosphere.getDouble("humidity"));
        currentWeather.setTime(condition.getString("date"));
        currentWeather.setPrecipChance(atmosphere.getDouble("visibility"));

        // Logs the unconverted Fahrenheit value, read again from condition.
        Log.i(TAG, "FROM JSON " + condition.getDouble("temp"));

        // The caller stores this fresh instance in currentWeather; updateData reads through static
        // CurrentWeather getters, not through that field.
        return new CurrentWeather();
    }
    /**
     * Reads only the first geocoding result and takes long_name from its locality and country
     * components, wherever they stand. A result without either throws JSONException.
     */
    private CurrentWeather getPlaceDetail(String jsonData1) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonData1);
        JSONArray jsonArray=jsonObject.getJSONArray("results");
        JSONObject loc=jsonArray.getJSONObject(0);
        JSONArray components=loc.getJSONArray("address_components");
        // Locality is read before country, so a missing locality throws before setCon runs.
        currentWeather.setZone(getComponent(components,"locality").getString("long_name"));
        currentWeather.setCon(getComponent(components,"country").getString("long_name"));
        return new CurrentWeather();
    }
    /**
     * Returns the first component, in array order, whose types array holds exactly the given
     * string; matching is case-sensitive. For example, with
     * [{types:[route]},{types:[locality,political]}] and type locality, it returns the second. An
     * empty array or no match throws JSONException, as does a component without types.
     */
    private static JSONObject getComponent(JSONArray components, String type) throws JSONException {
        for (int i=0;i<components.length();i++){
            JSONArray types=components.getJSONObject(i).getJSONArray("types");
            for (int j=0;j<types.length();j++){
                if (type.equals(types.getString(j))) return components.getJSONObject(i);
            }
        }
        throw new JSONException("No "+type+" in address_components");
    }

    private void getForecast( String zone, String con){
        // zone and con are inserted into the query unchanged. Setting the weathergo.forecast.url
        // system property replaces the host.
        String api= System.getProperty("weathergo.forecast.url", "https://query.yahooapis.com")+"/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20text%3D%22"+zone+"%2C%20"+con+"%22)&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys";
        // When no connected network is active, a Toast is shown and no request is sent.
        if (isNetworkAvailable()) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(api).build();
            Call call = client.newCall(request);
            // enqueue returns at once and the callbacks run later on an OkHttp thread, so view
            // work goes through runOnUiThread.
            call.enqueue(new Callback() {
                // A transport failure ends here with nothing logged or shown.
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, final Response response) {
                    try {
                        // The body is read before the status check so error responses are logged
                        // too; string() consumes the body, so it can be read only once.
                        String jsonData = response.body().string();
                        Log.v(TAG, jsonData);
                        if (response.isSuccessful()) {

                            // Parsing runs on the callback thread; only updateData is posted to
                            // the UI thread.
                            currentWeather = getCurrentDetail(jsonData);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateData();
                                }
                            });


                        }else {
                            alertUser();
                        }
                    } catch (IOException | JSONException e) {
                        // Read and parse failures are only logged. updateData is not called, so
                        // the labels keep their previous text.
                        Log.e(TAG, "Exception catch", e);
                    }

                }
            });
        }else {
            Toast.makeText(this,"Network is unavailable",Toast.LENGTH_LONG).show();
        }
        // Runs right after enqueue, before any response arrives.
        Log.d(TAG,"MAIN UIc1");

    }
    /**
     * Unlike getForecast, this does not check connectivity first. A failed call only reaches the
     * empty onFailure.
     */
    private void getPlaceName(Double lat,Double lng){
        // lat and lng are appended with Double's toString, for example 48.85,2.35. Setting the
        // weathergo.geocode.url system property replaces the host.
        String api1=System.getProperty("weathergo.geocode.url", "https://maps.googleapis.com")+"/maps/api/geocode/json?latlng="+lat+","+lng+"&key=YOUR_API_KEY";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(api1).build();
        Call call1 = client.newCall(request);
        call1.enqueue(new Callback() {
            // A failure here stops the chain: the place labels are unchanged and no forecast is
            // requested.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    String jsonData1 = response.body().string();
                    Log.v(TAG, jsonData1);
                    if (response.isSuccessful()) {

                        // updatePlace, posted to the UI thread, reads the zone and country back
                        // and starts the forecast request.
                        currentWeather = getPlaceDetail(jsonData1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updatePlace();
                            }
                        });


                    }else {
                        alertUser();
                    }
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "Exception catch", e);
                }

            }
        });
    }
    /**
     * Returns true only when getActiveNetworkInfo returns a network that reports isConnected; a
     * null result gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE) ;
        NetworkInfo networkInfo=manager.getActiveNetworkInfo();
        boolean isAvailable =false;
        if (networkInfo!=null && networkInfo.isConnected()){
            isAvailable=true;
        }
        return isAvailable;
    }
    /**
     * Must run on the UI thread. Each forecast day fills one column of an icon and four labels.
     */
    private void updateData(){
        mTemperatureLabel.setText(String.valueOf(CurrentWeather.getTemperature())+" C");
        Log.i(TAG,String.valueOf(CurrentWeather.getTemperature()));
        mSummaryLabel.setText(String.valueOf(CurrentWeather.getSummery()));
        mHumidityValue.setText(String.valueOf(CurrentWeather.getHumidity()));
        mTimeLabel.setText(String.valueOf(CurrentWeather.getTime()));
        mPrecipValue.setText(String.valueOf(CurrentWeather.getPrecipChance()));
        // Icons are set only on API 21 and above, where getDrawable(int, Theme) exists; on older
        // devices the five icons keep their layout state.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            hIconView.setVisibility(View.VISIBLE);
            hIconView1.setVisibility(View.VISIBLE);
            hIconView2.setVisibility(View.VISIBLE);
            hIconView3.setVisibility(View.VISIBLE);
            hIconView4.setVisibility(View.VISIBLE);
            // getIconId1 to getIconId5 must return drawable resource ids; an unknown id makes
            // getDrawable throw Resources.NotFoundException.
            hIconView.setImageDrawable(getResources().getDrawable(hourlyweather.getIconId1(),null));
            hIconView1.setImageDrawable(getResources().getDrawable(hourlyweather.getIconId2(),null));
            hIconView2.setImageDrawable(getResources().getDrawable(hourlyweather.getIconId3(),null));
            hIconView3.setImageDrawable(getResources().getDrawable(hourlyweather.getIconId4(),null));
            hIconView4.setImageDrawable(getResources().getDrawable(hourlyweather.getIconId5(),null));

        }

        // Highs get a " C" suffix, while lows only get a "Low: " prefix.
        mtem.setText(String.valueOf(HourlyWeather.getTemperature1()) + " C");
        mlow.setText("Low: " + String.valueOf(HourlyWeather.getTemlow1()));
        mday.setText("Day: " + HourlyWeather.getDay1());
        mSum.setText("Summry:"+HourlyWeather.getSummery1());

        mtem1.setText(String.valueOf(HourlyWeather.getTemperature2()) + " C");
        mlow1.setText("Low: " + String.valueOf(HourlyWeather.getTemlow2()));
        mday1.setText("Day: " + HourlyWeather.getDay2());
        mSum1.setText("Summry:"+HourlyWeather.getSummery2());

        mtem2.setText(String.valueOf(HourlyWeather.getTemperature3()) + " C");
        mlow2.setText("Low: " + String.valueOf(HourlyWeather.getTemlow3()));
        mday2.setText("Day: " + HourlyWeather.getDay3());
        mSum2.setText("Summry:"+HourlyWeather.getSummery3());

        mtem3.setText(String.valueOf(HourlyWeather.getTemperature4()) + " C");
        mlow3.setText("Low: " + String.valueOf(HourlyWeather.getTemlow4()));
        mday3.setText("Day: " + HourlyWeather.getDay4());
        mSum3.setText("Summry:"+HourlyWeather.getSummery4());

        mtem4.setText(String.valueOf(HourlyWeather.getTemperature5()) + " C");
        mlow4.setText("Low: " + String.valueOf(HourlyWeather.getTemlow5()));
        mday4.setText("Day: " + HourlyWeather.getDay5());
        mSum4.setText("Summry:"+HourlyWeather.getSummery5());

    }
    /**
     * Runs on the UI thread after geocoding, which getForecast needs for its connectivity Toast.
     */
    private void updatePlace(){
        mZoneLabel.setText(CurrentWeather.getZone());
        mConLabel.setText(CurrentWeather.getCon());
        zone=CurrentWeather.getZone();
        con=CurrentWeather.getCon();
        getForecast(zone, con);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks the views up in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        final RotateAnimation animation;
        // Turns from 100 to 720 degrees, which is 620 degrees, around the icon centre over 2000
        // ms. It plays once at start and again on each tap.
        animation=new RotateAnimation(100,720, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(2000);
        mRef.startAnimation(animation);
        mRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the stored coordinates, so a tap reruns the whole chain without a new
                // location fix.
                getPlaceName(latitude,longitude);
                mRef.startAnimation(animation);
            }
        });


        // Built here but connected only in onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        shimmerContainer.startShimmerAnimation();

        // mZoneLabel and mConLabel are looked up by hand, not bound.
        mZoneLabel=(TextView)findViewById(R.id.textView2);
        mConLabel=(TextView)findViewById(R.id.textView3);


    }
    @Override
    public void onStart() {
        // Each onStart connects again after onStop's disconnect, so onConnected sets up location
        // updates again each time the screen returns.
        mGoogleApiClient.connect();
        super.onStart();
    }
    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }
    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = LocationRequest.create();

        // Use balanced power accuracy
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // Set the update interval to 1 second
        mLocationRequest.setInterval(1000);

        // Set the fastest update interval to 15 seconds
        mLocationRequest.setFastestInterval(15000);


        // Permission is requested only on API 23 and above when neither location permission is
        // held; holding either one is enough to subscribe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION,android.Manifest.permission.INTERNET},
                    10);

        } else {
            // Fixes arrive in onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        }
    }

    /**
     * Suspension is ignored; updates start again only through a later onConnected.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * A failed connection is ignored, so no location updates start.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once fine or coarse location is granted, updates start without waiting for the next
        // onStart. If the client is not connected yet, onConnected starts them.
        if (requestCode==10 && mGoogleApiClient.isConnected() &&
                (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }



    @Override
    public void onLocationChanged(Location location) {
        // Every fix starts a new geocoding request, and earlier requests are not cancelled.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        getPlaceName(latitude, longitude);



    }
}
