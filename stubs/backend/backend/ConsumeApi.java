// The backend stand-in's ConsumeService endpoints: fuel orders (scan to refuel, VIP booking, pricing, confirmation
// by vouchers, coupons and company accounts, cancel, pay again, order pages, non-oil goods).
// WeChat and Alipay answer pay parameters only: such orders stay unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Store.add;
import static backend.Store.d;
import static backend.Store.filter;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.r2;
import static backend.Store.s;

final class ConsumeApi {
    /** minutes an unpaid order waits for payment */
    static final int OVERDUE = 15;

    static void register(Backend b) {
        Store s = b.store;
        b.route("GET", "/api/order/scanToRefuel", req -> {
            JsonObject st = s.station(req.need("mapId"));
            if (i(st, "isCooperate") != 1) {
                throw new Backend.Fail(400, "该油站暂未开通在线加油");
            }
            return scanRefuel(s, st, req);
        });
        // VIP booking: the given station, or the nearest one that takes online payment (VipAppointmentActivity
        // sends "null" when it is opened without a station)
        b.route("POST", "/api/order/vipBooking", req -> {
            JsonObject st = null;
            if (!req.p("stationId").isEmpty() && !req.p("stationId").equals("null")) {
                st = s.station(req.p("stationId"));
            } else {
                for (JsonObject x : s.nearest(req)) {
                    if (st == null && i(x, "isCooperate") == 1) {
                        st = x;
                    }
                }
            }
            if (st == null || i(st, "isCooperate") != 1) {
                throw new Backend.Fail(400, "附近暂无可预约油站");
            }
            return scanRefuel(s, st, req);
        });
        b.route("GET", "/api/order/findVipBookingStationPage", req -> {
            JsonObject u = s.me(req);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject st : s.nearest(req)) {
                if (i(st, "isCooperate") == 1 && (s(st, "name").contains(req.p("keyword")) || s(st, "address").contains(req.p("keyword")))) {
                    rows.add(StationApi.gdStation(s, st, req));
                }
            }
            JsonObject form = UserApi.alwaysGo(s, u);
            form.add("pm", page(rows, req));
            return form;
        });

