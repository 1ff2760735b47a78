// Stand-in for the app's REST backend: one HTTP process over one in-memory Store seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class Backend {
    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns the envelope's data, or throws Fail. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A refused request: answered as {code, msg} with HTTP 200, as the app's envelope expects. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        /** multipart parts that carry a file: part name -> file contents */
        public final Map<String, List<byte[]>> files = new HashMap<>();
        /** "http://host:port" as the client addressed this server */
        public String host = "";
        /** the client's address */
        public String ip = "";

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String need(String name) {
            String v = p(name);
            if (v.isEmpty()) {
                throw new Fail(400, "缺少参数" + name);
            }
            return v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String name, double def) {
            try {
                return Double.parseDouble(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    /** GET paths answered with an HTML page (the route returns the page text) */
    private final Map<String, Route> pages = new HashMap<>();
    private final HttpServer server;

    public Backend(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Apis.register(this);
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port);
        b.server.start();
        LOG.info("backend stand-in on http://127.0.0.1:" + b.port());
        return b;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String method, String path, Route r) {
        routes.put(method + " " + path, r);
    }

    public void page(String path, Route r) {
        pages.put(path, r);
    }

    /** Drops the store's internal keys (those starting with "_") from an answer. */
    static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (!x.getKey().startsWith("_")) {
                    o.add(x.getKey(), strip(x.getValue()));
                }
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(strip(x));
            }
            return a;
        }
        return e;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        Route r = routes.get(ex.getRequestMethod() + " " + path);
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Route page = "GET".equals(ex.getRequestMethod()) ? pages.get(path) : null;
        if (page != null) {
            try {
                Object html;
                synchronized (store) {
                    html = page.handle(parse(ex, body));
                }
                out = String.valueOf(html).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = e instanceof Fail ? 404 : 500;
                out = Store.html("提示", e.getMessage()).getBytes(StandardCharsets.UTF_8);
            }
            type = "text/html; charset=utf-8";
        } else if (r == null) {
            byte[] file = store.file(path);
            if (file == null) {
                status = 404;
                out = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                out = file;
                type = path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.endsWith(".png") || path.endsWith(".jpg") ? "image/png" : "application/octet-stream";
            }
        } else {
            JsonObject env = new JsonObject();
            try {
                Req req = parse(ex, body);
                Object data;
                synchronized (store) {
                    data = r.handle(req);
                }
                env.addProperty("code", 200);
                env.addProperty("msg", "成功");
                env.add("data", strip(GSON.toJsonTree(data)));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            } catch (Exception e) {
                LOG.log(java.util.logging.Level.WARNING, path, e);
                env.addProperty("code", 500);
                env.addProperty("msg", "服务器错误");
            }
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex, byte[] body) throws IOException {
        Req req = new Req();
        String hostHeader = ex.getRequestHeaders().getFirst("Host");
        req.host = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + ex.getLocalAddress().getPort());
        req.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (ct != null && ct.startsWith("multipart/form-data")) {
            decodeMultipart(ct.substring(ct.indexOf("boundary=") + 9), body, req);
        }
        return req;
    }

    private static void decodeForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void decodeMultipart(String boundary, byte[] body, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int n = head.indexOf("name=\"");
            String name = n < 0 ? "" : head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) {
                req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
