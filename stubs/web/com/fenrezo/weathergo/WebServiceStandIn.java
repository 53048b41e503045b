/*
 * Stand-in for the two web services that MainActivity calls and that can't be reached here:
 * reverse geocoding (/maps/api/geocode/json?latlng=LAT,LNG) and the forecast query
 * (/v1/public/yql?q=...text="ZONE, CON"...). One small HTTP server on loopback that answers both
 * from a data file of places (stubs/web/places.json unless another is named), read again for each
 * request.
 */
package com.fenrezo.weathergo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServiceStandIn {
    /** A place farther than this from the asked coordinates is not found. */
    static final double RADIUS_KM = 50;
    private static final Pattern TEXT = Pattern.compile("text=\"([^\"]*)\"");

    private final String mPlacesFile;
    private final HttpServer mServer;

    public WebServiceStandIn(String placesFile) throws IOException {
        mPlacesFile = placesFile;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Scheme, host and port, as the app's URL settings take them. */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/maps/api/geocode/json")) {
                body = geocode(parameter(exchange, "latlng"));
            } else if (path.equals("/v1/public/yql")) {
                body = forecast(parameter(exchange, "q"));
            } else {
                status = 404;
                body = "{\"error\":\"not found\"}";
            }
        } catch (IllegalArgumentException | JSONException e) {
            // Bad input gets HTTP 400 here, whereas the Google Geocoding API answers such requests
            // with HTTP 200 and the status INVALID_REQUEST in the body.
            status = 400;
            body = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String geocode(String latlng) throws IOException, JSONException {
        String[] parts = latlng.split(",");
        if (parts.length != 2) throw new IllegalArgumentException("latlng is LAT,LNG");
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        JSONObject nearest = null;
        double nearestKm = RADIUS_KM;
        JSONArray places = places();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            double km = distanceKm(lat, lng, place.getDouble("lat"), place.getDouble("lng"));
            // Only the single nearest place within RADIUS_KM survives. The Google
            // reverse-geocoding service instead returns several results for a point.
            if (km <= nearestKm) {
                nearest = place;
                nearestKm = km;
            }
        }
        JSONObject answer = new JSONObject();
        JSONArray results = new JSONArray();
        if (nearest != null) {
            // Each result here carries address_components alone, while the real service's results
            // also carry fields such as formatted_address, geometry and types.
            results.put(new JSONObject().put("address_components", nearest.getJSONArray("address_components")));
        }
        return answer.put("results", results).put("status", nearest != null ? "OK" : "ZERO_RESULTS").toString();
    }

    private String forecast(String q) throws IOException, JSONException {
        Matcher text = TEXT.matcher(q);
        if (!text.find()) throw new IllegalArgumentException("q has no text=\"...\"");
        JSONObject query = new JSONObject().put("count", 0).put("results", JSONObject.NULL);
        JSONArray places = places();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            JSONArray components = place.getJSONArray("address_components");
            String name = longName(components, "locality") + ", " + longName(components, "country");
            if (name.equals(text.group(1))) {
                JSONObject item = new JSONObject()
                        .put("condition", place.getJSONObject("condition"))
                        .put("forecast", place.getJSONArray("forecast"));
                JSONObject channel = new JSONObject()
                        .put("item", item)
                        .put("atmosphere", place.getJSONObject("atmosphere"));
                query.put("count", 1).put("results", new JSONObject().put("channel", channel));
                break;
            }
        }
        return new JSONObject().put("query", query).toString();
    }

    /** The long_name of the first component whose types hold the given type, else "". */
    private static String longName(JSONArray components, String type) throws JSONException {
        for (int i = 0; i < components.length(); i++) {
            JSONObject component = components.getJSONObject(i);
            if (component.getJSONArray("types").toString().contains("\"" + type + "\"")) {
                return component.getString("long_name");
            }
        }
        return "";
    }

    private JSONArray places() throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(Paths.get(mPlacesFile)), StandardCharsets.UTF_8));
    }

    private static String parameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        throw new IllegalArgumentException("no " + name + " in the request");
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
