// Part of the stub server that stands in for the app's backend: the in-memory state (catalogue,
// users, tokens, captchas, cart, orders, devices, wallet records, uploaded files) and JSON helpers.
package com.qsystem.ym.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class State {
    public final JsonObject cat;
    public final String baseUrl;
    public final List<JsonObject> users = new ArrayList<>(), goods = new ArrayList<>(), orders = new ArrayList<>(),
            carts = new ArrayList<>(), machines = new ArrayList<>(), devices = new ArrayList<>(), records = new ArrayList<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> captchas = new HashMap<>(), lastCaptcha = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<Integer, Set<String>> readNotices = new HashMap<>();
    final Map<String, String> catParent = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();

    State(String dataPath, String baseUrl) throws Exception {
        this.baseUrl = baseUrl;
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        cat = JsonParser.parseString(text.replace("\"/files/", "\"" + baseUrl + "/files/")).getAsJsonObject();
        Map<String, List<JsonObject>> lists = Map.of("users", users, "goods", goods, "machines", machines, "devices", devices);
        lists.forEach((k, l) -> cat.getAsJsonArray(k).forEach(e -> l.add(e.getAsJsonObject())));
        for (JsonObject u : users) u.addProperty("inviteCode", "YM" + (100000 + u.get("id").getAsInt()));
        for (JsonElement c1 : cat.getAsJsonArray("categories"))
            for (JsonElement c2 : c1.getAsJsonObject().getAsJsonArray("children1")) {
                catParent.put(s(c2, "id"), s(c1, "id"));
                for (JsonElement c3 : c2.getAsJsonObject().getAsJsonArray("children2")) catParent.put(s(c3, "id"), s(c2, "id"));
            }
        for (JsonElement e : cat.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            record(user(r.get("userId").getAsInt()), s(r, "creditType"), dec(r, "num"), s(r, "remark"), s(r, "createdAt"), false);
        }
        for (JsonElement e : cat.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            OrderApi.fill(this, o, false);
            orders.add(o);
        }
        byte[] png = placeholderPng();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/files/([^\"]+)").matcher(cat.toString());
        while (m.find()) files.put(m.group(1), png);
    }

    /** A 4x4 grey PNG served for every image the catalogue names. */
    static byte[] placeholderPng() {
        return java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAD0lEQVR4nGM4gwQYiOMAAOLhJkHNJmckAAAAAElFTkSuQmCC");
    }

    // ---- look-ups ----
    public JsonObject user(int id) {
        for (JsonObject u : users) if (u.get("id").getAsInt() == id) return u;
        return null;
    }

    public JsonObject userByAccount(String account) {
        for (JsonObject u : users) if (s(u, "account").equals(account)) return u;
        return null;
    }

    public JsonObject goods(String id) {
        for (JsonObject g : goods) if (s(g, "id").equals(id)) return g;
        return null;
    }

    public JsonObject order(String id) {
        for (JsonObject o : orders) if (s(o, "id").equals(id)) return o;
        return null;
    }

    public JsonObject device(String did) {
        for (JsonObject d : devices) if (s(d, "did").equals(did)) return d;
        return null;
    }

    public JsonObject find(String listName, String key, String value) {
        for (JsonElement e : cat.getAsJsonArray(listName)) if (s(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    public String id() {
        return String.valueOf(ids.incrementAndGet());
    }

    public String newToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user.get("id").getAsInt());
        return t;
    }

    // ---- captchas: one per account and purpose, used once ----
    public String issueCaptcha(String account, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(account + "|" + purpose, code);
        lastCaptcha.put(account, code);
        return code;
    }

    public boolean useCaptcha(String account, String purpose, String code) {
        boolean ok = !code.isEmpty() && code.equals(captchas.get(account + "|" + purpose));
        if (ok) captchas.remove(account + "|" + purpose);
        return ok;
    }

    // ---- wallet: every change of balance / credit_1 / credit_2 leaves a record ----
    public static String creditName(String type) {
        return switch (type) { case "credit_1" -> "佣金"; case "credit_2" -> "积分"; default -> "余额"; };
    }

    public void record(JsonObject u, String type, BigDecimal delta, String remark) {
        record(u, type, delta, remark, now(), true);
    }

    private void record(JsonObject u, String type, BigDecimal delta, String remark, String time, boolean apply) {
        BigDecimal before = apply ? dec(u, type) : sum(u, type), after = before.add(delta);
        if (apply) u.addProperty(type, money(after));
        JsonObject r = obj("id", Integer.parseInt(id()), "userId", u.get("id").getAsInt(), "creditType", type, "creditName", creditName(type),
                "num", (delta.signum() >= 0 ? "+" : "") + money(delta), "beforeNum", money(before), "afterNum", money(after),
                "remark", remark, "createdAt", time, "type", delta.signum() >= 0 ? 1 : 2);
        records.add(0, r);
    }

    private BigDecimal sum(JsonObject u, String type) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject r : records) if (s(r, "userId").equals(s(u, "id")) && s(r, "creditType").equals(type)) t = t.add(dec(r, "num"));
        return t;
    }

    // ---- JSON helpers ----
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String s(JsonElement o, String k) {
        JsonElement e = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static BigDecimal dec(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.replace("+", ""));
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Builds a JSON object from key, value pairs; values are strings, numbers, booleans, JSON or null. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    /** Copies the named fields of o (those present) into a new object. */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    public static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }
}
