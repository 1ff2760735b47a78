// The backend stand-in's NonoilService endpoints: a station's non-oil goods and their stock.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.list;
import static backend.Store.page;

final class NonoilApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("GET", "/api/market/station/goods", req -> page(StationApi.goods(s, s.station(req.need("stationId"))), req));
        b.route("GET", "/api/market/station/stock", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (String id : req.need("goods").split(",")) {
                JsonObject g = Store.byKey(list(s.seedList("goods")), "id", id.trim(), null);
                if (g != null) {
                    rows.add(g);
                }
            }
            return rows;
        });
    }
}
