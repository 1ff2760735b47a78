// The backend stand-in's DiscountService endpoints: the user's coupons and the stations a coupon is good at.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.s;

final class DiscountApi {
    static void register(Backend b) {
        Store s = b.store;
        // type "1" usable, "2" used or expired, anything else all
        b.route("GET", "/api/coupons", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject c : coupons(s, s.me(req))) {
                boolean usable = s(c, "voucherStatus").equals("0");
                if (req.p("type").equals("1") ? usable : !req.p("type").equals("2") || !usable) {
                    rows.add(c);
                }
            }
            return page(rows, req);
        });
        b.route("GET", "/api/coupon/stations", req -> {
            JsonObject c = Store.byKey(coupons(s, s.me(req)), "id", req.need("couponId"), "优惠券不存在");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement r : Store.stationRows(s.stationsOf(c.getAsJsonArray("_stations")), req.p("keyword"))) {
                rows.add(o("id", s(r.getAsJsonObject(), "id"), "name", s(r.getAsJsonObject(), "name")));
            }
            return page(rows, req);
        });
    }

    /** the user's coupons, newest first, with expired ones marked "2" */
    static List<JsonObject> coupons(Store s, JsonObject u) {
        List<JsonObject> l = list(s.bag(u, "coupons"));
        for (JsonObject c : l) {
            if (s(c, "voucherStatus").equals("0") && LocalDate.parse(s(c, "validity")).isBefore(LocalDate.now())) {
                c.addProperty("voucherStatus", "2");
            }
        }
        java.util.Collections.reverse(l);
        return l;
    }

    static void grant(Store s, JsonObject u, JsonObject kind) {
        JsonObject c = o("id", s.newId(), "oilType", "", "price", 0, "validity", LocalDate.now().plusDays(i(kind, "days")).toString(),
                "worth", d(kind, "worth"), "limitMoney", d(kind, "limitMoney"), "voucherStatus", "0", "modeType", i(kind, "modeType"),
                "companyName", s(kind, "companyName"), "stationNames", s.stationNames(kind.getAsJsonArray("stations")),
                "_kind", s(kind, "id"));
        if (kind.has("stations")) {
            c.add("_stations", kind.get("stations"));
        }
        s.bag(u, "coupons").add(c);
    }

    /** the worthiest usable coupon for an order of this much money at this station */
    static JsonObject best(Store s, JsonObject u, JsonObject st, double money) {
        JsonObject best = null;
        JsonObject company = s.companies.get(s(u, "_companyId"));
        for (JsonObject c : coupons(s, u)) {
            boolean here = !c.has("_stations") || c.getAsJsonArray("_stations").contains(st.get("id"));
            boolean mine = s(c, "companyName").isEmpty() || company != null && s(company, "companyName").equals(s(c, "companyName"));
            if (s(c, "voucherStatus").equals("0") && d(c, "limitMoney") <= money && here && mine
                    && (best == null || d(c, "worth") > d(best, "worth"))) {
                best = c;
            }
        }
        return best;
    }

    static void use(Store s, JsonObject u, String id) {
        Store.byKey(list(s.bag(u, "coupons")), "id", id, "优惠券不存在").addProperty("voucherStatus", "1");
    }
}
