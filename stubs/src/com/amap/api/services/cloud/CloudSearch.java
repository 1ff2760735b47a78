// Stand-in for AMap's cloud search (AMap's server): answers from the stations of /seed.json, nearest first within the bound; results are posted to the main thread.
package com.amap.api.services.cloud;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudSearch {

    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int errorCode);

        void onCloudItemDetailSearched(CloudItemDetail detail, int errorCode);
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** A circle: radius in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public static class Sortingrules {
        final int kind;

        /** 1 = by distance. */
        public Sortingrules(int kind) {
            this.kind = kind;
        }
    }

    public static class Query {
        final SearchBound bound;
        final String keyword;
        final List<String[]> filters = new ArrayList<>();
        Sortingrules sortingrules;
        int pageNum;
        int pageSize = 20;

        /** One table (the seed's stations), so tableId is not looked at; query "" matches all. */
        public Query(String tableId, String query, SearchBound bound) {
            this.keyword = query == null ? "" : query;
            this.bound = bound;
        }

        public void addFilterString(String key, String value) {
            filters.add(new String[]{key, value});
        }

        public void addFilterNum(String key, String from, String to) {
            filters.add(new String[]{key, from, to});
        }

        public void setSortingrules(Sortingrules sortingrules) {
            this.sortingrules = sortingrules;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        boolean matches(Map<String, String> fields) {
            if (!fields.get("name").contains(keyword) && !fields.get("address").contains(keyword)) return false;
            for (String[] f : filters) {
                String v = fields.get(f[0]);
                if (v == null) return false;
                if (f.length == 2 ? !v.equals(f[1])
                        : Double.parseDouble(v) < Double.parseDouble(f[1]) || Double.parseDouble(v) > Double.parseDouble(f[2])) {
                    return false;
                }
            }
            return true;
        }
    }

    // Custom fields the app reads that the seed's stations do not hold.
    private static final String[][] DEFAULTS = {{"isCooperate", "1"}, {"genre_", "1"}, {"open_time", "00:00-24:00"}};
    // The station's facilities under the table's names: table name, seed key, the table's value when the station has
    // it ("0" when not); the group-buy and shop columns hold "1 ", as the app compares them.
    private static final String[][] FACILITIES = {{"hasCarwashService", "wash", "1"}, {"hasToilet", "toilet", "1"},
            {"is_groupbuy", "groupbuy", "1 "}, {"is_shop", "shop", "1 "}};

    private static JsonArray stations;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCloudSearchListener listener;

    /**
     * The context is ignored here.
     */
    public CloudSearch(Context context) {
    }

    public void setOnCloudSearchListener(OnCloudSearchListener listener) {
        this.listener = listener;
    }

    public void searchCloudAsyn(Query query) {
        // The whole search runs at once on the caller's thread, and only the callback is posted;
        // AMap's search does its work off the caller's thread. A missing seed or a non-numeric
        // filter bound throws here instead of reaching the listener as an error code, and 1000 is
        // passed on every search.
        final CloudResult result = search(query);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onCloudSearched(result, 1000);
            }
        });
    }

    private CloudResult search(Query query) {
        final LatLonPoint c = query.bound.center;
        List<CloudItem> hits = new ArrayList<>();
        final Map<CloudItem, Float> distance = new HashMap<>();
        for (JsonElement e : stations()) {
            JsonObject s = e.getAsJsonObject();
            double lat = s.get("latitude").getAsDouble(), lng = s.get("longitude").getAsDouble();
            float[] d = new float[1];
            Location.distanceBetween(c.getLatitude(), c.getLongitude(), lat, lng, d);
            if (d[0] > query.bound.radius) continue;
            HashMap<String, String> fields = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : s.entrySet()) {
                if (f.getValue().isJsonPrimitive()) fields.put(f.getKey(), f.getValue().getAsString());
            }
            if (!fields.containsKey("mapId")) fields.put("mapId", fields.get("id"));
            for (String[] kv : DEFAULTS) {
                if (!fields.containsKey(kv[0])) fields.put(kv[0], kv[1]);
            }
            for (String[] kv : FACILITIES) {
                String v = fields.get(kv[1]);
                fields.put(kv[0], "1".equals(v) || "true".equals(v) ? kv[2] : "0");
            }
            if (!query.matches(fields)) continue;
            CloudItem item = new CloudItem(fields.get("name"), fields.get("address"), new LatLonPoint(lat, lng), fields);
            distance.put(item, d[0]);
            hits.add(item);
        }
        // Only kind 1 orders the rows. Any other kind leaves them in seed order here, where AMap's
        // search would apply its own ordering.
        if (query.sortingrules != null && query.sortingrules.kind == 1) {
            hits.sort((a, b) -> Float.compare(distance.get(a), distance.get(b)));
        }
        // Pages count from 1; page 0 is read as the first page.
        int from = Math.min(hits.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        return new CloudResult(hits.size(), new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + query.pageSize))));
    }

    private static synchronized JsonArray stations() {
        if (stations == null) {
            InputStream in = CloudSearch.class.getResourceAsStream("/seed.json");
            if (in == null) throw new IllegalStateException("/seed.json is not on the class path");
            try (InputStreamReader r = new InputStreamReader(in, "UTF-8")) {
                stations = new JsonParser().parse(r).getAsJsonObject().getAsJsonArray("stations");
            } catch (java.io.IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return stations;
    }
}
