// Part of the AMap stand-ins (no AMap counterpart): the small place file that the search, geocoder and
// location stand-ins read in place of AMap's servers. Read from system property "stub.places", else
// stubs/data/places.json (a JSON array of {name, address, lat, lng, province, city, cityCode, district, township}).
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Place {
    public final String id, name, address, province, city, cityCode, district, township;
    public final double lat, lng;

    private Place(int index, JSONObject o) {
        id = "P" + index;
        name = o.optString("name");
        address = o.optString("address");
        province = o.optString("province");
        city = o.optString("city");
        cityCode = o.optString("cityCode");
        district = o.optString("district");
        township = o.optString("township");
        lat = o.optDouble("lat");
        lng = o.optDouble("lng");
    }

    public static List<Place> load() {
        List<Place> places = new ArrayList<>();
        try {
            String file = System.getProperty("stub.places", "stubs/data/places.json");
            JSONArray array = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) places.add(new Place(i, array.getJSONObject(i)));
        } catch (Exception e) {
            // no place file: every search finds nothing
        }
        return places;
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place p : load()) {
            if (best == null || p.distanceTo(lat, lng) < best.distanceTo(lat, lng)) best = p;
        }
        return best;
    }

    /** Metres from this place to (lat, lng). */
    public double distanceTo(double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public String formatAddress() {
        return province + city + district + township + address;
    }

    public PoiItem toPoiItem() {
        PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), name, address);
        item.cityName = city;
        item.cityCode = cityCode;
        item.provinceName = province;
        item.adName = district;
        return item;
    }
}
