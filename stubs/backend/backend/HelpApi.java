// The backend stand-in's HelpService endpoints: help page, questions by type, answer, "useful" marks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.s;

final class HelpApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("GET", "/api/help", req -> {
            List<JsonElement> hot = new ArrayList<>();
            for (JsonObject q : list(s.seedList("questions"))) {
                if (i(q, "hot") == 1) {
                    hot.add(o("id", s(q, "id"), "title", s(q, "title")));
                }
            }
            return o("dataList", hot, "dataTypeList", s.seedList("helpTypes"));
        });
        b.route("GET", "/api/help/findQuestionList", req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject q : list(s.seedList("questions"))) {
                if (req.p("typeId").isEmpty() || s(q, "typeId").equals(req.p("typeId"))) {
                    rows.add(o("id", s(q, "id"), "title", s(q, "title")));
                }
            }
            return page(rows, req);
        });
        b.route("GET", "/api/help/findQuestionDetail", req -> {
            JsonObject q = question(s, req);
            return o("isLike", !req.p("userId").isEmpty() && likes(q).contains(s.me(req).get("id")),
                    "data", o("title", s(q, "title"), "content", s(q, "content")));
        });
        b.route("GET", "/api/help/likeCountQuestion", req -> {
            JsonObject q = question(s, req);
            JsonElement uid = s.me(req).get("id");
            if (likes(q).contains(uid)) {
                throw new Backend.Fail(400, "您已经点过赞了");
            }
            likes(q).add(uid);
            return "感谢您的反馈";
        });
    }

    static JsonObject question(Store s, Backend.Req req) {
        return Store.byKey(list(s.seedList("questions")), "id", req.need("questionId"), "问题不存在");
    }

    static JsonArray likes(JsonObject q) {
        if (!q.has("_likes")) {
            q.add("_likes", new JsonArray());
        }
        return q.getAsJsonArray("_likes");
    }
}
