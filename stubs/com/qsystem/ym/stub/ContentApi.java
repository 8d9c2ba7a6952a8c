// Part of the stub server that stands in for the app's backend: Content/* (banners, FAQ, notices
// with per-user read marks, articles by name, service phone, company accounts).
package com.qsystem.ym.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.qsystem.ym.stub.Req.fail;
import static com.qsystem.ym.stub.State.obj;
import static com.qsystem.ym.stub.State.pick;
import static com.qsystem.ym.stub.State.s;

class ContentApi {
    static void register(Map<String, StubServer.Handler> m) {
        m.put("Content/1000", r -> {
            String pos = r.s("position").isEmpty() ? "home" : r.s("position");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : list(r, "banners")) if (s(b, "position").equals(pos)) l.add(pick(b, "id", "title", "src", "url"));
            return obj("list", State.arr(l));
        });
        m.put("Content/2000", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject q : list(r, "questions")) l.add(pick(q, "id", "title"));
            return r.page(l);
        });
        m.put("Content/2001", r -> pick(item(r, "questions", "问题不存在"), "id", "title", "content"));
        m.put("Content/3000", r -> {
            Set<String> read = readSet(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : list(r, "notices")) {
                JsonObject row = pick(n, "id", "title", "createdAt");
                row.addProperty("isRead", read.contains(s(n, "id")));
                l.add(0, row);
            }
            return r.page(l);
        });
        m.put("Content/3001", r -> {
            JsonObject n = item(r, "notices", "公告不存在");
            readSet(r).add(s(n, "id"));
            return pick(n, "id", "title", "content", "createdAt");
        });
        m.put("Content/4003", r -> {
            JsonObject a = r.st.find("articles", "name", r.need("name", "缺少文章名称"));
            if (a == null) throw fail("文章不存在");
            return pick(a, "name", "title", "content");
        });
        m.put("Content/6000", r -> pick(r.st.cat.getAsJsonObject("servicePhone"), "serviceMobile", "serviceQrcode"));
        m.put("Content/6001", r -> r.page(list(r, "companyAccounts")));
    }

    static List<JsonObject> list(Req r, String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : r.st.cat.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject item(Req r, String name, String missing) {
        JsonObject o = r.st.find(name, "id", r.need("id", missing));
        if (o == null) throw fail(missing);
        return o;
    }

    /** Read marks of the logged-in user; a logged-out reader gets a throw-away set. */
    static Set<String> readSet(Req r) {
        JsonObject u = r.userOrNull();
        return u == null ? new HashSet<>() : r.st.readNotices.computeIfAbsent(u.get("id").getAsInt(), k -> new HashSet<>());
    }
}
