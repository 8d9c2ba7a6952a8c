// Stub server: stands in for the app's backend, which cannot be had. One loopback HTTP server
// (JDK com.sun.net.httpserver) answering POST /api {"service","code","params"} with
// {"code","msg","data"}, POST /upload (multipart "file"), GET /files/<name> and GET /regions, all
// computed from an in-memory State loaded from stubs/data/catalogue.json (or -Dstub.data).
package com.qsystem.ym.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public interface Handler {
        JsonElement handle(Req r);
    }

    private final HttpServer server;
    private State state;
    private final Map<String, Handler> routes = new HashMap<>();

    public StubServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            reset();
        } catch (Exception e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
        AccountApi.register(routes);
        UserApi.register(routes);
        ContentApi.register(routes);
        ShopApi.register(routes);
        OrderApi.register(routes);
        DeviceApi.register(routes);
        FinanceApi.register(routes);
        server.createContext("/api", this::api);
        server.createContext("/upload", this::upload);
        server.createContext("/files/", this::file);
        server.createContext("/regions", this::regions);
    }

    /** Back to the catalogue's seeded state (each test starts from it). */
    public void reset() throws Exception {
        state = new State(System.getProperty("stub.data", "stubs/data/catalogue.json"), "http://127.0.0.1:" + getPort());
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public State state() {
        return state;
    }

    /** The last captcha issued to an account (tests have no SMS). */
    public String lastCaptcha(String account) {
        synchronized (state) {
            return state.lastCaptcha.get(account);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        JsonObject reply;
        synchronized (state) {
            try {
                JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                String key = State.s(body, "service") + "/" + State.s(body, "code");
                Handler h = routes.get(key);
                if (h == null) throw Req.fail("未知接口 " + key);
                Req r = new Req(state, body.has("params") && body.get("params").isJsonObject() ? body.getAsJsonObject("params") : null,
                        ex.getRequestHeaders().getFirst("token"));
                JsonElement data = h.handle(r);
                reply = State.obj("code", 0, "msg", r.msg, "data", data);
            } catch (Req.Fail f) {
                reply = State.obj("code", f.code, "msg", f.getMessage(), "data", null);
            } catch (RuntimeException e) {
                reply = State.obj("code", 1, "msg", "请求有误：" + e.getMessage(), "data", null);
            }
        }
        send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject reply = State.obj("code", 1, "msg", "没有上传文件", "data", null);
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String raw = new String(body, StandardCharsets.ISO_8859_1), boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0];
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).matches("(?s).*name=\"file\".*")) continue;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                String orig = m.find() ? m.group(1).replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_") : "file";
                byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                synchronized (state) {
                    String name = state.id() + "_" + orig;
                    state.files.put(name, data);
                    reply = State.obj("code", 0, "msg", "上传成功", "data", State.obj("file", state.baseUrl + "/files/" + name));
                }
            }
        }
        send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = URLDecoder.decode(ex.getRequestURI().getPath().substring("/files/".length()), "UTF-8");
        byte[] data;
        synchronized (state) {
            data = state.files.get(name);
        }
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else {
            String t = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, t == null ? "application/octet-stream" : t, data);
        }
    }

    private void regions(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
        }
        String type = q.getOrDefault("type", ""), id = q.getOrDefault("id", "0");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.cat.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if ((type.isEmpty() || State.s(r, "type").equals(type)) && (id.isEmpty() || id.equals("0") || State.s(r, "parentId").equals(id)))
                list.add(State.pick(r, "id", "name", "pyName"));
        }
        // The app reads this as BaseResultBean<ResultListBean<RegionsBean>>: the list wrapper sits inside data.
        JsonObject inner = State.obj("code", 0, "msg", "ok", "data", list);
        send(ex, 200, "application/json; charset=UTF-8", State.obj("code", 0, "msg", "ok", "data", inner).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    public static void main(String[] args) {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("stub server on http://127.0.0.1:" + s.getPort() + "/");
    }
}
