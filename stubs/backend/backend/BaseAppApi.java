// The backend stand-in's BaseAppService endpoints (app config and notices, life page), plus the web pages
// that the app opens under the host.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.d;
import static backend.Store.html;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.s;

final class BaseAppApi {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(Backend b) {
        Store s = b.store;
        JsonObject app = s.seed.getAsJsonObject("app");
        b.route("GET", "/api/baseApp/findPageNoticeList", req -> s.seedList("notices"));

        // UpimInit: the latest version is the app's versionCode 1 unless gasapp.latestVersion names a higher one
        b.route("GET", "/api/baseApp/getAndriodClientInfo", req -> {
            if (!req.p("userId").isEmpty() && !req.p("areaName").isEmpty()) {
                s.user(req.p("userId")).addProperty("city", req.p("areaName"));
            }
            int version = Integer.getInteger("gasapp.latestVersion", 1);
            String apk = "/download/gasapp-" + version + ".apk";
            s.files.computeIfAbsent(apk, k -> ("gas app package stand-in, version " + version).getBytes(StandardCharsets.UTF_8));
            List<JsonElement> oils = new ArrayList<>();
            for (JsonObject t : list(s.seedList("oilTypes"))) {
                oils.add(o("name", s(t, "name"), "val", s(t, "val"), "description", s(t, "description")));
            }
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject a : list(s.seedList("appItems"))) {
                JsonObject item = Store.copy(a);
                item.addProperty("url", s(a, "url").startsWith("/") ? req.host + s(a, "url") : s(a, "url"));
                items.add(item);
            }
            return o("version", version, "versionName", "1." + (version - 1), "forceUpdate", Boolean.getBoolean("gasapp.forceUpdate"),
                    "content", s(app, "content"), "url", req.host + apk, "md5", AuthApi.md5Bytes(s.files.get(apk)),
                    "appItemInfo", items, "functionSwcith", s(app, "functionSwcith"), "oilTypeList", oils,
                    "newKey", s(app, "newKey"), "newPrivateKey", s(app, "newPrivateKey"), "newTableId", s(app, "newTableId"));
        });

        // UpimLife: today's driving restriction, the weather and a page of news for the city
        b.route("GET", "/api/baseApp/findNoticeDetailList", req -> {
            String city = req.p("cityName").isEmpty() ? s(s.seed.getAsJsonObject("city"), "cityName") : req.p("cityName");
            int day = LocalDate.now().getDayOfWeek().getValue() - 1;
            JsonArray tails = s.seedList("tailNumbers").get(day).getAsJsonArray();
            List<JsonElement> news = new ArrayList<>();
            int n = 0;
            for (JsonObject x : list(s.seedList("news"))) {
                JsonObject row = Store.copy(x);
                row.addProperty("url", i(x, "operateType") == 0 ? req.host + "/news/" + n + ".html" : "");
                news.add(row);
                n++;
            }
            return o("tailNumber", o("week", WEEK[day], "isxianxing", tails.size() > 0 ? 1 : 0, "xxweihao", tails, "cityname", city),
                    "weather", s.seed.getAsJsonObject("weather"), "pm", page(news, req),
                    "encryptStr", req.p("userId").isEmpty() ? "" : AuthApi.md5(req.p("userId") + Store.API_KEY),
                    "carSaleUrl", req.host + "/car-sale.html", "carInsuranceUrl", req.host + "/car-insurance.html");
        });

        // ---- web pages ----
        for (Map.Entry<String, JsonElement> p : s.seed.getAsJsonObject("pages").entrySet()) {
            JsonArray t = p.getValue().getAsJsonArray();
            s.files.put(p.getKey(), html(t.get(0).getAsString(), "<p>" + t.get(1).getAsString() + "</p>").getBytes(StandardCharsets.UTF_8));
        }
        int n = 0;
        for (JsonObject x : list(s.seedList("news"))) {
            s.files.put("/news/" + n++ + ".html", html(s(x, "title"), "<p>" + s(x, "content") + "</p>").getBytes(StandardCharsets.UTF_8));
        }
        b.page("/action/company_findWebRule", req -> {
            JsonObject c = CompanyApi.company(s, s.me(req));
            String limit = i(c, "isLimitMoney") == 1 ? "每月限额" + d(c, "limitMoney") + "元。" : "不限额。";
            return html("企业加油规则", "<p>" + s(c, "companyName") + "员工加油享汽油" + s(c, "discountRatio") + "%、柴油"
                    + s(c, "discountDieselRatio") + "%结算，" + limit + "</p>");
        });
        Backend.Route question = req -> {
            JsonObject q = Store.byKey(list(s.seedList("questions")), "id", req.need("questionId"), "问题不存在");
            return html(s(q, "title"), s(q, "content"));
        };
        b.page("/action/help_findQuestionDetail", question);
        b.page("/wechat/help_findQuestionDetail", question);
        b.page("/wechat/appUser_shareApp", req -> html("邀请你一起加油",
                "<p>在「兑换优惠码」中填写推荐码 <b>" + req.need("invitedCode") + "</b>，即得100U瓶。</p>"));
        b.page("/wechat/appUser_shareConsume", req -> {
            JsonObject order = Store.byKey(s.orders, "id", req.need("consumeId"), "订单不存在");
            return html("我刚刚加了油", "<p>我在" + s(order, "stationName") + "加油" + d(order, "consumeMoney") + "元，省了"
                    + d(order, "saveMoney") + "元，不用排队付款。</p>");
        });
    }
}
