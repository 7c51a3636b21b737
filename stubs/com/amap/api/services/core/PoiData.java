// Not part of AMap: the place data behind the PoiSearch and Inputtips stand-ins. Places are read with
// Gson from the JSON file that the system property "amap.poi.file" names, else from the small default
// pois.json beside this class (places around Xi'an's Bell Tower). Each place has name, address, type,
// typeCode, city, district, lat and lng.
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class PoiData {
    private static final String FILE_PROPERTY = "amap.poi.file";
    private static final double EARTH_RADIUS_METRES = 6371000;

    public String name;
    public String address;
    public String type;
    public String typeCode;
    public String city;
    public String district;
    public double lat;
    public double lng;

    public static List<PoiData> load() throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        try (InputStream in = file != null ? new FileInputStream(file) : PoiData.class.getResourceAsStream("pois.json")) {
            if (in == null) {
                throw new IOException("no POI data: pois.json is not on the class path");
            }
            PoiData[] places = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), PoiData[].class);
            return places == null ? Arrays.asList() : Arrays.asList(places);
        }
    }

    /** True when the text is empty or found in one of the given fields. */
    public static boolean contains(String text, String... fields) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (field != null && field.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle (haversine) distance in whole metres from the point to this place. */
    public int distanceFrom(LatLonPoint point) {
        double dLat = Math.toRadians(lat - point.getLatitude());
        double dLng = Math.toRadians(lng - point.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(point.getLatitude())) * Math.cos(Math.toRadians(lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a)));
    }
}
