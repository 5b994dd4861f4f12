package com.widget.miaotu.common.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The map service's geocoder: an address to its longitude and latitude, and a point to its
 * province and city. Both block: call them off the main thread.
 */
public class AddressUtils {
    private static final String GEOCODER = "https://geocoder.example/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** {longitude, latitude} of the address; empty texts when it cannot be placed. */
    public static String[] getLngLatfromAddress(String address) {
        try {
            JSONObject result = ask("geocoding?address=" + URLEncoder.encode(address, "UTF-8"));
            if (result != null) {
                return new String[]{result.getString("lng"), result.getString("lat")};
            }
        } catch (IOException e) {
            // no answer: the place stays unknown
        }
        return new String[]{"", ""};
    }

    /** {province, city} around this point, or null when it cannot be placed. */
    public static String[] getAddressFromLngLat(double lng, double lat) {
        try {
            JSONObject result = ask("reverse?location=" + lat + "," + lng);
            if (result != null) {
                return new String[]{result.getString("province"), result.getString("city")};
            }
        } catch (IOException e) {
            // no answer: the place stays unknown
        }
        return null;
    }

    private static JSONObject ask(String query) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(GEOCODER + query).build()).execute()) {
            JSONObject answer = JSONObject.parseObject(response.body().string());
            return answer.getIntValue("status") == 0 ? answer.getJSONObject("result") : null;
        }
    }
}
