// The backend stand-in's UpimMaketService endpoints: the points mall. Lottery periods (status 1 open, 2 waiting
// for the draw, 3 drawn) sell numbered shares for U-coins or cash; a full period draws its winner from the sum of
// its last buy times and the next period opens. Also the U-coin shop, share posts and the shipping address.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Store.d;
import static backend.Store.filter;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.s;

final class UpimMaketApi {
    static final DateTimeFormatter MS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    static void register(Backend b) {
        Store s = b.store;
        for (JsonObject c : list(s.seedList("market"))) {
            newPeriod(s, c, 1);
        }
        b.route("GET", "/api/market/ads", req -> s.seedList("marketAds"));
        b.route("GET", "/api/market/categories", req -> s.seedList("marketTypes"));
        // type 1 popularity, 2 newest, 3 progress: open lottery periods; 4: the U-coin shop
        b.route("GET", "/api/market", req -> {
            List<JsonElement> rows = new ArrayList<>();
            String type = req.p("type");
            if (type.equals("4")) {
                for (JsonObject c : list(s.seedList("shop"))) {
                    rows.add(o("commodityPeriodId", "", "commodityId", s(c, "commodityId"), "commodityName", s(c, "commodityName"),
                            "photo", s(c, "photo"), "isCrowdfund", 0, "commodityType", s(c, "commodityType"),
                            "integral", i(c, "integral"), "value", d(c, "value"), "totalTimes", 0, "totalJoinTimes", 0));
                }
            } else {
                List<JsonObject> open = filter(periods(s), p -> i(p, "periodStatus") == 1);
                if (type.equals("1")) {
                    open.sort((x, y) -> i(y, "totalJoinTimes") - i(x, "totalJoinTimes"));
                } else if (type.equals("2")) {
                    Collections.reverse(open);
                } else if (type.equals("3")) {
                    open.sort((x, y) -> Double.compare(d(y, "totalJoinTimes") / d(y, "totalTimes"), d(x, "totalJoinTimes") / d(x, "totalTimes")));
                }
                for (JsonObject p : open) {
                    rows.add(item(s, p));
                }
            }
            List<JsonElement> announce = new ArrayList<>();
            for (JsonObject p : drawn(s)) {
                if (announce.size() < 3) {
                    JsonObject c = commodity(s, p);
                    announce.add(o("commodityPeriodId", s(p, "commodityPeriodId"), "commodityPhoto", s(c, "photo"),
                            "commodityName", s(c, "commodityName"), "announcedTime", s(p, "announcedTime"),
                            "userRewardNickName", nick(s, winner(p)), "periodStatus", i(p, "periodStatus"),
                            "serverTime", LocalDateTime.now().format(MS)));
                }
            }
            return o("announceList", announce, "serverTime", System.currentTimeMillis(), "pm", page(rows, req));
        });
        b.route("GET", "/api/market/category/search", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject p : periods(s)) {
                if (i(p, "periodStatus") == 1 && s(commodity(s, p), "typeId").equals(req.p("typeId"))) {
                    rows.add(item(s, p));
                }
            }
            return page(rows, req);
        });
        b.route("GET", "/api/market/cart", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (String id : req.p("itemIds").split(",")) {
                JsonObject p = Store.byKey(periods(s), "commodityPeriodId", id.trim(), null);
                if (p != null) {
                    rows.add(o("commodityPeriodId", id.trim(), "totalTimes", i(p, "totalTimes"),
                            "totalJoinTimes", i(p, "periodStatus") == 1 ? i(p, "totalJoinTimes") : i(p, "totalTimes")));
                }
            }
            return o("isAudit", "0", "list", rows);
        });

        b.route("GET", "/api/market/period/item", req -> detail(s, req, period(s, req.need("itemId"))));
        b.route("GET", "/api/market/period/latest", req -> {
            String cid = req.need("itemId");
            JsonObject latest = null;
            for (JsonObject p : periods(s)) {
                latest = s(p, "_cid").equals(cid) ? p : latest;
            }
            if (latest == null) {
                throw new Backend.Fail(404, "商品不存在");
            }
            return detail(s, req, latest);
        });
        b.route("GET", "/api/market/period/number", req -> {
            JsonObject p = period(s, req.need("itemId"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject j : joinsOf(s, p)) {
                if (s(j, "_uid").equals(req.p("userId"))) {
                    for (JsonElement n : j.getAsJsonArray("_numbers")) {
                        rows.add(o("number", n.getAsInt()));
                    }
                }
            }
            return rows;
        });
        b.route("GET", "/api/market/period/participants", req -> {
            List<JsonObject> rows = joinsOf(s, period(s, req.need("itemId")));
            Collections.reverse(rows);
            return page(rows, req);
        });
        b.route("GET", "/api/market/period/calculation", req -> {
            JsonObject p = period(s, req.need("itemId"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject j : lastJoins(s, p)) {
                rows.add(o("butTime", s(j, "buyTime"), "nickName", s(j, "nickName")));
            }
            return o("sumTime", s(p, "_sumTime"), "dataList", rows, "commodityPeriod", o("winNumber", winNo(p),
                    "periodStatus", i(p, "periodStatus"), "commodityPeriodId", s(p, "commodityPeriodId")));
        });
        b.route("GET", "/api/market/period/events", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject p : drawn(s)) {
                if (s(p, "_cid").equals(req.p("itemId"))) {
                    JsonObject w = winnerJoin(s, p);
                    rows.add(o("number", i(p, "number"), "commodityPeriodId", s(p, "commodityPeriodId"), "periodStatus", i(p, "periodStatus"),
                            "winNumber", winNo(p), "announcedTime", s(p, "announcedTime"), "userCode", winner(p),
                            "nickName", nick(s, winner(p)), "headUrl", head(s, winner(p)),
                            "userIpAddress", s(w, "ipAddress"), "userJoinTimes", userJoins(s, p, winner(p))));
                }
            }
            return page(rows, req);
        });
        b.route("GET", "/api/market/period/announce", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject p : drawn(s)) {
                JsonObject c = commodity(s, p);
                rows.add(o("commodityPeriodId", s(p, "commodityPeriodId"), "commodityPhoto", s(c, "photo"),
                        "commodityName", s(c, "commodityName"), "userRewardNickName", nick(s, winner(p)), "commodityType", "1",
                        "periodStatus", i(p, "periodStatus"), "number", i(p, "number"), "totalTimes", i(p, "totalTimes"),
                        "userJoinTimes", userJoins(s, p, winner(p)), "announcedTime", s(p, "announcedTime"), "winNumber", winNo(p)));
            }
            return o("serverTime", System.currentTimeMillis(), "pm", page(rows, req));
        });
        // type 0 all, 1 open, 2 drawn, 3 won by the user
        b.route("GET", "/api/market/period/records", req -> {
            JsonObject u = s.me(req);
            int type = req.i("type", 0);
            List<JsonElement> rows = new ArrayList<>();
            List<JsonObject> ps = periods(s);
            Collections.reverse(ps);
            for (JsonObject p : ps) {
                int mine = userJoins(s, p, s(u, "id"));
                int st = i(p, "periodStatus");
                boolean won = winner(p).equals(s(u, "id")) && st == 3;
                if (mine > 0 && (type == 0 || type == 1 && st == 1 || type == 2 && st != 1 || type == 3 && won)) {
                    JsonObject c = commodity(s, p);
                    rows.add(o("commodityPeriodId", s(p, "commodityPeriodId"), "commodityName", s(c, "commodityName"), "photo", s(c, "photo"),
                            "number", i(p, "number"), "winNumber", st == 3 ? "" + winNo(p) : "", "purchaseCount", mine,
                            "userJoinTimes", st == 1 ? mine : userJoins(s, p, winner(p)), "announcedTime", s(p, "announcedTime"),
                            "totalJoinTimes", i(p, "totalJoinTimes"), "totalTimes", i(p, "totalTimes"), "periodStatus", st,
                            "nickname", nick(s, winner(p)), "headUrl", head(s, winner(p)),
                            "isShare", p.has("_shareId") ? 1 : 0));
                }
            }
            JsonObject address = u.has("_address") ? u.getAsJsonObject("_address") : null;
            return o("pm", page(rows, req), "data", address);
        });
        // joining lottery periods: payType 0 pays the U-coins, 1 and 2 (WeChat, Alipay) only answer pay parameters
        b.route("POST", "/api/market/crowdfunding/redeem", req -> {
            JsonObject u = s.me(req);
            String ids = req.need("itemIds"), counts = req.need("num");
            int payType = req.i("payType", 0);
            double money = PayCardApi.amount(s, u, "3", ids, counts);
            if (payType == 0) {
                if (money > 0) {
                    throw new Backend.Fail(400, "请选择支付方式");
                }
                join(s, u, ids, counts, "0");
                return new JsonObject();
            }
            if (payType != 1 && payType != 2) {
                throw new Backend.Fail(400, "不支持的支付方式");
            }
            return ConsumeApi.payParam(payType, "DB" + s.newId(), "优品夺宝", money);
        });

        // the U-coin shop
        b.route("GET", "/api/market/itemAll", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject c : list(s.seedList("shop"))) {
                rows.add(o("commodityId", s(c, "commodityId"), "commodityName", s(c, "commodityName"), "photo", s(c, "photo"),
                        "integral", i(c, "integral")));
            }
            return page(rows, req);
        });
        b.route("GET", "/api/market/item", req -> shopItem(s, req.need("itemId")));
        b.route("POST", "/api/market/redeem", req -> {
            JsonObject u = s.me(req);
            JsonObject c = shopItem(s, req.need("itemId"));
            if (i(c, "stock") <= 0) {
                throw new Backend.Fail(400, "库存不足");
            }
            s.score(u, -i(c, "integral"), "4");
            c.addProperty("stock", i(c, "stock") - 1);
            if (c.has("couponId")) {
                DiscountApi.grant(s, u, Store.byKey(list(s.seedList("coupons")), "id", s(c, "couponId"), "优惠券不存在"));
            } else {
                s.message(u, "兑换成功", "您已兑换" + s(c, "commodityName") + "，请到合作油站领取。");
            }
            return "兑换成功";
        });

        // share posts of won periods
        b.route("POST", "/api/market/share/do", req -> {
            JsonObject u = s.me(req);
            JsonObject p = period(s, req.need("periodId"));
            if (!winner(p).equals(s(u, "id"))) {
                throw new Backend.Fail(400, "只有中奖用户才能晒单");
            }
            if (p.has("_shareId")) {
                throw new Backend.Fail(400, "本期已晒单");
            }
            String id = s.newId();
            s.shares.add(o("commodityShareId", id, "title", req.need("title"), "content", req.need("content"), "photo", req.p("photo"),
                    "shareTime", Store.now(), "_uid", s(u, "id"), "_period", s(p, "commodityPeriodId"), "_reports", 0));
            p.addProperty("_shareId", id);
            s.score(u, 50, "8");
            return "晒单成功";
        });
        b.route("GET", "/api/market/share/list", req -> {
            List<JsonElement> rows = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(s.shares);
            Collections.reverse(all);
            for (JsonObject sh : all) {
                JsonObject p = period(s, s(sh, "_period"));
                if (req.p("itemId").isEmpty() || s(p, "_cid").equals(req.p("itemId"))) {
                    JsonObject u = s.user(s(sh, "_uid"));
                    rows.add(o("commodityShareId", s(sh, "commodityShareId"), "title", s(sh, "title"), "content", s(sh, "content"),
                            "photo", s(sh, "photo"), "shareTime", s(sh, "shareTime"), "phone", Store.hidePhone(s(u, "phone")),
                            "headUrl", s(u, "headURL"), "commodityName", s(commodity(s, p), "commodityName"),
                            "commodityPeriodNumber", "" + i(p, "number")));
                }
            }
            return page(rows, req);
        });
        b.route("GET", "/api/market/share", req -> {
            JsonObject sh = Store.byKey(s.shares, "commodityShareId", req.need("shareId"), "晒单不存在");
            JsonObject p = period(s, s(sh, "_period"));
            JsonObject u = s.user(s(sh, "_uid"));
            return o("commodityShareId", s(sh, "commodityShareId"), "title", s(sh, "title"), "content", s(sh, "content"),
                    "photo", s(sh, "photo"), "shareTime", s(sh, "shareTime"), "phone", Store.hidePhone(s(u, "phone")),
                    "nickname", nick(s, s(u, "id")), "announcedTime", s(p, "announcedTime"), "commodityPeriodNumber", "" + i(p, "number"),
                    "commodityName", s(commodity(s, p), "commodityName"), "winNumber", "" + winNo(p),
                    "commodityPeriodId", s(p, "commodityPeriodId"), "userJoinTimes", userJoins(s, p, s(u, "id")));
        });
        b.route("POST", "/api/market/share/report", req -> {
            JsonObject u = s.me(req);
            JsonObject sh = Store.byKey(s.shares, "commodityShareId", req.need("shareId"), "晒单不存在");
            JsonArray by = sh.has("_reportedBy") ? sh.getAsJsonArray("_reportedBy") : new JsonArray();
            if (by.contains(u.get("id"))) {
                throw new Backend.Fail(400, "您已举报过该晒单");
            }
            by.add(u.get("id"));
            sh.add("_reportedBy", by);
            Backend.LOG.info("share " + s(sh, "commodityShareId") + " reported by " + s(u, "id"));
            return "举报成功，我们会尽快处理";
        });

        // null when the user has no address yet (the callers show the "no address" state)
        b.route("GET", "/api/user/address", req -> {
            JsonObject u = s.me(req);
            return u.has("_address") ? u.get("_address") : null;
        });
        b.route("POST", "/api/user/address/update", req -> {
            JsonObject u = s.me(req);
            if (!req.need("phone").matches("1\\d{10}")) {
                throw new Backend.Fail(400, "手机号格式不正确");
            }
            u.add("_address", o("consignee", req.need("consignee"), "phone", req.p("phone"), "zipCode", req.p("zipCode"),
                    "area", req.need("area"), "detailAddress", req.need("detailAddress")));
            return "保存成功";
        });
    }

    // ---- periods ----

    static JsonObject newPeriod(Store s, JsonObject c, int number) {
        JsonObject p = o("commodityPeriodId", s(c, "commodityId") + "-" + number, "_cid", s(c, "commodityId"), "number", number,
                "totalTimes", i(c, "totalTimes"), "totalJoinTimes", 0, "periodStatus", 1, "updateTime", Store.now(),
                "announcedTime", "", "winNumber", 0, "_sumTime", "");
        s.periods.add(p);
        return p;
    }

    /** all periods, a waiting one turned drawn once its announce time has come */
    static List<JsonObject> periods(Store s) {
        for (JsonObject p : s.periods) {
            if (i(p, "periodStatus") == 2 && !LocalDateTime.parse(s(p, "announcedTime"), MS).isAfter(LocalDateTime.now())) {
                p.addProperty("periodStatus", 3);
                JsonObject w = s.user(s(p, "_winner"));
                s.message(w, "恭喜中奖", "您参与的" + s(commodity(s, p), "commodityName") + "第" + i(p, "number")
                        + "期已中奖，幸运号码" + i(p, "winNumber") + "，请填写收货地址。");
            }
        }
        return new ArrayList<>(s.periods);
    }

    /** full periods, the latest first */
    static List<JsonObject> drawn(Store s) {
        List<JsonObject> l = filter(periods(s), p -> i(p, "periodStatus") != 1);
        l.sort((x, y) -> s(y, "announcedTime").compareTo(s(x, "announcedTime")));
        return l;
    }

    static JsonObject period(Store s, String id) {
        return Store.byKey(periods(s), "commodityPeriodId", id, "本期商品不存在");
    }

    static JsonObject open(Store s, String id) {
        JsonObject p = period(s, id);
        if (i(p, "periodStatus") != 1) {
            throw new Backend.Fail(400, "第" + i(p, "number") + "期已满员，请参与最新一期");
        }
        return p;
    }

    static JsonObject commodity(Store s, JsonObject p) {
        return Store.byKey(list(s.seedList("market")), "commodityId", s(p, "_cid"), "商品不存在");
    }

    static JsonObject shopItem(Store s, String id) {
        return Store.byKey(list(s.seedList("shop")), "commodityId", id, "商品不存在");
    }

    static int count(String[] counts, int k) {
        try {
            int n = Integer.parseInt(counts[k].trim());
            if (n > 0) {
                return n;
            }
        } catch (RuntimeException e) {
            // falls through
        }
        throw new Backend.Fail(400, "购买份数不正确");
    }

    /** buys shares of periods (comma lists of period ids and counts), paying their U-coins; full periods are drawn */
    static void join(Store s, JsonObject u, String ids, String counts, String payType) {
        String[] id = ids.split(","), n = counts.split(",");
        int points = 0;
        for (int k = 0; k < id.length; k++) {
            JsonObject p = open(s, id[k].trim());
            if (count(n, k) > i(p, "totalTimes") - i(p, "totalJoinTimes")) {
                throw new Backend.Fail(400, s(commodity(s, p), "commodityName") + "剩余人次不足");
            }
            points += i(commodity(s, p), "baseChangeScore") * count(n, k);
        }
        if (points > i(u, "integral")) {
            throw new Backend.Fail(400, "U瓶不足");
        }
        s.score(u, -points, "5");
        for (int k = 0; k < id.length; k++) {
            JsonObject p = period(s, id[k].trim());
            int num = count(n, k);
            JsonArray numbers = new JsonArray();
            for (int x = 0; x < num; x++) {
                numbers.add(1000001 + i(p, "totalJoinTimes") + x);
            }
            s.joins.add(o("periodOrderId", s.newId(), "_period", s(p, "commodityPeriodId"), "_uid", s(u, "id"), "purchaseCount", num,
                    "buyTime", LocalDateTime.now().format(MS), "nickName", nick(s, s(u, "id")), "headUrl", s(u, "headURL"),
                    "mobile", Store.hidePhone(s(u, "phone")), "ipAddress", s(u, "city") + "|" + s(u, "_ip"), "_numbers", numbers,
                    "_payType", payType));
            p.addProperty("totalJoinTimes", i(p, "totalJoinTimes") + num);
            if (i(p, "totalJoinTimes") == i(p, "totalTimes")) {
                draw(s, p);
            }
        }
    }

    /** winning number = 1000001 + (sum of the last 50 buy times as HHmmssSSS) mod total shares */
    static void draw(Store s, JsonObject p) {
        long sum = 0;
        for (JsonObject j : lastJoins(s, p)) {
            sum += Long.parseLong(s(j, "buyTime").substring(11).replaceAll("\\D", ""));
        }
        int win = (int) (1000001 + sum % i(p, "totalTimes"));
        for (JsonObject j : joinsOf(s, p)) {
            if (j.getAsJsonArray("_numbers").contains(new com.google.gson.JsonPrimitive(win))) {
                p.addProperty("_winner", s(j, "_uid"));
            }
        }
        p.addProperty("_sumTime", "" + sum);
        p.addProperty("winNumber", win);
        p.addProperty("periodStatus", 2);
        // seconds between a period filling up and its draw being announced
        p.addProperty("announcedTime", LocalDateTime.now().plusSeconds(Integer.getInteger("gasapp.drawDelay", 0)).format(MS));
        Backend.LOG.info("period " + s(p, "commodityPeriodId") + " drawn: " + win + " -> user " + s(p, "_winner"));
        newPeriod(s, commodity(s, p), i(p, "number") + 1);
        periods(s);
    }

    static List<JsonObject> joinsOf(Store s, JsonObject p) {
        return filter(s.joins, j -> s(j, "_period").equals(s(p, "commodityPeriodId")));
    }

    static List<JsonObject> lastJoins(Store s, JsonObject p) {
        List<JsonObject> l = joinsOf(s, p);
        l = new ArrayList<>(l.subList(Math.max(0, l.size() - 50), l.size()));
        Collections.reverse(l);
        return l;
    }

    static JsonObject winnerJoin(Store s, JsonObject p) {
        for (JsonObject j : joinsOf(s, p)) {
            if (!winner(p).isEmpty() && s(j, "_uid").equals(winner(p))) {
                return j;
            }
        }
        return new JsonObject();
    }

    static int userJoins(Store s, JsonObject p, String uid) {
        int n = 0;
        for (JsonObject j : joinsOf(s, p)) {
            n += s(j, "_uid").equals(uid) ? i(j, "purchaseCount") : 0;
        }
        return n;
    }

    /** the winner, once announced */
    static String winner(JsonObject p) {
        return i(p, "periodStatus") == 3 ? s(p, "_winner") : "";
    }

    static int winNo(JsonObject p) {
        return i(p, "periodStatus") == 3 ? i(p, "winNumber") : 0;
    }

    static String head(Store s, String uid) {
        return uid.isEmpty() ? "" : s(s.user(uid), "headURL");
    }

    static String nick(Store s, String uid) {
        if (uid.isEmpty()) {
            return "";
        }
        JsonObject u = s.user(uid);
        return s(u, "nickname").isEmpty() ? Store.hidePhone(s(u, "phone")) : s(u, "nickname");
    }

    /** UpMarketCommodity rows of lottery periods */
    static JsonObject item(Store s, JsonObject p) {
        JsonObject c = commodity(s, p);
        return o("commodityPeriodId", s(p, "commodityPeriodId"), "commodityId", s(c, "commodityId"), "commodityName", s(c, "commodityName"),
                "photo", s(c, "photo"), "totalTimes", i(p, "totalTimes"), "totalJoinTimes", i(p, "totalJoinTimes"),
                "baseChangeMoney", i(c, "baseChangeMoney"), "baseChangeScore", i(c, "baseChangeScore"), "isCrowdfund", 1,
                "commodityType", "1", "integral", 0, "value", d(c, "value"));
    }

    static JsonObject detail(Store s, Backend.Req req, JsonObject p) {
        JsonObject c = commodity(s, p);
        String me = req.p("userId");
        List<JsonElement> mine = new ArrayList<>();
        for (JsonObject j : joinsOf(s, p)) {
            if (s(j, "_uid").equals(me)) {
                for (JsonElement n : j.getAsJsonArray("_numbers")) {
                    mine.add(o("number", n.getAsInt()));
                }
            }
        }
        String w = winner(p);
        return o("commodityId", s(c, "commodityId"), "commodityName", s(c, "commodityName"), "commodityPeriodId", s(p, "commodityPeriodId"),
                "commodityPeriodNumber", "" + i(p, "number"), "photo", s(c, "photo"), "largePhoto", s(c, "largePhoto"), "type", "1",
                "content", s(c, "content"), "updateTime", s(p, "updateTime"), "announcedTime", s(p, "announcedTime"),
                "commodityPeriodStaus", i(p, "periodStatus"), "totalTimes", i(p, "totalTimes"), "totalJoinTimes", i(p, "totalJoinTimes"),
                "baseChangeMoney", i(c, "baseChangeMoney"), "baseChangeScore", i(c, "baseChangeScore"),
                "userIpAddress", s(winnerJoin(s, p), "ipAddress"), "userCode", w, "nickName", nick(s, w),
                "headUrl", head(s, w), "winNumber", winNo(p),
                "userJoinTimes", w.isEmpty() ? 0 : userJoins(s, p, w), "userPurchaseCount", mine.size(),
                "serverTime", System.currentTimeMillis(), "userPurchaseList", mine);
    }
}
