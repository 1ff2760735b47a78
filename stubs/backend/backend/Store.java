// The backend stand-in's in-memory store, seeded from seed.json (stubs/data).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Store {
    /** The app's Constants.APPAPIKey: SMS codes are answered as md5(code + key). */
    static final String API_KEY = System.getProperty("gasapp.apikey", "YOUR_API_KEY");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject seed;
    final List<JsonObject> stations = new ArrayList<>();
    final List<JsonObject> users = new ArrayList<>();
    /** mobile -> last SMS/voice code sent */
    final Map<String, String> codes = new HashMap<>();
    /** uploaded files, served back under their path */
    final Map<String, byte[]> files = new HashMap<>();
    /** per-user lists (cars, invoices, favourites, messages, score flow, vouchers, coupons, cards, fuel log ...) */
    final Map<String, JsonArray> bags = new HashMap<>();
    final Map<String, JsonObject> companies = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> voucherOrders = new ArrayList<>();
    final List<JsonObject> icCards = new ArrayList<>();
    /** bank-card pay orders (SMS confirmed), by userPayOrderId */
    final Map<String, JsonObject> payOrders = new HashMap<>();
    final List<JsonObject> periods = new ArrayList<>();
    final List<JsonObject> joins = new ArrayList<>();
    final List<JsonObject> shares = new ArrayList<>();
    private int nextId = 1000;

    Store() {
        seed = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        stations.addAll(list(seed.getAsJsonArray("stations")));
        for (JsonObject c : list(seedList("companies"))) {
            companies.put(c.get("companyId").getAsString(), copy(c));
        }
        for (JsonObject c : list(seedList("icCards"))) {
            JsonObject card = copy(c);
            card.addProperty("status", 0);
            icCards.add(card);
        }
        for (JsonObject u : list(seedList("users"))) {
            JsonObject user = newUser(u.get("mobile").getAsString());
            for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                String k = e.getKey();
                if (k.equals("integral")) {
                    score(user, e.getValue().getAsInt() - i(user, "integral"), "7");
                } else if (!k.equals("mobile")) {
                    user.add(k.equals("password") || k.equals("companyId") ? "_" + k : k, e.getValue());
                }
            }
            if (u.has("payPass")) {
                user.addProperty("usePass", 1);
            }
        }
        images(seed);
    }

    // ---- ids, time, money ----

    String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** an order number: prefix, minute and id */
    static String orderNo(String prefix, String id) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + id;
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- json ----

    /** A JsonObject from key/value pairs (String, Number, Boolean, JsonElement, Collection of JsonElement, null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** a shallow copy, to add or change top-level keys of an answer */
    static JsonObject copy(JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        throw new IllegalArgumentException("not json: " + v);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> p) {
        List<T> l = new ArrayList<>();
        for (T x : all) {
            if (p.test(x)) {
                l.add(x);
            }
        }
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static void add(JsonObject o, String k, double delta) {
        o.addProperty(k, r2(d(o, k) + delta));
    }

    JsonArray seedList(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    static JsonObject byKey(Collection<JsonObject> all, String key, String value, String missing) {
        for (JsonObject o : all) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        if (missing != null) {
            throw new Backend.Fail(404, missing);
        }
        return null;
    }

    /** The page wrapper of the app's beans: {totalPages, data}, pageNo 1-based. */
    static JsonObject page(List<? extends JsonElement> all, Backend.Req req) {
        int size = Math.max(1, req.i("pageSize", 20));
        int no = Math.max(1, req.i("pageNo", 1));
        List<JsonElement> data = new ArrayList<>();
        for (int k = (no - 1) * size; k < Math.min(all.size(), no * size); k++) {
            data.add(all.get(k));
        }
        return o("totalPages", (all.size() + size - 1) / size, "data", data);
    }

    // ---- files ----

    byte[] file(String path) {
        synchronized (this) {
            return files.get(path);
        }
    }

    /** A small plain picture for every image path the seed names. */
    private void images(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                images(x.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                images(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/img/")) {
            for (String path : e.getAsString().split("\\|")) {
                files.put(path, png(path.hashCode()));
            }
        }
    }

    /** a 16x16 PNG of one colour */
    static byte[] png(int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16 | 0x40);
                raw.write(rgb >> 8 | 0x40);
                raw.write(rgb | 0x40);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        for (long v : new long[]{data.length, -1, crc.getValue()}) {
            if (v == -1) {
                out.write(t, 0, 4);
                out.write(data, 0, data.length);
            } else {
                for (int k = 24; k >= 0; k -= 8) {
                    out.write((int) (v >> k));
                }
            }
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    // ---- users ----

    JsonObject newUser(String mobile) {
        JsonObject d = seed.getAsJsonObject("newUser");
        String id = newId();
        JsonObject u = o("id", id, "username", mobile, "phone", mobile, "realname", "", "regTime", now(), "bindTime", now(),
                "loginTime", now(), "headURL", "", "carnum", "", "openID", "", "unionID", "", "regType", 0, "consumeMoney", 0,
                "saveMoney", 0, "payMoney", 0, "consumenum", 0, "oiltype", s(d, "oiltype"), "integral", 0, "balance", d(d, "balance"),
                "nickname", "", "focus", 0, "invitedCode", "", "invitationCode", "U" + id, "signature", "", "payPass", "",
                "usePass", 2, "voucherDiscountMoney", 0, "invoiceTitle", "", "messageCount", 0,
                "city", s(seed.getAsJsonObject("city"), "cityName"), "ageType", "", "job", "", "accountType", 0, "_password", "");
        users.add(u);
        score(u, i(d, "integral"), "7");
        for (JsonObject m : list(d.getAsJsonArray("messages"))) {
            message(u, m);
        }
        message(u, "欢迎加入", "注册成功，赠送" + i(d, "integral") + "U瓶，快去加油吧！");
        return u;
    }

    JsonObject user(String id) {
        for (JsonObject u : users) {
            if (u.get("id").getAsString().equals(id)) {
                return u;
            }
        }
        throw new Backend.Fail(401, "用户不存在，请重新登录");
    }

    /** The user named by the request's userId. */
    JsonObject me(Backend.Req req) {
        if (req.p("userId").isEmpty()) {
            throw new Backend.Fail(401, "请先登录");
        }
        JsonObject u = user(req.p("userId"));
        u.addProperty("_ip", req.ip);
        return u;
    }

    static String hidePhone(String phone) {
        return phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            if (s(u, "username").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A per-user list, created empty on first use. */
    JsonArray bag(JsonObject user, String name) {
        return bags.computeIfAbsent(s(user, "id") + "/" + name, k -> new JsonArray());
    }

    /** Changes the user's U-coins and writes the flow (UpimScore type: 1 refuel, 2 share, 4 exchange, 5 lottery, 7 gift, 8 share post). */
    void score(JsonObject user, int delta, String type) {
        if (delta == 0) {
            return;
        }
        if (i(user, "integral") + delta < 0) {
            throw new Backend.Fail(400, "U瓶不足");
        }
        user.addProperty("integral", i(user, "integral") + delta);
        JsonArray flow = bag(user, "scores");
        JsonArray copy = new JsonArray();
        copy.add(o("changeScore", delta, "type", type, "createTime", now()));
        copy.addAll(flow);
        bags.put(s(user, "id") + "/scores", copy);
    }

    void message(JsonObject user, String title, String content) {
        message(user, o("title", title, "content", content, "imageUrl", "", "url", "", "operateType", 0, "operateParams", ""));
    }

    /** Puts a message first in the user's list; one with an operateType and no url opens that screen of the app. */
    void message(JsonObject user, JsonObject message) {
        JsonObject m = copy(message);
        m.addProperty("createTime", now());
        JsonArray messages = new JsonArray();
        messages.add(m);
        messages.addAll(bag(user, "messages"));
        bags.put(s(user, "id") + "/messages", messages);
        user.addProperty("messageCount", i(user, "messageCount") + 1);
    }

    /** Whether an SMS code went to a mobile (the app checks the code itself and posts only the result). */
    boolean codeSent(String mobile) {
        return codes.containsKey(mobile);
    }

    /** The last SMS/voice code sent to a mobile, as a person would read it off the phone (for tests). */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** The bank's SMS code of a pending card payment (for tests). */
    public synchronized String bankCode(String userPayOrderId) {
        JsonObject p = payOrders.get(userPayOrderId);
        return p == null ? null : s(p, "_code");
    }

    // ---- stations and oil ----

    JsonObject station(String id) {
        for (JsonObject st : stations) {
            if (s(st, "id").equals(id) || s(st, "mapId").equals(id)) {
                return st;
            }
        }
        throw new Backend.Fail(404, "油站不存在");
    }

    /** metres between two points */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static double dist(JsonObject st, Backend.Req req) {
        double lat = req.d("latitude", 0), lng = req.d("longitude", 0);
        return lat == 0 && lng == 0 ? 0 : Math.round(dist(lat, lng, d(st, "latitude"), d(st, "longitude")));
    }

    /** stations sorted by distance from the request's point */
    List<JsonObject> nearest(Backend.Req req) {
        List<JsonObject> l = new ArrayList<>(stations);
        l.sort((a, b) -> Double.compare(dist(a, req), dist(b, req)));
        return l;
    }

    /** The app's oil-type code (OilType.val) for a seed oilTypeId, and back. */
    String oilVal(String oilTypeId) {
        return s(byKey(list(seedList("oilTypes")), "id", oilTypeId, "油品不存在"), "val");
    }

    JsonObject oilPrice(JsonObject st, String val) {
        for (JsonObject p : list(st.getAsJsonArray("oilPrices"))) {
            if (oilVal(s(p, "oilTypeId")).equals(val)) {
                return p;
            }
        }
        return null;
    }

    /** OilPrice beans of a station */
    List<JsonObject> prices(JsonObject st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : list(st.getAsJsonArray("oilPrices"))) {
            l.add(o("price", d(p, "price"), "youpinPrice", d(p, "discountPrice"), "oilType", oilVal(s(p, "oilTypeId")),
                    "stationPhotoId", s(st, "id")));
        }
        return l;
    }

    String stationNames(JsonArray ids) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : ids == null ? new JsonArray() : ids) {
            sb.append(sb.length() > 0 ? "," : "").append(s(station(e.getAsString()), "name"));
        }
        return sb.toString();
    }

    /** stations of an id list, matching a keyword, as {id, name, location} */
    static List<JsonElement> stationRows(List<JsonObject> sts, String keyword) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject st : sts) {
            if (s(st, "name").contains(keyword) || s(st, "address").contains(keyword)) {
                l.add(o("id", s(st, "id"), "name", s(st, "name"), "location", s(st, "address")));
            }
        }
        return l;
    }

    /** the stations of an id list; without one, those that take online payment */
    List<JsonObject> stationsOf(JsonArray ids) {
        if (ids == null) {
            return filter(stations, st -> i(st, "isCooperate") == 1);
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : ids) {
            l.add(station(e.getAsString()));
        }
        return l;
    }

    /** paid orders at a station */
    int consumeOrder(JsonObject st) {
        return filter(orders, x -> s(x, "stationId").equals(s(st, "id")) && i(x, "orderStatus") == 1).size();
    }
}
