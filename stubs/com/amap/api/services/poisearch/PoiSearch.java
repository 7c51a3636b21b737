// Stand-in for AMap's PoiSearch, an outside search service: searches the places of PoiData for the
// query's keyword (in name, address or type), type (in type or type code) and city; with a bound,
// only places within its radius, nearest first, each with its distance in metres. The first page
// (page size places) reaches the listener on the main thread with code 1000, or a null result and
// code 1900 when the place data can't be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final int SUCCESS = 1000;
    private static final int UNKNOWN_ERROR = 1900;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap, which queries its server without blocking the caller, this stub reads the place
     * data on the calling thread and posts only the answer.
     */
    public void searchPOIAsyn() {
        PoiResult result;
        int code;
        try {
            result = new PoiResult(search());
            code = SUCCESS;
        } catch (IOException e) {
            result = null;
            code = UNKNOWN_ERROR;
        }
        final PoiResult poiResult = result;
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(poiResult, resultCode);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() throws IOException {
        List<PoiItem> found = new ArrayList<>();
        for (PoiData place : PoiData.load()) {
            if (!PoiData.contains(query.query, place.name, place.address, place.type)
                    || !PoiData.contains(query.category, place.type, place.typeCode)
                    || !PoiData.contains(query.city, place.city, place.district)) {
                continue;
            }
            int distance = bound == null ? -1 : place.distanceFrom(bound.center);
            if (bound == null || distance <= bound.radiusInMeters) {
                found.add(new PoiItem(place.name, distance));
            }
        }
        if (bound != null) {
            found.sort(Comparator.comparingInt(PoiItem::getDistance));
        }
        return new ArrayList<>(found.subList(0, Math.min(query.pageSize, found.size())));
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