        b.route("POST", "/api/order/genConsumerOrder", req -> {
            JsonObject u = s.me(req);
            JsonObject st = s.station(req.need("stationId"));
            if (i(st, "isCooperate") != 1) {
                throw new Backend.Fail(400, "该油站暂未开通在线加油");
            }
            String oil = req.need("oilType");
            JsonObject price = s.oilPrice(st, oil);
            if (price == null) {
                throw new Backend.Fail(400, "该油站没有此油号");
            }
            boolean vip = "1".equals(req.p("vipStatus"));
            String gunId = req.p("gunId");
            if (!vip) {
                JsonObject gun = Store.byKey(guns(s, st), "id", gunId, "请选择油枪");
                if (!s(gun, "oilType").equals(oil)) {
                    throw new Backend.Fail(400, "油枪与油号不符");
                }
            }
            double money = req.d("consumeMoney", 0);
            if (money < 1) {
                throw new Backend.Fail(400, "请输入加油金额");
            }
            JsonObject company = u.has("_companyId") ? s.companies.get(s(u, "_companyId")) : null;
            String useCompany = req.p("useCompanyPay");
            String type = company == null || !"2".equals(useCompany) ? "1" : "" + i(company, "payMode");
            if (company != null && ("0".equals(useCompany) || useCompany.isEmpty())) {
                return o("type", "4", "companyName", s(company, "companyName"), "stationId", s(st, "id"), "stationName", s(st, "name"));
            }
            JsonObject order = o("id", s.newId(), "_uid", s(u, "id"), "stationId", s(st, "id"), "stationName", s(st, "name"),
                    "stationLogo", StationApi.logo(st), "_oil", oil, "_gun", gunId, "consumeMoney", r2(money),
                    "_price", d(price, "price"), "_youpin", d(price, "discountPrice"), "carNum", req.p("carnum"),
                    "invoiceTitle", req.p("invoiceTitle"), "vipStatus", vip ? "0" : "", "consumeTime", Store.now(), "vipConsumeTime", "",
                    "orderStatus", 0, "payType", 0, "isComment", 0, "_type", type, "stationSave", 0, "voucherSave", 0,
                    "voucherDiscountSave", 0, "saveMoney", 0, "selectVoucherIds", "", "_couponId", "", "_voucherUse", new JsonArray());
            order.addProperty("orderId", Store.orderNo("YP", s(order, "id")));
            goods(s, order, st, req.p("gasCommodityIds"), req.p("purchaseCounts"));
            String status = "1";
            double liters = money / d(price, "price");
            if (!type.equals("1")) {
                double ratio = Double.parseDouble(s(company, oil.equals("5") ? "discountDieselRatio" : "discountRatio"));
                order.addProperty("saveMoney", r2(money * (100 - ratio) / 100));
                order.addProperty("_discountRatio", 100 - ratio);
                order.addProperty("_companyId", s(company, "companyId"));
                order.addProperty("payMoney", r2(money - d(order, "saveMoney") + d(order, "costMoney")));
            } else {
                double stationSave = r2(money - liters * d(price, "discountPrice"));
                order.addProperty("stationSave", stationSave);
                double due = money - stationSave;
                JsonObject coupon = DiscountApi.best(s, u, st, money);
                if (coupon != null) {
                    order.addProperty("_couponId", s(coupon, "id"));
                    order.addProperty("voucherDiscountSave", r2(Math.min(due, d(coupon, "worth"))));
                    due -= d(order, "voucherDiscountSave");
                    status = "4";
                }
                List<JsonObject> vouchers = "0".equals(req.p("userVoucher")) ? UserVoucherApi.usable(s, u, st) : new ArrayList<>();
                if (!vouchers.isEmpty()) {
                    double perLiter = 0, remain = 0;
                    for (JsonObject v : vouchers) {
                        perLiter = Math.max(perLiter, UserVoucherApi.discount(v, oil));
                    }
                    double voucherSave = r2(Math.min(due, liters * perLiter));
                    due = r2(due - voucherSave);
                    StringBuilder ids = new StringBuilder();
                    JsonArray use = new JsonArray();
                    for (JsonObject v : vouchers) {
                        double take = r2(Math.min(d(v, "remainMoney"), due - remain));
                        if (take > 0) {
                            ids.append(ids.length() > 0 ? "," : "").append(s(v, "id"));
                            use.add(o("id", s(v, "id"), "amount", take));
                            remain = r2(remain + take);
                        }
                    }
                    if (remain < due) {
                        return o("type", "1", "status", "2", "stationId", s(st, "id"), "stationName", s(st, "name"),
                                "consumeMoney", money, "voucherList", vouchers);
                    }
                    order.addProperty("voucherSave", voucherSave);
                    order.addProperty("selectVoucherIds", ids.toString());
                    order.add("_voucherUse", use);
                    order.add("_vouchers", Store.json(vouchers));
                    due = 0;
                    status = "3";
                }
                order.addProperty("saveMoney", r2(stationSave + d(order, "voucherSave") + d(order, "voucherDiscountSave")));
                order.addProperty("payMoney", r2(Math.max(0, due) + d(order, "costMoney")));
            }
            order.addProperty("_status", status);
            s.orders.add(order);
            return setOilGun(s, order);
        });

        b.route("POST", "/api/order/payConsumerOrderAgain", req -> setOilGun(s, unpaid(s, req)));
        b.route("POST", "/api/order/cancel", req -> {
            unpaid(s, req).addProperty("orderStatus", 2);
            return "订单已取消";
        });
        b.route("POST", "/api/order/confirm", req -> {
            JsonObject order = unpaid(s, req);
            int payType = req.i("payType", 0);
            if (payType != 1 && payType != 2) {
                throw new Backend.Fail(400, "不支持的支付方式");
            }
            order.addProperty("_payRequest", payType);
            return payParam(payType, s(order, "orderId"), "加油订单-" + s(order, "stationName"), d(order, "payMoney"));
        });
        b.route("POST", "/api/order/coupon/confirm", req -> {
            JsonObject order = unpaid(s, req);
            if (d(order, "payMoney") > 0 || !s(order, "selectVoucherIds").isEmpty()) {
                throw new Backend.Fail(400, "优惠券不足以支付本订单");
            }
            paid(s, order, 4);
            return "支付成功";
        });
        b.route("POST", "/api/order/voucher/confirm", req -> {
            JsonObject order = unpaid(s, req);
            if (d(order, "payMoney") > 0 || s(order, "selectVoucherIds").isEmpty()) {
                throw new Backend.Fail(400, "团购券不足以支付本订单");
            }
            paid(s, order, 4);
            return "支付成功";
        });
        b.route("POST", "/api/order/company/confirm", req -> {
            JsonObject order = unpaid(s, req);
            companyPay(s, order);
            return "支付成功";
        });
        // pays without asking: orders covered by vouchers or coupons, or company-account orders
        b.route("POST", "/api/order/oneKeyPay", req -> {
            JsonObject order = unpaid(s, req);
            if (s(order, "_type").equals("2")) {
                companyPay(s, order);
            } else if (d(order, "payMoney") == 0) {
                paid(s, order, 4);
            } else {
                throw new Backend.Fail(400, "请选择支付方式");
            }
            return "支付成功";
        });

