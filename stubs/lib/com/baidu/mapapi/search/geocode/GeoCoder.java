/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * Geocoding through the map service's geocoder (https://geocoder.example), which knows a table of
 * city centres: a forward geocode finds the city the option's city and address text name and
 * answers its centre; a reverse geocode answers the city nearest the point (province, city and
 * their text as the address) at the point it was given. What the service can't place is
 * RESULT_NOT_FOUND. Results arrive on the main thread, like a network reply. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GeoCoder {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        if (option == null) {
            return false;
        }
        String text = (option.getCity() == null ? "" : option.getCity()) + (option.getAddress() == null ? "" : option.getAddress());
        ask("geocoding", "address", text, new Answer() {
            @Override
            void deliver(JSONObject found) {
                GeoCodeResult result = found == null
                        ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, option.getAddress())
                        : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                                new LatLng(found.optDouble("lat"), found.optDouble("lng")), option.getAddress());
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null) {
            return false;
        }
        LatLng point = option.getLocation();
        ask("reverse", "location", point == null ? null : point.latitude + "," + point.longitude, new Answer() {
            @Override
            void deliver(JSONObject found) {
                ReverseGeoCodeResult result;
                if (found == null) {
                    result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null);
                } else {
                    ReverseGeoCodeResult.AddressComponent parts = new ReverseGeoCodeResult.AddressComponent();
                    parts.province = found.optString("province");
                    parts.city = found.optString("city");
                    String address = parts.province.equals(parts.city) ? parts.city : parts.province + parts.city;
                    result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.getLocation(), address, parts);
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the coder: results still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    /** Receives the service's result on the main thread, or null when it placed nothing. */
    private abstract static class Answer {
        abstract void deliver(JSONObject found);
    }

    /** Asks the service for name=value at path; no value places nothing. */
    private void ask(String path, String name, String value, final Answer answer) {
        if (value == null) {
            post(answer, null);
            return;
        }
        HttpUrl url = HttpUrl.parse("https://geocoder.example/" + path).newBuilder().addQueryParameter(name, value).build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(answer, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject found = null;
                try {
                    JSONObject body = new JSONObject(response.body().string());
                    found = body.optInt("status", 1) == 0 ? body.optJSONObject("result") : null;
                } catch (JSONException e) {
                    // not an answer of the service: nothing placed
                } finally {
                    response.close();
                }
                post(answer, found);
            }
        });
    }

    private void post(final Answer answer, final JSONObject found) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                answer.deliver(found);
            }
        });
    }
}
