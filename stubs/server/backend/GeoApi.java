/* Backend stand-in (see BackendServer): the map service's geocoder (https://geocoder.example), from a
 * table of city centres with every province's capital listed first: an address naming a city is placed
 * there, one naming only its province at that province's centre (its capital); a point is placed in the
 * nearest city. */
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.List;

public class GeoApi {

    static class City {
        String province;
        String city;
        double lng;
        double lat;
    }

    static class Seed {
        List<City> cities;
    }

    private final Seed seed;

    GeoApi() throws Exception {
        seed = Store.readSeed("seed-geo.json", Seed.class);
    }

    /** The city the address names, else the centre of the province it names, or null. */
    City locate(String address) {
        City province = null;
        for (City city : seed.cities) {
            if (address != null && address.contains(city.city.replace("市", ""))) {
                return city;
            }
            if (province == null && address != null && address.contains(city.province)) {
                province = city;
            }
        }
        return province;
    }

    /** Great-circle distance in km. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    BackendServer.Response handle(BackendServer.Request request) throws java.io.UnsupportedEncodingException {
        if (!"geocoder.example".equals(request.host)) {
            return null;
        }
        String query = URLDecoder.decode(request.query, "UTF-8");
        JsonObject answer = new JsonObject();
        City found = null;
        if (request.path.equals("/geocoding") && query.startsWith("address=")) {
            found = locate(query.substring("address=".length()));
        } else if (request.path.equals("/reverse") && query.startsWith("location=")) {
            String[] point = query.substring("location=".length()).split(",");
            double lat = Double.parseDouble(point[0]);
            double lng = Double.parseDouble(point[1]);
            for (City city : seed.cities) {
                if (found == null || distance(lng, lat, city.lng, city.lat) < distance(lng, lat, found.lng, found.lat)) {
                    found = city;
                }
            }
        }
        answer.addProperty("status", found == null ? 1 : 0);
        if (found != null) {
            JsonObject result = new JsonObject();
            result.addProperty("province", found.province);
            result.addProperty("city", found.city);
            result.addProperty("lng", found.lng);
            result.addProperty("lat", found.lat);
            answer.add("result", result);
        }
        return new BackendServer.Response(200, "application/json; charset=utf-8", answer.toString());
    }
}
