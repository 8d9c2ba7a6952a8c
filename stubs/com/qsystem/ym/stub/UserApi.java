// Part of the stub server that stands in for the app's backend: User/* (profile, invite, team,
// VIP) and Address/* (the delivery profile that ordering needs).
package com.qsystem.ym.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.qsystem.ym.stub.Req.fail;
import static com.qsystem.ym.stub.State.dec;
import static com.qsystem.ym.stub.State.money;
import static com.qsystem.ym.stub.State.obj;
import static com.qsystem.ym.stub.State.s;

class UserApi {
    static void register(Map<String, StubServer.Handler> m) {
        m.put("User/1000", UserApi::info);
        m.put("User/1001", UserApi::update);
        m.put("User/4000", r -> {
            JsonObject u = r.user();
            return obj("avatar", s(u, "avatar"), "account", s(u, "account"), "inviteCode", s(u, "inviteCode"),
                    "inviteUrl", r.st.baseUrl + "/invite?code=" + s(u, "inviteCode"));
        });
        m.put("User/4100", UserApi::team);
        m.put("User/4101", r -> r.page(rows(r.st, direct(r.st, r.user()))));
        m.put("User/6000", r -> {
            r.user();
            return State.pick(r.st.cat.getAsJsonObject("vip"), "explain", "memberPrice");
        });
        m.put("User/6001", r -> {
            JsonObject u = r.user();
            if (u.get("isBuyMember").getAsBoolean()) throw fail("您已是会员");
            return OrderApi.paySign(r, "VIP" + s(u, "id"), dec(r.st.cat.getAsJsonObject("vip"), "memberPrice"), "会员费", "");
        });
        m.put("Address/2002", r -> {
            JsonObject a = r.user().getAsJsonObject("address");
            if (a == null) return null;
            JsonObject d = a.deepCopy();
            d.addProperty("id", s(r.user(), "id"));
            for (String k : new String[]{"province", "city", "county"}) {
                JsonObject reg = r.st.find("regions", "id", s(a, k));
                d.addProperty(k + "Name", reg == null ? s(a, k) : s(reg, "name"));
            }
            return d;
        });
        m.put("Address/2003", r -> {
            JsonObject u = r.user(), old = u.getAsJsonObject("address");
            String mobile = r.need("mobile", "请输入手机号");
            if (!Req.isPhone(mobile)) throw fail("手机号格式不正确");
            JsonObject a = obj("name", r.need("name", "请输入姓名"), "idNumber", r.p.has("idNumber") ? r.s("idNumber") : old == null ? "" : s(old, "idNumber"), "mobile", mobile,
                    "province", r.need("province", "请选择省市区"), "city", r.s("city"), "county", r.s("county"),
                    "address", r.need("address", "请输入详细地址"), "tag", r.s("tag"));
            u.add("address", a);
            r.msg = "保存成功";
            return a;
        });
    }

    static String levelName(State st, JsonObject u) {
        JsonArray l = st.cat.getAsJsonArray("levels");
        return l.get(Math.min(u.get("level").getAsInt(), l.size() - 1)).getAsString();
    }

    static List<JsonObject> direct(State st, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.users) if (s(x, "referrer").equals(s(u, "account"))) l.add(x);
        return l;
    }

    static List<JsonObject> indirect(State st, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : direct(st, u)) l.addAll(direct(st, d));
        return l;
    }

    static BigDecimal income(State st, JsonObject u, String type) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject r : st.records)
            if (s(r, "userId").equals(s(u, "id")) && s(r, "creditType").equals(type) && dec(r, "num").signum() > 0) t = t.add(dec(r, "num"));
        return t;
    }

    static JsonElement info(Req r) {
        JsonObject u = r.user(), a = u.getAsJsonObject("address");
        String month = State.now().substring(0, 7);
        int newly = 0;
        for (JsonObject d : direct(r.st, u)) if (s(d, "createdAt").startsWith(month)) newly++;
        return obj("id", u.get("id").getAsInt(), "account", s(u, "account"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"),
                "inviteCode", s(u, "inviteCode"), "level", levelName(r.st, u), "rank", u.get("isActive").getAsBoolean() ? "1" : "0",
                "commission", money(income(r.st, u, "credit_1")), "currentNewly", String.valueOf(newly), "performance", s(u, "performance"),
                "isActive", u.get("isActive").getAsBoolean(), "isAuthorized", a != null && !s(a, "idNumber").isEmpty(),
                "lotteryUrl", s(r.st.cat, "lotteryUrl"), "isBuyMember", u.get("isBuyMember").getAsBoolean(),
                "isExistGesture", !s(u, "gesture").isEmpty(), "gestureSwitch", !s(u, "gesture").isEmpty());
    }

    static JsonElement update(Req r) {
        JsonObject u = r.user();
        if (r.s("avatar").isEmpty() && r.s("nickname").isEmpty() && r.s("gesture").isEmpty()) throw fail("没有要修改的内容");
        if (r.s("nickname").length() > 20) throw fail("昵称不能超过20个字");
        for (String k : new String[]{"avatar", "nickname", "gesture"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
        r.msg = "修改成功";
        return obj("avatar", s(u, "avatar"), "nickname", s(u, "nickname"));
    }

    static JsonElement team(Req r) {
        JsonObject u = r.user();
        List<JsonObject> direct = direct(r.st, u), indirect = indirect(r.st, u);
        BigDecimal perf = BigDecimal.ZERO;
        JsonArray levels = new JsonArray();
        for (JsonObject x : direct) perf = perf.add(dec(x, "performance"));
        for (JsonObject x : indirect) perf = perf.add(dec(x, "performance"));
        for (int lv = 0; lv < r.st.cat.getAsJsonArray("levels").size(); lv++) {
            int d = 0, i = 0;
            for (JsonObject x : direct) if (x.get("level").getAsInt() == lv) d++;
            for (JsonObject x : indirect) if (x.get("level").getAsInt() == lv) i++;
            levels.add(obj("levelName", r.st.cat.getAsJsonArray("levels").get(lv).getAsString(), "recommendTotal", d + i, "directNum", d, "indirectNum", i));
        }
        int total = direct.size() + indirect.size();
        return obj("teamTotalNum", total, "teamInfo", levels, "userInfo",
                obj("team", total, "performance", money(perf), "commission", money(income(r.st, u, "credit_1"))));
    }

    static List<JsonObject> rows(State st, List<JsonObject> users) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : users) {
            int paid = 0;
            for (JsonObject o : st.orders) if (s(o, "userId").equals(s(x, "id")) && o.get("status").getAsInt() > 0) paid++;
            l.add(obj("id", s(x, "id"), "nickname", s(x, "nickname"), "account", s(x, "account"), "level", levelName(st, x),
                    "declarationCount", paid, "team", direct(st, x).size() + indirect(st, x).size()));
        }
        return l;
    }
}
