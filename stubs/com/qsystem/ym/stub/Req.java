// Part of the stub server that stands in for the app's backend: one /api request (its params and
// token) with the readers, checks and list paging every handler shares.
package com.qsystem.ym.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.List;

public class Req {
    /** A refusal: the reply carries this code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final State st;
    final JsonObject p;
    final String token;
    String msg = "ok";

    Req(State st, JsonObject params, String token) {
        this.st = st;
        this.p = params == null ? new JsonObject() : params;
        String t = token == null ? "" : token.trim();
        this.token = t.startsWith("Bearer ") ? t.substring(7).trim() : t;
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** The logged-in user of the token header, or null. */
    JsonObject userOrNull() {
        Integer id = st.tokens.get(token);
        return id == null ? null : st.user(id);
    }

    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw fail(401, "登录已失效，请重新登录");
        return u;
    }

    String s(String k) {
        return State.s(p, k).trim();
    }

    String need(String k, String msg) {
        String v = s(k);
        if (v.isEmpty()) throw fail(msg);
        return v;
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    BigDecimal amount(String k) {
        try {
            BigDecimal v = new BigDecimal(s(k));
            if (v.signum() > 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw fail("请输入正确的数量");
    }

    /** A JSON value that may arrive nested or as JSON text. */
    JsonElement json(JsonObject from, String k) {
        JsonElement e = from.get(k);
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String t = e.getAsString().trim();
            if (t.startsWith("{") || t.startsWith("[")) return JsonParser.parseString(t);
        }
        return e;
    }

    JsonObject cond() {
        JsonElement e = json(p, "condition");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray arr(String k) {
        JsonElement e = json(p, k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (e != null && !e.isJsonNull()) for (String v : e.getAsString().split(",")) if (!v.trim().isEmpty()) a.add(v.trim());
        return a;
    }

    static boolean isPhone(String v) {
        return v.matches("1\\d{10}");
    }

    /** One page (size 10, params.page 1-based) of rows: {list, lastId, currentPage, lastPage}. */
    JsonObject page(List<JsonObject> rows) {
        return pageInto(new JsonObject(), rows);
    }

    JsonObject pageInto(JsonObject data, List<JsonObject> rows) {
        int page = Math.max(1, i("page", 1)), last = Math.max(1, (rows.size() + 9) / 10);
        List<JsonObject> sub = rows.subList(Math.min((page - 1) * 10, rows.size()), Math.min(page * 10, rows.size()));
        data.add("list", State.arr(sub));
        data.addProperty("lastId", sub.isEmpty() ? (s("lastId").isEmpty() ? "0" : s("lastId")) : State.s(sub.get(sub.size() - 1), "id"));
        data.addProperty("currentPage", String.valueOf(page));
        data.addProperty("lastPage", String.valueOf(last));
        return data;
    }
}
