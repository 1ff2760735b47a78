// The backend stand-in's CommentService endpoints: the order to comment, posting, the share reward, station comment pages.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.r2;
import static backend.Store.s;

final class CommentApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("GET", "/api/comment/go", req -> {
            JsonObject x = paidOrder(s, req.need("consumeId"));
            JsonObject u = s.user(s(x, "_uid"));
            JsonObject st = s.station(s(x, "stationId"));
            boolean recorded = Store.byKey(list(s.bag(u, "fuel")), "_userConsumeId", s(x, "id"), null) != null;
            return o("userConsumeId", s(x, "id"), "consumeMoney", d(x, "consumeMoney"), "saveMoney", r2(d(x, "_price") - d(x, "_youpin")),
                    "commentScore", s.seed.get("commentScore").getAsInt(), "score", "" + StationApi.score(s, st),
                    "stationId", s(st, "id"), "stationName", s(st, "name"), "stationType", i(st, "isCooperate") == 1 ? 2 : 1,
                    "oilType", s(x, "_oil"), "isRecorded", recorded, "stationLogo", StationApi.logo(st),
                    "avgConsumption", FuelConsumptionApi.avg(FuelConsumptionApi.rows(s, u)), "oilPrice", d(x, "_price"),
                    "commentContentDefault", o("val", s.seed.get("commentDefault").getAsString()));
        });
        b.route("POST", "/api/comment/do", req -> {
            JsonObject u = s.me(req);
            JsonObject x = paidOrder(s, req.need("sourceId"));
            if (!s(x, "_uid").equals(s(u, "id"))) {
                throw new Backend.Fail(404, "订单不存在");
            }
            if (i(x, "isComment") == 1) {
                throw new Backend.Fail(400, "该订单已评价");
            }
            int star = Math.max(1, Math.min(5, req.i("oilMean", 5)));
            s.comments.add(o("content", req.p("content"), "createTime", Store.now(), "oilMean", star, "oilQuality", req.i("oilQuality", 0),
                    "oilService", req.i("oilService", 0), "oilStation", req.i("oilStation", 0), "oilOther", req.i("oilOther", 0),
                    "officialReplyContent", "", "replyContent", "", "headUrl", s(u, "headURL"), "headURL", s(u, "headURL"),
                    "nickName", s(u, "nickname").isEmpty() ? Store.hidePhone(s(u, "phone")) : s(u, "nickname"), "score", star,
                    "_stationId", s(x, "stationId"), "_uid", s(u, "id")));
            x.addProperty("isComment", 1);
            return "评价成功";
        });
        // the share reward: once per order
        b.route("POST", "/api/comment/share", req -> {
            JsonObject x = paidOrder(s, req.need("consumeId"));
            if (x.has("_shared")) {
                throw new Backend.Fail(400, "该订单的分享积分已领取");
            }
            int points = s.seed.get("commentScore").getAsInt();
            s.score(s.user(s(x, "_uid")), points, "2");
            x.addProperty("_shared", true);
            return "分享成功，获得" + points + "U瓶";
        });
        // type 0 all, 1 good (4-5 stars), 2 medium (3), 3 bad (1-2)
        b.route("GET", "/api/comment/list", req -> {
            int type = req.i("type", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject c : StationApi.comments(s, s.station(req.need("stationId")))) {
                int star = i(c, "score");
                if (type == 0 || type == 1 && star >= 4 || type == 2 && star == 3 || type == 3 && star <= 2) {
                    rows.add(c);
                }
            }
            return page(rows, req);
        });
    }

    static JsonObject paidOrder(Store s, String id) {
        JsonObject x = Store.byKey(s.orders, "id", id, "订单不存在");
        if (i(x, "orderStatus") != 1) {
            throw new Backend.Fail(400, "订单尚未支付");
        }
        return x;
    }
}
