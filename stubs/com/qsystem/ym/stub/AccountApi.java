// Part of the stub server that stands in for the app's backend: Account/* (login, captchas,
// register, reset password) and Utils/1002 (version check).
package com.qsystem.ym.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.qsystem.ym.stub.Req.fail;
import static com.qsystem.ym.stub.State.obj;
import static com.qsystem.ym.stub.State.s;

class AccountApi {
    static void register(Map<String, StubServer.Handler> m) {
        m.put("Account/1000", AccountApi::login);
        m.put("Account/1001", r -> captcha(r, "1001", false));
        m.put("Account/1003", r -> captcha(r, "1003", true));
        m.put("Account/1005", r -> captcha(r, "1005", true));
        m.put("Account/1002", AccountApi::signUp);
        m.put("Account/1004", AccountApi::resetPassword);
        m.put("Utils/1002", AccountApi::version);
    }

    static JsonElement token(Req r, JsonObject u) {
        return obj("tokenType", "Bearer", "accessToken", r.st.newToken(u), "expiresIn", 7 * 24 * 3600);
    }

    static JsonElement login(Req r) {
        String account = r.need("account", "请输入手机号");
        JsonObject u = r.st.userByAccount(account);
        if (u == null) throw fail("账号不存在");
        if (!r.s("password").isEmpty()) {
            if (!r.s("password").equals(s(u, "password"))) throw fail("密码错误");
        } else if (!r.s("captcha").isEmpty()) {
            if (!r.st.useCaptcha(account, "1005", r.s("captcha"))) throw fail("验证码错误");
        } else if (!r.s("gesture").isEmpty()) {
            if (s(u, "gesture").isEmpty()) throw fail("未设置手势密码");
            if (!r.s("gesture").equals(s(u, "gesture"))) throw fail("手势密码错误");
        } else throw fail("请输入密码");
        r.msg = "登录成功";
        return token(r, u);
    }

    static JsonElement captcha(Req r, String purpose, boolean mustExist) {
        String account = r.need("account", "请输入手机号");
        if (!Req.isPhone(account)) throw fail("手机号格式不正确");
        boolean exists = r.st.userByAccount(account) != null;
        if (mustExist && !exists) throw fail("该手机号未注册");
        if (!mustExist && exists) throw fail("该手机号已注册");
        r.st.issueCaptcha(account, purpose);
        r.msg = "验证码已发送";
        return obj("account", account);
    }

    static JsonElement signUp(Req r) {
        String account = r.need("account", "请输入手机号");
        if (!Req.isPhone(account)) throw fail("手机号格式不正确");
        if (r.st.userByAccount(account) != null) throw fail("该手机号已注册");
        JsonObject ref = r.st.userByAccount(r.need("recommend", "请输入推荐人手机号"));
        if (ref == null) throw fail("推荐人不存在");
        if (r.s("password").length() < 6) throw fail("密码不能少于6位");
        if (!r.st.useCaptcha(account, "1001", r.s("captcha"))) throw fail("验证码错误");
        JsonObject u = obj("id", Integer.parseInt(r.st.id()), "account", account, "password", r.s("password"), "nickname", account,
                "avatar", "", "level", r.i("level", 0), "referrer", s(ref, "account"), "createdAt", State.now(), "isActive", false, "isBuyMember", false,
                "balance", "0.00", "credit_1", "0.00", "credit_2", "0.00", "performance", "0.00",
                "videoLeft", r.st.cat.get("videoTimes").getAsInt());
        u.addProperty("inviteCode", "YM" + (100000 + u.get("id").getAsInt()));
        r.st.users.add(u);
        r.msg = "注册成功";
        return token(r, u);
    }

    static JsonElement resetPassword(Req r) {
        String account = r.need("account", "请输入手机号");
        JsonObject u = r.st.userByAccount(account);
        if (u == null) throw fail("该手机号未注册");
        if (r.s("password").length() < 6) throw fail("密码不能少于6位");
        if (!r.st.useCaptcha(account, "1003", r.s("captcha"))) throw fail("验证码错误");
        u.addProperty("password", r.s("password"));
        r.msg = "密码修改成功";
        return obj("account", account);
    }

    /** Compares dotted versions numerically: "1.10" is above "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String v) {
        String d = v.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    static JsonElement version(Req r) {
        JsonObject v = r.st.cat.getAsJsonObject("version");
        String app = r.need("version", "缺少版本号");
        JsonObject d = State.pick(v, "downurl", "newVersion", "updateDescription", "versionCode");
        d.addProperty("isUpdate", compare(app, s(v, "versionCode")) < 0 ? 1 : 0);
        d.addProperty("forceUpdate", compare(app, s(v, "minVersion")) < 0 ? 1 : 0);
        return d;
    }
}
