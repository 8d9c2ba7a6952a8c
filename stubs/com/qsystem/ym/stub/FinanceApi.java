// Part of the stub server that stands in for the app's backend: Finance/* (wallet, records,
// points transfer with an issued captcha, withdraw), Payment/* (bank card) and Lottery/* (video
// reward times).
package com.qsystem.ym.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.qsystem.ym.stub.Req.fail;
import static com.qsystem.ym.stub.State.dec;
import static com.qsystem.ym.stub.State.money;
import static com.qsystem.ym.stub.State.obj;
import static com.qsystem.ym.stub.State.pick;
import static com.qsystem.ym.stub.State.s;

class FinanceApi {
    static final String[] CARD = {"owner", "cardNo", "bankSubbranch", "frontImage", "backImage"};

    static void register(Map<String, StubServer.Handler> m) {
        m.put("Finance/1000", r -> {
            JsonObject u = r.user();
            String yesterday = LocalDate.now().minusDays(1).toString();
            BigDecimal y = BigDecimal.ZERO;
            for (JsonObject x : records(r.st, u, "credit_1")) if (s(x, "createdAt").startsWith(yesterday) && dec(x, "num").signum() > 0) y = y.add(dec(x, "num"));
            return obj("balance", s(u, "balance"), "balanceTitle", "可用余额", "credit_2", obj("label", "积分", "value", s(u, "credit_2")),
                    "credit_1", s(u, "credit_1"), "totalAward", money(UserApi.income(r.st, u, "credit_1")), "yesterdayAward", money(y));
        });
        m.put("Finance/1001", r -> {
            JsonObject u = r.user();
            String type = s(r.cond(), "creditType").isEmpty() ? "credit_1" : s(r.cond(), "creditType");
            List<JsonObject> l = records(r.st, u, type);
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            for (JsonObject x : l) if (dec(x, "num").signum() > 0) in = in.add(dec(x, "num")); else out = out.subtract(dec(x, "num"));
            return r.pageInto(obj("creditName", State.creditName(type), "creditValue", s(u, type), "isAddress", u.has("bankCard"),
                    "totalIncome", money(in), "totalExpense", money(out)), l);
        });
        m.put("Finance/2003", r -> {
            r.st.issueCaptcha(s(r.user(), "account"), "transfer");
            r.msg = "验证码已发送";
            return obj("account", s(r.user(), "account"));
        });
        m.put("Finance/2001", FinanceApi::transfer);
        m.put("Finance/3001", r -> {
            JsonObject u = r.user();
            if (!u.get("isBuyMember").getAsBoolean()) throw fail("仅限激活用户提现");
            if (!u.has("bankCard")) throw fail("请先绑定银行卡");
            BigDecimal amount = r.amount("amount");
            if (dec(u, "credit_1").compareTo(amount) < 0) throw fail("可提现金额不足");
            r.st.record(u, "credit_1", amount.negate(), "提现至银行卡 " + tail(s(u.getAsJsonObject("bankCard"), "cardNo")));
            r.msg = "提现申请已提交";
            return obj("credit_1", s(u, "credit_1"));
        });
        m.put("Payment/7001", r -> {
            JsonObject u = r.user();
            JsonObject d = u.has("bankCard") ? pick(u.getAsJsonObject("bankCard"), CARD) : new JsonObject();
            d.addProperty("creditValue", s(u, "credit_1"));
            d.addProperty("fee", s(r.st.cat, "withdrawFee"));
            return d;
        });
        m.put("Payment/1001", r -> {
            JsonObject u = r.user();
            String[] msgs = {"请输入开户人姓名", "请输入银行卡号", "请输入开户银行", "请上传身份证正面", "请上传身份证反面"};
            for (int i = 0; i < CARD.length; i++) r.need(CARD[i], msgs[i]);
            if (!r.s("cardNo").replace(" ", "").matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
            JsonObject card = new JsonObject();
            for (String k : CARD) card.addProperty(k, k.equals("cardNo") ? r.s(k).replace(" ", "") : r.s(k));
            u.add("bankCard", card);
            r.msg = "保存成功";
            return card;
        });
        m.put("Lottery/1005", r -> obj("count", r.user().get("videoLeft").getAsInt()));
        m.put("Lottery/1010", r -> {
            JsonObject u = r.user();
            int left = u.get("videoLeft").getAsInt();
            if (left <= 0) throw fail("今日观看次数已用完");
            u.addProperty("videoLeft", left - 1);
            BigDecimal reward = dec(r.st.cat, "videoReward");
            r.st.record(u, "credit_2", reward, "观看视频奖励");
            r.msg = "获得" + money(reward) + "积分";
            return obj("count", left - 1, "reward", money(reward));
        });
    }

    static String tail(String card) {
        return card.length() > 4 ? card.substring(card.length() - 4) : card;
    }

    static List<JsonObject> records(State st, JsonObject u, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.records) if (s(x, "userId").equals(s(u, "id")) && s(x, "creditType").equals(type)) l.add(x);
        return l;
    }

    static JsonElement transfer(Req r) {
        JsonObject u = r.user();
        String type = r.s("creditType").isEmpty() ? "credit_2" : r.s("creditType");
        if (!type.equals("credit_2")) throw fail("只能转赠积分");
        JsonObject to = r.st.userByAccount(r.need("account", "请输入对方账号"));
        if (to == null) throw fail("对方账号不存在");
        if (to == u) throw fail("不能转赠给自己");
        BigDecimal amount = r.amount("amount");
        if (dec(u, type).compareTo(amount) < 0) throw fail("积分不足");
        if (!r.st.useCaptcha(s(u, "account"), "transfer", r.s("captcha"))) throw fail("验证码错误");
        r.st.record(u, type, amount.negate(), "转赠给 " + s(to, "account"));
        r.st.record(to, type, amount, "来自 " + s(u, "account") + " 的转赠");
        r.msg = "转赠成功";
        return obj("credit_2", s(u, type));
    }
}