        b.route("GET", "/api/order/updateVipStation", req -> {
            JsonObject u = s.me(req);
            JsonObject order = Store.byKey(s.orders, "id", req.need("consumeId"), "订单不存在");
            if (!s(order, "_uid").equals(s(u, "id")) || !"0".equals(s(order, "vipStatus")) || i(order, "orderStatus") != 1) {
                throw new Backend.Fail(400, "该订单不是待加油的VIP订单");
            }
            JsonObject st = s.station(req.need("stationId"));
            if (i(st, "isCooperate") != 1) {
                throw new Backend.Fail(400, "该油站暂未开通在线加油");
            }
            order.addProperty("stationId", s(st, "id"));
            order.addProperty("stationName", s(st, "name"));
            order.addProperty("stationLogo", StationApi.logo(st));
            order.addProperty("vipStatus", "1");
            order.addProperty("vipConsumeTime", Store.now());
            return "修改成功";
        });

        // order pages: type 0 all, 1 VIP, 2 card swiped at the station (payType 9)
        b.route("GET", "/api/findOrderPage", req -> {
            JsonObject u = s.me(req);
            int type = req.i("type", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject x : mine(s, u)) {
                if (type == 0 || type == 1 && !s(x, "vipStatus").isEmpty() || type == 2 && i(x, "payType") == 9) {
                    rows.add(userConsume(x));
                }
            }
            return o("pm", page(rows, req), "serverTime", System.currentTimeMillis(), "overdueTime", OVERDUE);
        });
        b.route("GET", "/api/order/findGasCommodityDetail", req -> {
            JsonObject u = s.me(req);
            JsonObject order = Store.byKey(s.orders, "id", req.need("consumeId"), "订单不存在");
            if (!s(order, "_uid").equals(s(u, "id"))) {
                throw new Backend.Fail(404, "订单不存在");
            }
            return order.has("_goods") ? order.getAsJsonArray("_goods") : new JsonArray();
        });
    }

    // ---- shared with the payment and company endpoints ----

    /** the user's orders, newest first, with overdue unpaid ones cancelled and cancelled ones left out */
    static List<JsonObject> mine(Store s, JsonObject u) {
        List<JsonObject> l = filter(s.orders, x -> s(x, "_uid").equals(s(u, "id")) && i(expire(x), "orderStatus") != 2);
        Collections.reverse(l);
        return l;
    }

    static JsonObject expire(JsonObject order) {
        if (i(order, "orderStatus") == 0 && LocalDateTime.parse(s(order, "consumeTime"), Store.TIME)
                .plusMinutes(OVERDUE).isBefore(LocalDateTime.now())) {
            order.addProperty("orderStatus", 2);
        }
        return order;
    }

    /** the request's unpaid order of the request's user */
    static JsonObject unpaid(Store s, Backend.Req req) {
        return unpaid(s, s.me(req), req.need("consumeId"));
    }

    static JsonObject unpaid(Store s, JsonObject u, String consumeId) {
        JsonObject order = Store.byKey(s.orders, "id", consumeId, "订单不存在");
        if (!s(order, "_uid").equals(s(u, "id"))) {
            throw new Backend.Fail(404, "订单不存在");
        }
        int status = i(expire(order), "orderStatus");
        if (status != 0) {
            throw new Backend.Fail(400, status == 1 ? "订单已支付" : "订单已取消");
        }
        return order;
    }

    static void companyPay(Store s, JsonObject order) {
        if (!s(order, "_type").equals("2")) {
            throw new Backend.Fail(400, "该订单不能使用企业账户支付");
        }
        JsonObject c = s.companies.get(s(order, "_companyId"));
        double due = d(order, "payMoney");
        if (d(c, "remainMoney") < due) {
            throw new Backend.Fail(400, "企业账户余额不足");
        }
        JsonObject u = s.user(s(order, "_uid"));
        if (i(c, "isLimitMoney") == 1 && CompanyApi.monthTotal(s, u) + due > d(c, "limitMoney")) {
            throw new Backend.Fail(400, "超出本月企业加油限额");
        }
        add(c, "remainMoney", -due);
        paid(s, order, 5);
    }

    /** Marks an order paid: vouchers and coupon used, goods sold, the user's totals and U-coins raised. */
    static void paid(Store s, JsonObject order, int payType) {
        JsonObject u = s.user(s(order, "_uid"));
        double voucherPaid = 0;
        for (JsonObject use : list(order.getAsJsonArray("_voucherUse"))) {
            JsonObject v = Store.byKey(list(s.bag(u, "vouchers")), "id", s(use, "id"), "团购券不存在");
            if (d(v, "remainMoney") < d(use, "amount") || i(v, "orderStatus") != 10) {
                throw new Backend.Fail(400, "团购券余额不足");
            }
            voucherPaid += d(use, "amount");
        }
        if (!s(order, "_couponId").isEmpty()
                && !s(Store.byKey(DiscountApi.coupons(s, u), "id", s(order, "_couponId"), "优惠券不存在"), "voucherStatus").equals("0")) {
            throw new Backend.Fail(400, "优惠券已使用或已过期，请重新下单");
        }
        for (JsonObject use : list(order.getAsJsonArray("_voucherUse"))) {
            JsonObject v = Store.byKey(list(s.bag(u, "vouchers")), "id", s(use, "id"), null);
            add(v, "remainMoney", -d(use, "amount"));
            v.addProperty("isRefund", 0);
            if (d(v, "remainMoney") <= 0) {
                v.addProperty("orderStatus", 100);
            }
        }
        if (!s(order, "_couponId").isEmpty()) {
            DiscountApi.use(s, u, s(order, "_couponId"));
        }
        for (JsonObject g : list(order.getAsJsonArray("_goods"))) {
            JsonObject item = Store.byKey(list(s.seedList("goods")), "id", s(g, "id"), null);
            item.addProperty("stock", Math.max(0, i(item, "stock") - i(g, "purchaseCount")));
            item.addProperty("soldNumber", i(item, "soldNumber") + i(g, "purchaseCount"));
        }
        order.addProperty("orderStatus", 1);
        order.addProperty("payType", payType);
        order.addProperty("_payTime", Store.now());
        double cash = d(order, "payMoney");
        add(u, "consumeMoney", d(order, "consumeMoney"));
        add(u, "saveMoney", d(order, "saveMoney"));
        add(u, "payMoney", cash + voucherPaid);
        add(u, "voucherDiscountMoney", d(order, "voucherDiscountSave"));
        u.addProperty("consumenum", i(u, "consumenum") + 1);
        s.score(u, (int) (cash + voucherPaid), "1");
        s.message(u, "加油成功", "您在" + s(order, "stationName") + "的订单" + s(order, "orderId") + "已支付" + r2(cash + voucherPaid)
                + "元，获得" + (int) (cash + voucherPaid) + "U瓶。");
        if (i(u, "consumenum") == 1 && !s(u, "invitedCode").isEmpty()) {
            JsonObject inviter = Store.byKey(s.users, "invitationCode", s(u, "invitedCode"), null);
            if (inviter != null) {
                s.score(inviter, 100, "7");
                s.message(inviter, "推荐奖励", "您推荐的好友已完成首次加油，赠送100U瓶。");
            }
        }
    }

    static List<JsonObject> guns(Store s, JsonObject st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : list(st.getAsJsonArray("guns"))) {
            l.add(o("id", s(st, "id") + "-" + s(g, "gunNo"), "oilGunId", s(g, "gunNo"), "oilType", s.oilVal(s(g, "oilTypeId"))));
        }
        return l;
    }

    static JsonObject scanRefuel(Store s, JsonObject st, Backend.Req req) {
        JsonObject u = req.p("userId").isEmpty() ? null : s.me(req);
        JsonArray none = new JsonArray();
        return o("stationName", s(st, "name"), "stationId", s(st, "id"), "stationLogo", StationApi.logo(st), "gunList", guns(s, st),
                "oilPriceList", s.prices(st), "listPrice", s.prices(st), "usercarList", u == null ? none : s.bag(u, "cars"),
                "userInvoiceList", u == null ? none : s.bag(u, "invoices"), "stationDiscount", "", "distance", Store.dist(st, req),
                "minConsume", 1, "minDiscountConsume", 0, "isUseInvoice", st.has("invoice") ? s(st, "invoice") : "0",
                "latitude", d(st, "latitude"), "longitude", d(st, "longitude"), "detailPic", s(st, "pics"), "noticeInfo", "",
                "hasToilet", i(st, "toilet"), "isGroupbuy", StationApi.groupbuy(st) ? 1 : 0, "hasCarWashService", i(st, "wash"),
                "location", s(st, "address"), "hasShopping", i(st, "shop"), "score", StationApi.score(s, st));
    }

    /** adds the chosen non-oil goods (comma lists of ids and counts) to an order */
    static void goods(Store s, JsonObject order, JsonObject st, String ids, String counts) {
        JsonArray goods = new JsonArray();
        double cost = 0;
        int count = 0;
        if (!ids.isEmpty()) {
            String[] id = ids.split(","), n = counts.split(",");
            for (int k = 0; k < id.length; k++) {
                JsonObject g = Store.byKey(StationApi.goods(s, st), "id", id[k].trim(), "商品不存在");
                int num = k < n.length ? Integer.parseInt(n[k].trim()) : 1;
                if (num > i(g, "stock")) {
                    throw new Backend.Fail(400, s(g, "name") + "库存不足");
                }
                JsonObject row = Store.copy(g);
                row.addProperty("purchaseCount", num);
                goods.add(row);
                cost += num * d(g, "saleMoney");
                count += num;
            }
        }
        order.add("_goods", goods);
        order.addProperty("costMoney", r2(cost));
        order.addProperty("purchaseCount", count);
        order.addProperty("isGasCommodity", count > 0 ? 1 : 0);
    }

    static JsonObject setOilGun(Store s, JsonObject x) {
        JsonObject c = x.has("_companyId") ? s.companies.get(s(x, "_companyId")) : null;
        return o("status", s(x, "_status"), "type", s(x, "_type"), "consumeId", s(x, "id"), "orderId", s(x, "orderId"),
                "stationId", s(x, "stationId"), "stationName", s(x, "stationName"), "stationLogo", s(x, "stationLogo"),
                "oilType", s(x, "_oil"), "consumeMoney", d(x, "consumeMoney"), "stationSave", d(x, "stationSave"),
                "voucherSave", d(x, "voucherSave"), "voucherDiscountSave", d(x, "voucherDiscountSave"), "saveMoney", d(x, "saveMoney"),
                "phone", s(s.user(s(x, "_uid")), "phone"), "gasCommodityList", x.getAsJsonArray("_goods"),
                "selectVoucherIds", s(x, "selectVoucherIds"), "voucherList", x.has("_vouchers") ? x.get("_vouchers") : new JsonArray(),
                "score", (int) (d(x, "consumeMoney") - d(x, "saveMoney") + d(x, "costMoney")),
                "discountRatio", d(x, "_discountRatio"), "balanceAbleMoney", c == null ? 0 : d(c, "remainMoney"),
                "companyName", c == null ? "" : s(c, "companyName"), "companyLogo", c == null ? "" : s(c, "companyLogo"),
                "staffName", c == null ? "" : s(c, "staffName"), "departmentName", c == null ? "" : s(c, "departmentName"),
                "limitMonthMoney", c == null || i(c, "isLimitMoney") != 1 ? 0 : d(c, "limitMoney"));
    }

    /** UserConsume beans of the order pages */
    static JsonObject userConsume(JsonObject x) {
        return o("id", s(x, "id"), "orderId", s(x, "orderId"), "stationId", s(x, "stationId"), "stationName", s(x, "stationName"),
                "stationLogo", s(x, "stationLogo"), "oilType", Integer.parseInt(s(x, "_oil")), "consumeMoney", d(x, "consumeMoney"),
                "payMoney", d(x, "payMoney"), "payType", i(x, "payType"), "orderStatus", i(x, "orderStatus"), "vipStatus", s(x, "vipStatus"),
                "carNum", s(x, "carNum"), "consumeTime", s(x, "consumeTime"), "vipConsumeTime", s(x, "vipConsumeTime"),
                "isComment", i(x, "isComment"), "isGasCommodity", i(x, "isGasCommodity"), "purchaseCount", i(x, "purchaseCount"),
                "costMoney", d(x, "costMoney"));
    }

    /** the stand-ins' pay parameters: the app hands them to the WeChat or Alipay SDK, which answers unpaid */
    static JsonObject payParam(int payType, String orderNo, String subject, double money) {
        // The WeChat paySign is the uppercased nanosecond nonce, and the Alipay sign is the nonce
        // itself. Both services instead check a signature computed over the request fields with
        // the merchant's key.
        String nonce = Long.toHexString(System.nanoTime());
        if (payType == 1) {
            return o("wxParam", o("appId", "wx-stand-in", "partnerid", "1000000001", "prepayid", "wx" + orderNo, "packageStr", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", "" + System.currentTimeMillis() / 1000, "paySign", nonce.toUpperCase()));
        }
        return o("aliParam", o("partner", "2088000000000001", "seller_id", "pay@gasapp.example", "out_trade_no", orderNo,
                "subject", subject, "body", subject, "total_fee", String.format("%.2f", money), "notify_url", "", "sign", nonce));
    }
}
