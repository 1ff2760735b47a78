// The backend stand-in's StationService endpoints: nearby list, detail, favourites.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.d;
import static backend.Store.filter;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.r2;
import static backend.Store.s;

final class StationApi {
    static void register(Backend b) {
        Store s = b.store;
        // the stations named (ids joined with "-", as the map's cloud search found them), or the nine nearest
        b.route("GET", "/api/station/findNearList", req -> {
            List<JsonObject> sts = new ArrayList<>();
            for (String id : req.p("stationIds").split("-")) {
                if (!id.trim().isEmpty()) {
                    sts.add(s.station(id.trim()));
                }
            }
            if (sts.isEmpty()) {
                sts = s.nearest(req).subList(0, Math.min(9, s.stations.size()));
            }
            sts.sort((x, y) -> Double.compare(Store.dist(x, req), Store.dist(y, req)));
            String val = req.p("oilType").isEmpty() ? "2" : req.p("oilType");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject st : sts) {
                JsonObject p = s.oilPrice(st, val);
                double price = p == null ? 0 : d(p, "price"), youpin = p == null ? 0 : d(p, "discountPrice");
                rows.add(o("id", s(st, "id"), "name", s(st, "name"), "location", s(st, "address"), "logoUrl", logo(st),
                        "latitude", s(st, "latitude"), "longitude", s(st, "longitude"), "distance", Store.dist(st, req),
                        "oilType", val, "price_", price, "youpinPrice", youpin, "score", String.valueOf(score(s, st)),
                        "consumeOrder", s.consumeOrder(st), "hasCarWashService", i(st, "wash"), "hasShopping", i(st, "shop"),
                        "hasToilet", i(st, "toilet"), "isGroupbuy", groupbuy(st), "isCooperate", i(st, "isCooperate"),
                        "preferentialTitle", youpin > 0 && youpin < price ? "直降" + r2(price - youpin) + "元/升" : ""));
            }
            return rows;
        });

        b.route("GET", "/api/station/detailInfo", req -> {
            JsonObject st = s.station(req.need("stationId"));
            JsonArray fav = req.p("userId").isEmpty() ? new JsonArray() : s.bag(s.me(req), "favourites");
            List<JsonElement> vouchers = new ArrayList<>();
            for (JsonObject v : list(s.seedList("vouchers"))) {
                if (v.getAsJsonArray("stations").contains(st.get("id"))) {
                    JsonObject first = v.getAsJsonArray("discountList").get(0).getAsJsonObject();
                    vouchers.add(o("id", s(v, "id"), "name", s(v, "voucherName"), "num", i(v, "num"), "oilType", s(first, "oilType"),
                            "price", d(first, "price"), "photo", s(v, "photo")));
                }
            }
            List<JsonObject> cs = comments(s, st);
            return o("stationId", s(st, "id"), "companyId", "", "stationName", s(st, "name"), "logo", logo(st), "location", s(st, "address"),
                    "description", s(st, "description"), "cooperate", i(st, "isCooperate"), "hasShopping", i(st, "shop"),
                    "hasToilet", i(st, "toilet"), "hasCarWashService", i(st, "wash"), "listPrice", s.prices(st), "score", score(s, st),
                    "commentAllNum", cs.size(), "mapId", s(st, "mapId"), "detailPic", s(st, "pics"), "store", fav.contains(st.get("id")) ? 1 : 0,
                    "distance", (long) Store.dist(st, req), "longitude", d(st, "longitude"), "latitude", d(st, "latitude"),
                    "isGroupbuy", groupbuy(st), "listVoucher", vouchers,
                    "listActivity", st.has("activities") ? st.getAsJsonArray("activities") : new JsonArray(),
                    "listComment", cs.subList(0, Math.min(3, cs.size())), "listStationCommodity", goods(s, st));
        });

        b.route("POST", "/api/station/storeStation", req -> {
            JsonObject st = s.station(req.need("stationId"));
            JsonArray fav = s.bag(s.me(req), "favourites");
            if (!fav.contains(st.get("id"))) {
                fav.add(st.get("id"));
            }
            return "收藏成功";
        });
        b.route("POST", "/api/station/cancelStoreStation", req -> {
            JsonObject st = s.station(req.need("stationId"));
            s.bag(s.me(req), "favourites").remove(st.get("id"));
            return "已取消收藏";
        });
        b.route("GET", "/api/station/findStoreStationPage", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement id : s.bag(s.me(req), "favourites")) {
                JsonObject st = s.station(id.getAsString());
                rows.add(o("id", s(st, "id"), "name", s(st, "name"), "location", s(st, "address"), "hasCarWashService", i(st, "wash"),
                        "hasShopping", i(st, "shop"), "hasToilet", i(st, "toilet"), "isGroupbuy", groupbuy(st),
                        "consumeOrder", s.consumeOrder(st), "score", score(s, st)));
            }
            return page(rows, req);
        });
    }

    static String logo(JsonObject st) {
        return s(st, "pics").split("\\|")[0];
    }

    static boolean groupbuy(JsonObject st) {
        return st.has("groupbuy") && st.get("groupbuy").getAsBoolean();
    }

    /** the mean of the station's comment ratings, or the seed's score when it has none */
    static float score(Store s, JsonObject st) {
        List<JsonObject> cs = comments(s, st);
        if (cs.isEmpty()) {
            return (float) d(st, "score");
        }
        double sum = 0;
        for (JsonObject c : cs) {
            sum += d(c, "score");
        }
        return (float) (Math.round(sum / cs.size() * 10) / 10.0);
    }

    /** the station's comments, newest first */
    static List<JsonObject> comments(Store s, JsonObject st) {
        List<JsonObject> l = filter(s.comments, c -> s(c, "_stationId").equals(s(st, "id")));
        java.util.Collections.reverse(l);
        return l;
    }

    /** the station's non-oil goods (Goods beans) */
    static List<JsonObject> goods(Store s, JsonObject st) {
        return filter(list(s.seedList("goods")), g -> s(g, "stationId").equals(s(st, "id")));
    }

    /** GDStation rows: has* flags as "0"/"1" strings */
    static JsonObject gdStation(Store s, JsonObject st, Backend.Req req) {
        return o("id", s(st, "id"), "name", s(st, "name"), "location", s(st, "address"), "distance", Store.dist(st, req),
                "score", String.valueOf(score(s, st)), "consumeOrder", s.consumeOrder(st), "hasCarWashService", "" + i(st, "wash"),
                "hasShopping", "" + i(st, "shop"), "hasToilet", "" + i(st, "toilet"), "isGroupbuy", groupbuy(st),
                "latitude", s(st, "latitude"), "longitude", s(st, "longitude"));
    }
}
