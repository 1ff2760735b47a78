// The backend stand-in's UserService endpoints: profile, passwords, mobile, avatar, cars, invoices, messages,
// invited friends, U-coin flow, exchange codes, feedback, always-go stations.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.filter;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.s;

final class UserApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("GET", "/api/user/findUserDeatil", req -> alwaysGo(s, s.me(req)));
        b.route("POST", "/api/user/updateUserDeatil", req -> {
            JsonObject u = s.me(req);
            for (String k : new String[]{"homeStationId", "companyStationId"}) {
                if (req.params.containsKey(k)) {
                    if (!req.p(k).isEmpty()) {
                        s.station(req.p(k));
                    }
                    u.addProperty("_" + k, req.p(k));
                }
            }
            return "保存成功";
        });

        // integral: the U-coins a traffic-violation query costs
        b.route("GET", "/api/user/findCarnumList", req -> o("dataList", s.bag(s.me(req), "cars"),
                "integral", s(s.seed.getAsJsonObject("app"), "weizhangScore")));
        b.route("POST", "/api/user/addCarnum", req -> {
            JsonObject u = s.me(req);
            String carnum = req.need("carnum").toUpperCase();
            JsonArray cars = s.bag(u, "cars");
            if (Store.byKey(list(cars), "carnum", carnum, null) != null) {
                throw new Backend.Fail(400, "该车牌号已添加");
            }
            cars.add(o("id", s.newId(), "carnum", carnum, "carVin", "", "carEin", "", "type", req.i("type", 1),
                    "updateTime", System.currentTimeMillis()));
            return "添加成功";
        });
        b.route("DELETE", "/api/user/deleteCarnum", req -> {
            JsonObject u = s.me(req);
            JsonObject car = remove(s.bag(u, "cars"), req.need("id"), "车牌号不存在");
            // as the app does: the default plate, deleted, leaves none
            if (s(car, "carnum").equals(s(u, "carnum"))) {
                u.addProperty("carnum", "");
            }
            return "删除成功";
        });

        b.route("GET", "/api/user/findInvoiceList", req -> s.bag(s.me(req), "invoices"));
        b.route("POST", "/api/user/addInvoice", req -> {
            JsonObject u = s.me(req);
            String title = req.need("invoiceTitle");
            JsonArray invoices = s.bag(u, "invoices");
            if (Store.byKey(list(invoices), "title", title, null) != null) {
                throw new Backend.Fail(400, "该发票抬头已存在");
            }
            invoices.add(o("id", s.newId(), "title", title));
            return "添加成功";
        });
        b.route("DELETE", "/api/user/deleteInvoice", req -> {
            JsonObject u = s.me(req);
            JsonObject inv = remove(s.bag(u, "invoices"), req.need("id"), "发票抬头不存在");
            if (s(inv, "title").equals(s(u, "invoiceTitle"))) {
                u.addProperty("invoiceTitle", "");
            }
            return "删除成功";
        });

        b.route("POST", "/api/user/updateUserBaseInfo", req -> {
            JsonObject u = s.me(req);
            String[][] keys = {{"carnum", "carnum"}, {"invoiceTitle", "invoiceTitle"}, {"job", "job"}, {"nickName", "nickname"},
                    {"signature", "signature"}, {"ageType", "ageType"}, {"gender", "gender"}, {"oilType", "oiltype"}};
            for (String[] k : keys) {
                if (req.params.containsKey(k[0])) {
                    u.addProperty(k[1], req.p(k[0]));
                }
            }
            return u;
        });
        b.route("GET", "/api/user/findUserBaseInfo", req -> o("user", s.me(req),
                "userDetail", o("ageTypeList", s.seedList("ageTypes"), "jobTypeList", s.seedList("jobTypes"))));
        b.route("POST", "/api/user/updateUserPassword", req -> {
            JsonObject u = s.me(req);
            u.addProperty("_password", req.need("password").toLowerCase());
            return u;
        });
        b.route("POST", "/api/user/updateUserPayPass", req -> {
            JsonObject u = s.me(req);
            if (!req.p("payPass").isEmpty()) {
                u.addProperty("payPass", req.p("payPass").toLowerCase());
            }
            int use = req.i("usePass", 1);
            if (use == 1 && s(u, "payPass").isEmpty()) {
                throw new Backend.Fail(400, "请先设置支付密码");
            }
            u.addProperty("usePass", s(u, "payPass").isEmpty() ? 2 : use);
            u.addProperty("_useFingerPass", req.i("useFingerPass", 0));
            return "设置成功";
        });
        b.route("POST", "/api/user/updateUserMobile", req -> {
            JsonObject u = s.me(req);
            String mobile = req.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.Fail(400, "手机号格式不正确");
            }
            if (!s.codeSent(mobile)) {
                throw new Backend.Fail(400, "请先获取验证码");
            }
            JsonObject other = s.userByMobile(mobile);
            if (other != null && other != u) {
                throw new Backend.Fail(400, "该手机号已被其他账户使用");
            }
            u.addProperty("username", mobile);
            u.addProperty("phone", mobile);
            return "更换成功";
        });
        b.route("POST", "/api/user/uploadHeadurl", req -> {
            JsonObject u = s.me(req);
            List<byte[]> image = req.files.get("image");
            if (image == null || image.isEmpty() || image.get(0).length == 0) {
                throw new Backend.Fail(400, "请选择头像图片");
            }
            String path = "/upload/head-" + s(u, "id") + "-" + s.newId() + ".jpg";
            s.files.put(path, image.get(0));
            u.addProperty("headURL", path);
            return path;
        });

        b.route("GET", "/api/user/findUserInvitedPage", req -> {
            JsonObject u = s.me(req);
            List<JsonElement> friends = new ArrayList<>();
            for (JsonObject f : filter(s.users, x -> s(x, "invitedCode").equals(s(u, "invitationCode")))) {
                JsonObject row = Store.copy(f);
                row.addProperty("isFirstGas", i(f, "consumenum") > 0 ? 0 : 1);
                friends.add(row);
            }
            return page(friends, req);
        });
        b.route("GET", "/api/user/findUserMessageList", req -> {
            JsonObject u = s.me(req);
            u.addProperty("messageCount", 0);
            return page(list(s.bag(u, "messages")), req);
        });
        b.route("GET", "/api/user/findUserScoreFlow", req -> page(list(s.bag(s.me(req), "scores")), req));
        b.route("POST", "/api/user/feedBackContent", req -> {
            JsonObject u = s.me(req);
            s.bag(u, "feedback").add(o("content", req.need("content"), "createTime", Store.now()));
            Backend.LOG.info("feedback from " + s(u, "username") + ": " + req.p("content"));
            return "感谢您的反馈";
        });

        // exchange codes: the seed's coupon/voucher/U-coin codes, or a friend's invitation code
        b.route("POST", "/api/user/updateUserInviteCode", req -> {
            JsonObject u = s.me(req);
            String code = req.need("invitedCode").trim();
            JsonArray used = s.bag(u, "codes");
            for (JsonElement e : used) {
                if (e.getAsString().equalsIgnoreCase(code)) {
                    throw new Backend.Fail(400, "该兑换码已使用");
                }
            }
            String type;
            JsonObject ex = null;
            for (JsonObject c : list(s.seedList("exchangeCodes"))) {
                if (s(c, "code").equalsIgnoreCase(code)) {
                    ex = c;
                }
            }
            if (ex != null) {
                type = s(ex, "type");
                if (type.equals("1")) {
                    DiscountApi.grant(s, u, Store.byKey(list(s.seedList("coupons")), "id", s(ex, "couponId"), "优惠券不存在"));
                } else if (type.equals("2")) {
                    UserVoucherApi.grant(s, u, Store.byKey(list(s.seedList("vouchers")), "id", s(ex, "voucherId"), "团购券不存在"), "", 0);
                } else {
                    s.score(u, i(ex, "score"), "7");
                }
            } else {
                JsonObject inviter = Store.byKey(s.users, "invitationCode", code.toUpperCase(), "兑换码无效");
                if (inviter == u) {
                    throw new Backend.Fail(400, "不能填写自己的推荐码");
                }
                if (!s(u, "invitedCode").isEmpty()) {
                    throw new Backend.Fail(400, "您已填写过推荐码");
                }
                u.addProperty("invitedCode", s(inviter, "invitationCode"));
                s.score(u, 100, "7");
                type = "3";
            }
            used.add(code);
            return o("type", type, "integral", i(u, "integral"));
        });
    }

    static JsonObject alwaysGo(Store s, JsonObject u) {
        JsonObject r = o("id", s(u, "id"));
        for (String k : new String[]{"home", "company"}) {
            String id = s(u, "_" + k + "StationId");
            JsonObject st = id.isEmpty() ? null : s.station(id);
            r.addProperty(k + "StationId", id);
            r.addProperty(k + "StationName", st == null ? "" : s(st, "name"));
            r.addProperty(k + "StationAddress", st == null ? "" : s(st, "address"));
        }
        return r;
    }

    static JsonObject remove(JsonArray a, String id, String missing) {
        for (int k = 0; k < a.size(); k++) {
            if (s(a.get(k).getAsJsonObject(), "id").equals(id)) {
                return a.remove(k).getAsJsonObject();
            }
        }
        throw new Backend.Fail(404, missing);
    }
}
