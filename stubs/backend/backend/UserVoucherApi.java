// The backend stand-in's UserVoucherService endpoints: voucher orders (buy, pay, cancel), the user's vouchers,
// their detail and refund. Vouchers: orderStatus 10 usable, 100 used up, 200 expired, 300 refunding, 400 refunded.
// A refund is done gasapp.refundDelay seconds (default 60) after it is asked for: the price paid then returns to the
// user's balance.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Store.add;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.s;

final class UserVoucherApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("POST", "/api/userVoucher/genVoucherOrder", req -> {
            JsonObject u = s.me(req);
            JsonObject kind = VoucherApi.kind(s, req.need("voucherId"));
            if (i(kind, "remainNum") == 0) {
                throw new Backend.Fail(400, "该团购券已售完");
            }
            String key = s.newId();
            JsonObject order = o("voucherId", key, "orderId", Store.orderNo("TG", key), "_kind", s(kind, "id"), "_uid", s(u, "id"),
                    "_status", 0, "_money", d(kind, "payMoney"));
            s.voucherOrders.add(order);
            return o("orderId", s(order, "orderId"), "voucherId", key);
        });
        b.route("POST", "/api/userVoucher/cancelVoucherOrder", req -> {
            unpaid(s, s.me(req), req.need("voucherId")).addProperty("_status", 2);
            return "订单已取消";
        });
        b.route("POST", "/api/userVoucher/confrimVoucherOrderNew", req -> {
            JsonObject order = unpaid(s, s.me(req), req.need("voucherId"));
            int payType = req.i("payType", 0);
            if (payType != 1 && payType != 2) {
                throw new Backend.Fail(400, "不支持的支付方式");
            }
            return ConsumeApi.payParam(payType, s(order, "orderId"), "团购券", d(order, "_money"));
        });

        // voucherType 1: usable and refunding; 2: expired; otherwise used up and refunded
        b.route("GET", "/api/userVoucher/findOwnList", req -> {
            List<JsonElement> rows = new ArrayList<>();
            int type = req.i("voucherType", 1);
            for (JsonObject v : mine(s, s.me(req))) {
                int st = i(v, "orderStatus");
                if (type == 1 ? st == 10 || st == 300 : type == 2 ? st == 200 : st == 100 || st == 400) {
                    JsonObject row = Store.copy(v);
                    row.addProperty("validity", "有效期至" + s(v, "_expire"));
                    rows.add(row);
                }
            }
            return rows;
        });
        b.route("GET", "/api/userVoucher/userDetail", req -> mine(s, s.me(req), req.need("userVoucherId")));
        b.route("GET", "/api/userVoucher/goRefund", req -> {
            refundable(mine(s, s.me(req), req.need("userVoucherId")));
            return s.seedList("refundReasons");
        });
        b.route("POST", "/api/userVoucher/refund", req -> {
            JsonObject u = s.me(req);
            JsonObject v = refundable(mine(s, u, req.need("userVoucherId")));
            if (req.p("reasonType").isEmpty() && req.p("reasonDesc").isEmpty()) {
                throw new Backend.Fail(400, "请选择退款原因");
            }
            v.addProperty("orderStatus", 300);
            v.addProperty("isRefund", 2);
            v.add("_refund", o("payMoney", d(v, "payMoney"), "payTypeStr", "退回账户余额", "schedule", 2,
                    "_reasonType", req.p("reasonType"), "_reasonDesc", req.p("reasonDesc"), "_time", System.currentTimeMillis()));
            return "退款申请已提交";
        });
        b.route("GET", "/api/userVoucher/refundInfo", req -> {
            JsonObject v = mine(s, s.me(req), req.need("userVoucherId"));
            if (!v.has("_refund")) {
                throw new Backend.Fail(400, "该团购券没有退款记录");
            }
            return o("detail", v.get("_refund"), "refundStatus", Store.json(java.util.Arrays.asList(
                    o("name", "提交申请", "val", 1), o("name", "退款处理", "val", 2), o("name", "退款成功", "val", 3))));
        });
    }

    static JsonObject unpaid(Store s, JsonObject u, String key) {
        JsonObject order = Store.byKey(s.voucherOrders, "voucherId", key, "订单不存在");
        if (!s(order, "_uid").equals(s(u, "id"))) {
            throw new Backend.Fail(404, "订单不存在");
        }
        if (i(order, "_status") != 0) {
            throw new Backend.Fail(400, i(order, "_status") == 1 ? "订单已支付" : "订单已取消");
        }
        return order;
    }

    /** a paid voucher order: the user gets the voucher, the kind one less in stock */
    static void paid(Store s, JsonObject order) {
        JsonObject kind = VoucherApi.kind(s, s(order, "_kind"));
        if (i(kind, "remainNum") == 0) {
            throw new Backend.Fail(400, "该团购券已售完");
        }
        if (i(kind, "remainNum") > 0) {
            kind.addProperty("remainNum", i(kind, "remainNum") - 1);
        }
        kind.addProperty("num", i(kind, "num") + 1);
        order.addProperty("_status", 1);
        JsonObject u = s.user(s(order, "_uid"));
        grant(s, u, kind, s(order, "orderId"), d(order, "_money"));
        s.message(u, "购买成功", "您已成功购买" + s(kind, "voucherName") + "，可在我的团购券中查看。");
    }

    /** gives the user a voucher of a kind (bought for this much, or 0 from an exchange code) */
    static void grant(Store s, JsonObject u, JsonObject kind, String orderId, double paid) {
        JsonObject first = kind.getAsJsonArray("discountList").get(0).getAsJsonObject();
        s.bag(u, "vouchers").add(o("id", s.newId(), "voucherId", s(kind, "id"), "voucherName", s(kind, "voucherName"),
                "payMoney", paid, "oilMoney", d(kind, "oilMoney"), "remainMoney", d(kind, "oilMoney"), "photo", s(kind, "photo"),
                "photoLarge", s(kind, "photoLarge"), "validity", s(kind, "validity"), "remainNum", i(kind, "remainNum"), "num", 1,
                "isRefund", paid > 0 ? 1 : 0, "modeType", i(kind, "modeType"), "useRule", s(kind, "useRule"),
                "stationNames", s.stationNames(kind.getAsJsonArray("stations")), "discountList", kind.get("discountList"),
                "orderId", orderId.isEmpty() ? "DH" + s.newId() : orderId, "buyTime", Store.now(), "oilType", s(first, "oilType"),
                "price", d(first, "price"), "orderStatus", 10, "_stations", kind.get("stations"),
                "_expire", LocalDate.now().plusMonths(Integer.parseInt(s(kind, "validity"))).toString()));
    }

    /** the user's vouchers, newest first, with expired ones marked 200 and due refunds done */
    static List<JsonObject> mine(Store s, JsonObject u) {
        List<JsonObject> l = list(s.bag(u, "vouchers"));
        for (JsonObject v : l) {
            if (i(v, "orderStatus") == 10 && LocalDate.parse(s(v, "_expire")).isBefore(LocalDate.now())) {
                v.addProperty("orderStatus", 200);
                v.addProperty("isRefund", 0);
            } else if (i(v, "orderStatus") == 300 && v.getAsJsonObject("_refund").get("_time").getAsLong()
                    + Long.getLong("gasapp.refundDelay", 60) * 1000 <= System.currentTimeMillis()) {
                v.addProperty("orderStatus", 400);
                v.addProperty("remainMoney", 0);
                v.getAsJsonObject("_refund").addProperty("schedule", 3);
                add(u, "balance", d(v, "payMoney"));
                s.message(u, "退款成功", s(v, "voucherName") + "已退款" + d(v, "payMoney") + "元，已退回账户余额。");
            }
        }
        Collections.reverse(l);
        return l;
    }

    static JsonObject mine(Store s, JsonObject u, String id) {
        return Store.byKey(mine(s, u), "id", id, "团购券不存在");
    }

    static JsonObject refundable(JsonObject v) {
        if (i(v, "isRefund") != 1 || i(v, "orderStatus") != 10 || d(v, "remainMoney") < d(v, "oilMoney")) {
            throw new Backend.Fail(400, "该团购券不能退款");
        }
        return v;
    }

    /** usable vouchers at a station, the most discounted first */
    static List<JsonObject> usable(Store s, JsonObject u, JsonObject st) {
        List<JsonObject> l = Store.filter(mine(s, u), v -> i(v, "orderStatus") == 10 && d(v, "remainMoney") > 0
                && v.getAsJsonArray("_stations").contains(st.get("id")));
        Collections.reverse(l);
        return l;
    }

    /** a voucher's discount per litre of an oil type */
    static double discount(JsonObject v, String oil) {
        for (JsonObject x : list(v.getAsJsonArray("discountList"))) {
            if (s(x, "oilType").equals(oil)) {
                return d(x, "price");
            }
        }
        return 0;
    }
}
