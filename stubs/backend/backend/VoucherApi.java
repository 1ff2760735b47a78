// The backend stand-in's VoucherService endpoints: a voucher kind on sale and the stations that take it.
package backend;

import com.google.gson.JsonObject;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.s;

final class VoucherApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("GET", "/api/voucher/findStationList", req -> page(Store.stationRows(
                s.stationsOf(kind(s, req.need("voucherId")).getAsJsonArray("stations")), req.p("keyword")), req));
        b.route("GET", "/api/voucher/detail", req -> {
            JsonObject v = kind(s, req.need("voucherId"));
            return o("id", s(v, "id"), "voucherId", s(v, "id"), "voucherName", s(v, "voucherName"), "payMoney", d(v, "payMoney"),
                    "oilMoney", d(v, "oilMoney"), "remainMoney", d(v, "oilMoney"), "photo", s(v, "photo"), "photoLarge", s(v, "photoLarge"),
                    "validity", s(v, "validity"), "remainNum", i(v, "remainNum"), "num", i(v, "num"), "isRefund", 0,
                    "modeType", i(v, "modeType"), "useRule", s(v, "useRule"), "stationNames", s.stationNames(v.getAsJsonArray("stations")),
                    "discountList", v.get("discountList"), "orderId", "", "buyTime", "");
        });
    }

    static JsonObject kind(Store s, String id) {
        return Store.byKey(list(s.seedList("vouchers")), "id", id, "团购券不存在");
    }
}
