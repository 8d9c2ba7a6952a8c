// Part of the stub server that stands in for the app's backend: Order/* (create with stock and
// totals, pay by balance, pay signs for the payment SDKs, list by status, delete, confirm receipt).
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
import static com.qsystem.ym.stub.State.pick;
import static com.qsystem.ym.stub.State.s;

class OrderApi {
    static void register(Map<String, StubServer.Handler> m) {
        m.put("Order/1001", OrderApi::create);
        m.put("Order/1101", OrderApi::payByBalance);
        m.put("Order/1102", r -> {
            String type = r.s("payType");
            if (!type.equals("110") && !type.equals("220")) throw fail("不支持的支付方式");
            List<JsonObject> l = unpaid(r);
            StringBuilder no = new StringBuilder();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject o : l) {
                no.append(no.length() == 0 ? "" : "_").append(s(o, "orderNo"));
                total = total.add(dec(o, "price"));
            }
            return paySign(r, no.toString(), total, "商品订单", type);
        });
        m.put("Order/2001", r -> {
            String uid = s(r.user(), "id"), status = s(r.cond(), "status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : r.st.orders)
                if (s(o, "userId").equals(uid) && (status.isEmpty() || status.equals("-1") || s(o, "status").equals(status)))
                    l.add(0, pick(o, "id", "orderNo", "status", "price", "credit2", "goodsListCount", "expressNo", "createdAt", "goodsList"));
            return r.page(l);
        });
        m.put("Order/3001", r -> {
            JsonObject o = mine(r);
            int status = o.get("status").getAsInt();
            if (status != 0 && status != 3) throw fail("该订单不能删除");
            if (status == 0) stock(r.st, o, 1);
            r.st.orders.remove(o);
            r.msg = "删除成功";
            return obj("id", s(o, "id"));
        });
        m.put("Order/3003", r -> {
            JsonObject o = mine(r);
            if (o.get("status").getAsInt() != 2) throw fail("该订单不是待收货状态");
            o.addProperty("status", 3);
            r.msg = "确认收货成功";
            return obj("id", s(o, "id"));
        });
    }

    static JsonObject mine(Req r) {
        JsonObject o = r.st.order(r.need("id", "缺少订单ID"));
        if (o == null || !s(o, "userId").equals(s(r.user(), "id"))) throw fail("订单不存在");
        return o;
    }

