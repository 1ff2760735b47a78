// The backend stand-in's FuelConsumptionService endpoints: the user's fuel log and its figures.
// Consumption of a refuel = its litres / kilometres driven since the refuel before it * 100.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Store.d;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.r2;
import static backend.Store.s;

final class FuelConsumptionApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("POST", "/api/tool/depletion/create", req -> {
            JsonObject u = s.me(req);
            LocalDate date;
            double km, amount, price;
            try {
                date = LocalDate.parse(req.need("refuelDate"));
                km = Double.parseDouble(req.need("kilometres"));
                amount = Double.parseDouble(req.need("amount"));
                price = Double.parseDouble(req.need("price"));
            } catch (RuntimeException e) {
                throw e instanceof Backend.Fail ? e : new Backend.Fail(400, "请填写正确的加油信息");
            }
            if (date.isAfter(LocalDate.now())) {
                throw new Backend.Fail(400, "加油日期不能超过今天");
            }
            if (km <= 0 || amount <= 0 || price <= 0) {
                throw new Backend.Fail(400, "请填写正确的加油信息");
            }
            String consumeId = req.p("userConsumeId");
            if (!consumeId.isEmpty() && Store.byKey(list(s.bag(u, "fuel")), "_userConsumeId", consumeId, null) != null) {
                throw new Backend.Fail(400, "该订单已记录油耗");
            }
            double quantity = req.d("quantity", 0) > 0 ? req.d("quantity", 0) : r2(amount / price);
            s.bag(u, "fuel").add(o("refuelDate", date.toString(), "kilometres", km, "amount", r2(amount), "price", price,
                    "quantity", quantity, "full", "1".equals(req.p("full")), "warning", "1".equals(req.p("warning")),
                    "miss", "1".equals(req.p("miss")), "_userConsumeId", consumeId));
            return "保存成功";
        });
        b.route("DELETE", "/api/tool/depletion/clear", req -> {
            s.bags.put(s(s.me(req), "id") + "/fuel", new JsonArray());
            return "已清空";
        });
        b.route("GET", "/api/tool/depletion/records", req -> {
            List<JsonObject> rows = rows(s, s.me(req));
            Collections.reverse(rows);
            return page(rows, req);
        });
        b.route("GET", "/api/tool/depletion/latest", req -> {
            List<JsonObject> rows = rows(s, s.me(req));
            List<JsonElement> chart = new ArrayList<>();
            double max = 0;
            for (JsonObject r : rows.subList(Math.max(0, rows.size() - 10), rows.size())) {
                chart.add(o("fuelConsumption", d(r, "fuelConsumption"), "refuelDate", s(r, "refuelDate")));
                max = Math.max(max, d(r, "fuelConsumption"));
            }
            return o("avgConsumption", avg(rows), "maxConsumption", max, "records", chart);
        });
        // period 1 all, 2 this month, 3 this quarter, 4 this year
        b.route("GET", "/api/tool/depletion/index", req -> {
            LocalDate today = LocalDate.now();
            int period = req.i("period", 1);
            LocalDate from = period == 2 ? today.withDayOfMonth(1)
                    : period == 3 ? today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1)
                    : period == 4 ? today.withDayOfYear(1) : LocalDate.MIN;
            double amount = 0, quantity = 0, km = 0, usedLitres = 0, usedAmount = 0;
            LocalDate first = null, last = null;
            for (JsonObject r : rows(s, s.me(req))) {
                LocalDate day = LocalDate.parse(s(r, "refuelDate"));
                if (day.isBefore(from)) {
                    continue;
                }
                amount += d(r, "amount");
                quantity += d(r, "quantity");
                if (d(r, "_driven") > 0) {
                    km += d(r, "_driven");
                    usedLitres += d(r, "quantity");
                    usedAmount += d(r, "amount");
                }
                first = first == null || day.isBefore(first) ? day : first;
                last = last == null || day.isAfter(last) ? day : last;
            }
            long days = first == null ? 1 : Math.max(1, ChronoUnit.DAYS.between(first, last));
            return o("amount", r2(amount), "quantity", r2(quantity), "kilometres", r2(km),
                    "fuelConsumption", km > 0 ? r2(usedLitres / km * 100) : 0, "costPerKm", km > 0 ? r2(usedAmount / km) : 0,
                    "kmPerDay", r2(km / days));
        });
    }

    /** the user's refuels in odometer order, each with its consumption and cost per km */
    static List<JsonObject> rows(Store s, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : list(s.bag(u, "fuel"))) {
            rows.add(Store.copy(r));
        }
        rows.sort((x, y) -> Double.compare(d(x, "kilometres"), d(y, "kilometres")));
        for (int k = 0; k < rows.size(); k++) {
            JsonObject r = rows.get(k);
            double driven = k == 0 || r.get("miss").getAsBoolean() ? 0 : d(r, "kilometres") - d(rows.get(k - 1), "kilometres");
            r.addProperty("_driven", driven);
            r.addProperty("fuelConsumption", driven > 0 ? r2(d(r, "quantity") / driven * 100) : 0);
            r.addProperty("costPerKm", driven > 0 ? r2(d(r, "amount") / driven) : 0);
        }
        return rows;
    }

    static double avg(List<JsonObject> rows) {
        double litres = 0, km = 0;
        for (JsonObject r : rows) {
            if (d(r, "_driven") > 0) {
                litres += d(r, "quantity");
                km += d(r, "_driven");
            }
        }
        return km > 0 ? r2(litres / km * 100) : 0;
    }
}
