// Stand-in for the AMap search SDK (com.amap.api:search) POI search, answering from the place file (see
// core.Place): places whose name or address holds the keyword, in the query's city when limited to it, and
// within the bound's radius (nearest first) when a bound is set; pages are counted from 0. The result
// arrives on the main looper with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword, city;
        private int pageSize = 20, pageNum;
        private boolean cityLimit;

        /**
         * The ctgr argument is dropped here, so no POI type narrows the search, unlike AMap, whose
         * query also filters by this category.
         */
        public Query(String query, String ctgr, String city) {
            this.keyword = query;
            this.city = city;
        }

        public void setPageSize(int size) { pageSize = size; }
        public void setPageNum(int num) { pageNum = num; }
        public void setCityLimit(boolean limit) { cityLimit = limit; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(search(), 1000));
    }

    private PoiResult search() {
        List<Place> found = new ArrayList<>();
        for (Place p : Place.load()) {
            if (!TextUtils.isEmpty(query.keyword) && !p.name.contains(query.keyword) && !p.address.contains(query.keyword)) continue;
            if (query.cityLimit && !TextUtils.isEmpty(query.city) && !p.city.contains(query.city)) continue;
            if (bound != null && p.distanceTo(bound.center.getLatitude(), bound.center.getLongitude()) > bound.radius) continue;
            found.add(p);
        }
        if (bound != null) {
            found.sort(Comparator.comparingDouble(p -> p.distanceTo(bound.center.getLatitude(), bound.center.getLongitude())));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i < found.size() && page.size() < query.pageSize; i++) {
            page.add(found.get(i).toPoiItem());
        }
        return new PoiResult(page, (found.size() + query.pageSize - 1) / query.pageSize);
    }
}
