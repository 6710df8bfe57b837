// Stand-in for the app's backend (UUMS and the mms, adms, tsms, vdcs_hori, ctmsApi, jfmsApi, chims, fms, facems servlets): a small working replacement on the JDK's HTTP server, state kept in memory.
package com.ralmenix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 后台服务: 所有接口都是 POST {header:{token,time_stamp[,passwd]}, body:{...}}, 应答为
 * {result, reason, code, ...}. result "0" 表示已处理, "1" 失败, "002"/"003" token 无效/过期.
 * 启动: java ... com.ralmenix.backend.BackendServer [端口, 默认 8090]
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    interface Route {
        JsonElement handle(Req req) throws Exception;
    }

    public BackendServer() {
        new AccountRoutes(this).register();
        new HouseRoutes(this).register();
        new PropertyRoutes(this).register();
        new SocialRoutes(this).register();
        new MallRoutes(this).register();
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer server = new BackendServer();
        server.start(port);
        log("listening on http://127.0.0.1:" + server.port() + " (set the app's server to 127.0.0.1, port " + server.port() + ")");
    }

    /**
     * 在 127.0.0.1 上启动, port 为 0 时取空闲端口
     */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        store.xmpp.disconnect();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    static void log(String msg) {
        System.out.println("[backend] " + msg);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/files/")) {
                Store.Blob blob;
                synchronized (store) {
                    blob = store.files.get(path.substring("/files/".length()));
                }
                send(ex, blob == null ? 404 : 200, blob == null ? "text/plain" : blob.type, blob == null ? new byte[0] : blob.data);
                return;
            }
            if (path.equals("/uums/servlet/picRandomImage")) {
                send(ex, 200, "image/png", AccountRoutes.drawCode(store.picCode(java.net.URLDecoder.decode(query(ex, "key"), "UTF-8"))));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                synchronized (store) {
                    reply(ex, MallRoutes.upload(this, host, path, Multipart.parse(type, raw)));
                }
                return;
            }
            Route route = routes.get(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
            if (route == null) {
                reply(ex, status("004", "接口不存在: " + path));
                return;
            }
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonObject request = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            Req req = new Req(this, host, request);
            JsonElement rsp;
            try {
                synchronized (store) {
                    rsp = route.handle(req);
                }
            } catch (Fail f) {
                rsp = f.response;
            }
            log(path + " " + request.get("body") + " -> " + rsp);
            reply(ex, rsp);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, status("005", "服务器错误: " + e));
        }
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return "";
    }

    private static void reply(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /* ------------------------------ 应答 ------------------------------ */

    static JsonObject status(String result, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("reason", reason);
        return o;
    }

    /**
     * 已处理, 附带各字段 (键, 值, 键, 值 ...)
     */
    static JsonObject ok(Object... kv) {
        JsonObject o = status("0", "成功");
        put(o, kv);
        return o;
    }

    /**
     * 已处理, 业务结果为 code
     */
    static JsonObject code(int code, String reason, Object... kv) {
        JsonObject o = ok(kv);
        o.addProperty("code", String.valueOf(code));
        o.addProperty("reason", reason);
        return o;
    }

    static JsonObject fail(String reason) {
        return status("1", reason);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        put(o, kv);
        return o;
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /**
     * 中断处理并以 response 应答
     */
    static class Fail extends Exception {
        final JsonObject response;

        Fail(JsonObject response) {
            super(response.toString());
            this.response = response;
        }
    }
}
