// The backend stand-in's ICCardService endpoints: the user's fuel IC card (bind, detail, loss and unlock, password,
// recharge offers and pay parameters) and the stations that take it. Status 0 normal, 1 reported lost.
package backend;

import com.google.gson.JsonObject;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.s;

final class ICCardApi {
    static void register(Backend b) {
        Store s = b.store;
        // no card: no data (the wallet then offers to bind one)
        b.route("GET", "/api/icCard/detail", req -> {
            JsonObject u = s.me(req);
            JsonObject c = u.has("_icCard") ? Store.byKey(s.icCards, "number", s(u, "_icCard"), null) : null;
            return c == null ? null : o("number", s(c, "number"), "balance", d(c, "balance"), "status", i(c, "status"));
        });
        b.route("POST", "/api/icCard/bind", req -> {
            JsonObject u = s.me(req);
            JsonObject c = Store.byKey(s.icCards, "number", req.need("number").replaceAll("\\s", ""), "卡号不存在");
            if (!req.need("password").equalsIgnoreCase(s(c, "password"))) {
                throw new Backend.Fail(400, "卡密码错误");
            }
            if (c.has("_uid") && !s(c, "_uid").equals(s(u, "id"))) {
                throw new Backend.Fail(400, "该卡已被其他账户绑定");
            }
            if (u.has("_icCard")) {
                Store.byKey(s.icCards, "number", s(u, "_icCard"), "卡号不存在").remove("_uid");
            }
            c.addProperty("_uid", s(u, "id"));
            u.addProperty("_icCard", s(c, "number"));
            return "绑定成功";
        });
        b.route("POST", "/api/icCard/loss", req -> {
            mine(s, req, true).addProperty("status", 1);
            return "挂失成功";
        });
        b.route("POST", "/api/icCard/hanging", req -> {
            mine(s, req, true).addProperty("status", 0);
            return "解挂成功";
        });
        b.route("POST", "/api/icCard/resetPass", req -> {
            mine(s, req, false).addProperty("password", req.need("password").toLowerCase());
            return "设置成功";
        });
        b.route("GET", "/api/icCard/goRecharge", req -> {
            normal(mine(s, req, false));
            return s.seed.get("icCharges").getAsString();
        });
        // the recharge is paid by WeChat or Alipay, whose stand-ins answer unpaid: the balance stays
        b.route("POST", "/api/icCard/recharge", req -> {
            JsonObject c = normal(mine(s, req, false));
            String money = req.need("money");
            boolean offered = false;
            for (String pair : s.seed.get("icCharges").getAsString().split(":")) {
                offered |= pair.split("-")[0].equals(money);
            }
            if (!offered) {
                throw new Backend.Fail(400, "请选择充值金额");
            }
            int payType = req.i("payType", 0);
            if (payType != 1 && payType != 2) {
                throw new Backend.Fail(400, "不支持的支付方式");
            }
            return ConsumeApi.payParam(payType, "IC" + s.newId(), "IC卡充值-" + s(c, "number"), Double.parseDouble(money));
        });
        b.route("GET", "/api/icCard/findStationList", req -> page(Store.stationRows(
                s.stationsOf(s.seed.getAsJsonArray("icCardStations")), req.p("keyword")), req));
    }

    /** the user's card; with check, the phone must be the user's (its SMS code sent) and the card password right */
    static JsonObject mine(Store s, Backend.Req req, boolean check) {
        JsonObject u = s.me(req);
        if (!u.has("_icCard")) {
            throw new Backend.Fail(400, "您还没有绑定IC卡");
        }
        JsonObject c = Store.byKey(s.icCards, "number", s(u, "_icCard"), "卡号不存在");
        if (check) {
            if (!req.need("phone").equals(s(u, "phone")) || !s.codeSent(req.p("phone"))) {
                throw new Backend.Fail(400, "请先获取验证码");
            }
            if (!req.need("password").equalsIgnoreCase(s(c, "password"))) {
                throw new Backend.Fail(400, "卡密码错误");
            }
        }
        return c;
    }

    static JsonObject normal(JsonObject c) {
        if (i(c, "status") != 0) {
            throw new Backend.Fail(400, "该卡已挂失");
        }
        return c;
    }
}
