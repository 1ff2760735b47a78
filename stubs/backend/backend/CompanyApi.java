// The backend stand-in's CompanyService endpoints: the user's company account and its fuel orders.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.r2;
import static backend.Store.s;

final class CompanyApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("GET", "/api/company", req -> {
            JsonObject u = s.me(req);
            JsonObject info = Store.copy(company(s, u));
            info.addProperty("consumeTotalMoney", monthTotal(s, u));
            info.remove("payMode");
            List<JsonElement> recent = new ArrayList<>();
            for (JsonObject x : orders(s, u)) {
                if (recent.size() < 5) {
                    recent.add(item(s, x));
                }
            }
            return o("map", info, "list", recent, "serverTime", System.currentTimeMillis(), "overdueTime", ConsumeApi.OVERDUE);
        });
        b.route("GET", "/api/company/records", req -> {
            JsonObject u = s.me(req);
            company(s, u);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject x : orders(s, u)) {
                rows.add(item(s, x));
            }
            return o("pm", page(rows, req), "serverTime", System.currentTimeMillis(), "overdueTime", ConsumeApi.OVERDUE);
        });
    }

    static JsonObject company(Store s, JsonObject u) {
        JsonObject c = s.companies.get(s(u, "_companyId"));
        if (c == null) {
            throw new Backend.Fail(400, "您还不是企业用户");
        }
        return c;
    }

    /** the user's company-priced orders, newest first */
    static List<JsonObject> orders(Store s, JsonObject u) {
        return Store.filter(ConsumeApi.mine(s, u), x -> !s(x, "_type").equals("1"));
    }

    /** what the user paid from the company account this month */
    static double monthTotal(Store s, JsonObject u) {
        String month = LocalDate.now().toString().substring(0, 7);
        double sum = 0;
        for (JsonObject x : orders(s, u)) {
            if (i(x, "orderStatus") == 1 && i(x, "payType") == 5 && s(x, "consumeTime").startsWith(month)) {
                sum += d(x, "payMoney");
            }
        }
        return r2(sum);
    }

    static JsonObject item(Store s, JsonObject x) {
        return o("consumeId", s(x, "id"), "orderId", s(x, "orderId"), "stationId", s(x, "stationId"), "stationName", s(x, "stationName"),
                "logoUrl", s(x, "stationLogo"), "stationScore", StationApi.score(s, s.station(s(x, "stationId"))),
                "consumeMoney", d(x, "consumeMoney"), "saveMoney", d(x, "saveMoney"), "isComment", i(x, "isComment"),
                "consumeTime", s(x, "consumeTime"), "oilType", Integer.parseInt(s(x, "_oil")), "orderStatus", i(x, "orderStatus"),
                "vipStatus", s(x, "vipStatus").isEmpty() ? 0 : 1);
    }
}
