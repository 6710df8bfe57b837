// Stand-in for the app's backend: one request to the replacement server (see BackendServer).
package com.ralmenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次请求: header 与 body, 以及按 token 找到的登录用户
 */
final class Req {
    final BackendServer server;
    final Store store;
    /**
     * 请求到达的地址, 如 http://127.0.0.1:8090, 用于拼出本服务的链接
     */
    final String host;
    final JsonObject header;
    final JsonObject body;

    Req(BackendServer server, String host, JsonObject request) {
        this.server = server;
        this.store = server.store;
        this.host = host;
        this.header = request.has("header") && request.get("header").isJsonObject() ? request.getAsJsonObject("header") : new JsonObject();
        this.body = request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject();
    }

    String s(String key) {
        return Store.str(body, key);
    }

    int n(String key, int def) {
        try {
            return Integer.parseInt(s(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonArray arr(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    List<String> strings(String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(key)) {
            out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return out;
    }

    String token() {
        return Store.str(header, "token");
    }

    /**
     * 已登录的用户, 游客为 null
     */
    JsonObject user() {
        Store.Session session = store.sessions.get(token());
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return store.users.get(session.phone);
    }

    /**
     * 须已登录, 否则以 token 无效(002)或过期(003)应答
     */
    JsonObject login() throws BackendServer.Fail {
        Store.Session session = store.sessions.get(token());
        if (session == null) {
            throw new BackendServer.Fail(BackendServer.status("002", "token无效，请重新登录"));
        }
        if (session.expiresAt < System.currentTimeMillis()) {
            throw new BackendServer.Fail(BackendServer.status("003", "token已过期"));
        }
        return store.users.get(session.phone);
    }

    /**
     * 登录用户的手机号
     */
    String phone() throws BackendServer.Fail {
        return Store.str(login(), "phone");
    }

    /**
     * 带签名的请求: passwd 须为 md5(密钥 + time_stamp)
     */
    void checkSign(String key) throws BackendServer.Fail {
        String expected = Store.md5(key + Store.str(header, "time_stamp"));
        if (!expected.equalsIgnoreCase(Store.str(header, "passwd"))) {
            throw new BackendServer.Fail(BackendServer.fail("签名错误"));
        }
    }
}