    /** Prices every goods line of o (unit price × num; points for mixed or points goods) and sets the totals. */
    static void fill(State st, JsonObject o, boolean checkStock) {
        BigDecimal price = BigDecimal.ZERO, points = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject it = e.getAsJsonObject(), g = st.goods(s(it, "goodsId"));
            if (g == null) throw fail("商品不存在");
            JsonObject sku = ShopApi.sku(g, s(it, "skuId")), src = sku == null ? g : sku;
            if (sku == null && ShopApi.skus(g).size() > 0) throw fail("请选择商品规格");
            int num;
            try {
                num = Integer.parseInt(s(it, "num"));
            } catch (NumberFormatException x) {
                num = 0;
            }
            if (num < 1) throw fail("数量至少为1");
            if (checkStock && num > ShopApi.stock(g, sku)) throw fail(s(g, "title") + " 库存不足");
            boolean mix = s(it, "isMixture").equals("1");
            if (mix && dec(src, "memberPrice").signum() == 0 && dec(src, "credit2Price").signum() == 0) throw fail("该商品暂不支持积分兑换");
            BigDecimal unit = dec(src, mix ? "memberPrice" : "marketPrice"), n = BigDecimal.valueOf(num);
            BigDecimal pts = mix || s(g, "classify").equals("1") ? dec(src, "credit2Price").multiply(n) : BigDecimal.ZERO;
            it.addProperty("num", num);
            it.addProperty("goodsTitle", s(g, "title") + (sku == null ? "" : " " + s(sku, "title")));
            it.addProperty("goodsThumb", s(g, "thumb"));
            it.addProperty("unitPrice", money(unit));
            it.addProperty("credit2Price", money(pts));
            price = price.add(unit.multiply(n));
            points = points.add(pts);
            count += num;
        }
        if (count == 0) throw fail("请选择商品");
        o.addProperty("price", money(price));
        o.addProperty("credit2", money(points));
        o.addProperty("goodsListCount", count);
        o.addProperty("orderNo", "YM" + s(o, "createdAt").replaceAll("\\D", "") + s(o, "id"));
        if (!o.has("expressNo")) o.addProperty("expressNo", "");
    }

    /** Moves stock of every line of o by sign × num (-1 takes, 1 gives back). */
    static void stock(State st, JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject it = e.getAsJsonObject(), g = st.goods(s(it, "goodsId")), sku = ShopApi.sku(g, s(it, "skuId"));
            JsonObject holder = sku == null ? g : sku;
            holder.addProperty("stock", holder.get("stock").getAsInt() + sign * it.get("num").getAsInt());
        }
    }

    static JsonElement create(Req r) {
        JsonObject u = r.user();
        if (u.get("address") == null) throw fail(4800, "请先完善个人信息");
        JsonArray lines = new JsonArray();
        for (JsonElement e : r.arr("goodsList")) {
            if (!e.isJsonObject()) throw fail("商品信息有误");
            lines.add(pick(e.getAsJsonObject(), "goodsId", "skuId", "num", "isMixture"));
        }
        JsonObject o = obj("id", r.st.id(), "userId", u.get("id").getAsInt(), "status", 0, "createdAt", State.now(), "goodsList", lines);
        fill(r.st, o, true);
        stock(r.st, o, -1);
        r.st.orders.add(o);
        JsonArray ids = new JsonArray();
        ids.add(o.get("id").getAsInt());
        r.msg = "下单成功";
        return obj("ids", ids);
    }

    static List<JsonObject> unpaid(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : r.arr("ids")) {
            JsonObject o = r.st.order(e.getAsString());
            if (o == null || !s(o, "userId").equals(s(r.user(), "id"))) throw fail("订单不存在");
            if (o.get("status").getAsInt() != 0) throw fail("订单已支付");
            l.add(o);
        }
        if (l.isEmpty()) throw fail("请选择订单");
        return l;
    }

    static JsonElement payByBalance(Req r) {
        JsonObject u = r.user();
        List<JsonObject> l = unpaid(r);
        BigDecimal money = BigDecimal.ZERO, points = BigDecimal.ZERO;
        for (JsonObject o : l) {
            money = money.add(dec(o, "price"));
            points = points.add(dec(o, "credit2"));
        }
        if (dec(u, "balance").compareTo(money) < 0) throw fail("余额不足");
        if (dec(u, "credit_2").compareTo(points) < 0) throw fail("积分不足");
        for (JsonObject o : l) {
            if (dec(o, "price").signum() > 0) r.st.record(u, "balance", dec(o, "price").negate(), "订单支付 " + s(o, "orderNo"));
            if (dec(o, "credit2").signum() > 0) r.st.record(u, "credit_2", dec(o, "credit2").negate(), "订单积分抵扣 " + s(o, "orderNo"));
            o.addProperty("status", 1);
            o.addProperty("paidAt", State.now());
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject g = r.st.goods(s(e, "goodsId"));
                g.addProperty("sales", g.get("sales").getAsInt() + e.getAsJsonObject().get("num").getAsInt());
            }
        }
        u.addProperty("performance", money(dec(u, "performance").add(money)));
        r.msg = "支付成功";
        return obj("balance", s(u, "balance"), "credit_2", s(u, "credit_2"));
    }

    /** Sign strings for the Alipay / WeChat SDKs (payType 110 / 220, empty for both); their stand-ins answer unpaid. */
    static JsonObject paySign(Req r, String tradeNo, BigDecimal amount, String subject, String payType) {
        JsonObject d = new JsonObject();
        String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = Integer.toHexString(tradeNo.hashCode()) + r.st.id();
        if (!payType.equals("220")) {
            String body = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + money(amount)
                    + "&subject=" + subject + "&timestamp=" + ts;
            d.addProperty("alipay_sign", body + "&sign=" + Integer.toHexString(body.hashCode()));
        }
        if (!payType.equals("110")) {
            JsonObject w = obj("appid", "stub", "partnerid", "stub", "prepayid", "wx" + tradeNo, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts);
            // This WeChat sign is likewise a String.hashCode of the object's JSON text with the
            // amount appended. WeChat Pay's app payment expects a signature computed over the
            // listed fields with the merchant key or certificate. So the real WeChat SDK would not
            // accept these parameters as a valid payment request.
            w.addProperty("sign", Integer.toHexString((w.toString() + money(amount)).hashCode()));
            d.add("wxpay_sign", w);
        }
        return d;
    }
}
