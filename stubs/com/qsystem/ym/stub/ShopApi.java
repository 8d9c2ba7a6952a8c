// Part of the stub server that stands in for the app's backend: GoodsCategory/*, Goods/* (list
// with filters and paging, detail, specs) and Cart/* (2000 add, 2001 list, 2002 delete, 2003 num).
package com.qsystem.ym.stub;

import com.google.gson.JsonArray;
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

class ShopApi {
    static final String[] PRICES = {"marketPrice", "originPrice", "memberPrice", "credit2Price"};

    static void register(Map<String, StubServer.Handler> m) {
        m.put("GoodsCategory/1001", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : r.st.cat.getAsJsonArray("integralCategories"))
                if (r.s("kind").isEmpty() || s(e, "kind").equals(r.s("kind"))) l.add(pick(e.getAsJsonObject(), "id", "title"));
            return obj("list", l);
        });
        m.put("GoodsCategory/1003", r -> {
            String parent = r.s("parentId").isEmpty() ? "0" : r.s("parentId");
            JsonArray l = r.st.cat.getAsJsonArray("categories").deepCopy();
            for (JsonElement c1 : r.st.cat.getAsJsonArray("categories"))
                for (JsonElement c2 : c1.getAsJsonObject().getAsJsonArray("children1")) {
                    if (s(c1, "id").equals(parent)) l = c1.getAsJsonObject().getAsJsonArray("children1").deepCopy();
                    if (s(c2, "id").equals(parent)) l = c2.getAsJsonObject().getAsJsonArray("children2").deepCopy();
                }
            return obj("list", l);
        });
        m.put("Goods/1001", ShopApi::list);
        m.put("Goods/2000", ShopApi::detail);
        m.put("Goods/2001", ShopApi::specs);
        m.put("Cart/2000", ShopApi::addCart);
        m.put("Cart/2001", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : cart(r)) {
                JsonObject g = r.st.goods(s(c, "goodsId")), sku = sku(g, s(c, "skuId"));
                JsonObject row = pick(c, "id", "goodsId", "skuId", "num");
                JsonObject goods = pick(sku == null ? g : sku, PRICES);
                goods.add("id", g.get("id"));
                goods.addProperty("title", s(g, "title"));
                goods.addProperty("thumb", s(g, "thumb"));
                goods.addProperty("skuTitle", sku == null ? "" : s(sku, "title"));
                goods.addProperty("stock", stock(g, sku));
                row.add("goods", goods);
                row.addProperty("selected", false);
                l.add(row);
            }
            return r.page(l);
        });
        m.put("Cart/2002", r -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement e : r.arr("ids")) ids.add(e.getAsString());
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject c : cart(r)) if (ids.contains(s(c, "id"))) gone.add(c);
            if (gone.isEmpty()) throw fail("请选择要删除的商品");
            r.st.carts.removeAll(gone);
            r.msg = "删除成功";
            return obj("count", gone.size());
        });
        m.put("Cart/2003", r -> {
            JsonObject c = null;
            for (JsonObject x : cart(r)) if (s(x, "id").equals(r.s("id"))) c = x;
            if (c == null) throw fail("购物车中没有该商品");
            int num = r.i("num", 0);
            JsonObject g = r.st.goods(s(c, "goodsId"));
            if (num < 1) throw fail("数量至少为1");
            if (num > stock(g, sku(g, s(c, "skuId")))) throw fail("库存不足");
            c.addProperty("num", num);
            r.msg = "修改成功";
            return pick(c, "id", "num");
        });
    }

    static JsonArray skus(JsonObject g) {
        return g.has("skus") ? g.getAsJsonArray("skus") : new JsonArray();
    }

    /** The SKU of a goods, or null for "0"/empty; an unknown SKU is refused. */
    static JsonObject sku(JsonObject g, String skuId) {
        if (skuId.isEmpty() || skuId.equals("0")) return null;
        for (JsonElement e : skus(g)) if (s(e, "id").equals(skuId)) return e.getAsJsonObject();
        throw fail("商品规格不存在");
    }

    static int stock(JsonObject g, JsonObject sku) {
        if (sku != null) return sku.get("stock").getAsInt();
        if (skus(g).size() == 0) return g.get("stock").getAsInt();
        int t = 0;
        for (JsonElement e : skus(g)) t += e.getAsJsonObject().get("stock").getAsInt();
        return t;
    }

    static JsonObject goodsOrFail(Req r, String id) {
        JsonObject g = r.st.goods(id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    static JsonElement list(Req r) {
        JsonObject c = r.cond();
        String cat = s(c, "categoryId"), search = s(c, "search").trim();
        Set<String> classify = new HashSet<>();
        JsonElement cl = r.json(c, "classify");
        if (cl != null && cl.isJsonArray()) for (JsonElement e : cl.getAsJsonArray()) classify.add(e.getAsString());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : r.st.goods) {
            if (!classify.isEmpty() && !classify.contains(s(g, "classify"))) continue;
            if (!search.isEmpty() && !s(g, "title").contains(search) && !s(g, "subTitle").contains(search)) continue;
            if (!cat.isEmpty() && !cat.equals("0")) {
                String x = s(g, "categoryId");
                while (x != null && !x.equals(cat)) x = r.st.catParent.get(x);
                if (x == null) continue;
            }
            JsonObject row = pick(g, "id", "title", "subTitle", "thumb", "isHot", "isNew", "isRecommend");
            for (String k : PRICES) row.addProperty(k, s(g, k));
            row.addProperty("skuEnabled", skus(g).size() > 0);
            l.add(row);
        }
        return r.page(l);
    }

    static JsonElement detail(Req r) {
        // Without an id (the purifier detail screen) the catalogue's purifier goods is meant.
        String id = r.s("id").isEmpty() ? s(r.st.cat, "purifierGoodsId") : r.s("id");
        JsonObject g = goodsOrFail(r, id).deepCopy();
        for (String k : new String[]{"skus", "specs", "categoryId", "isHot", "isNew", "isRecommend"}) g.remove(k);
        JsonArray album = new JsonArray();
        album.add(s(g, "thumb"));
        g.add("album", album);
        g.addProperty("stock", stock(r.st.goods(id), null));
        g.addProperty("skuEnabled", skus(r.st.goods(id)).size() > 0);
        for (String k : new String[]{"stockEnabled", "salesEnabled"}) g.addProperty(k, true);
        g.addProperty("onOffer", 1);
        g.addProperty("thumbVideo", "");
        g.addProperty("boughtDetail", "");
        return obj("goods", g, "commentCount", 0, "commentList", new JsonArray(), "tagList", new JsonArray(), "isLiked", false, "praiseRate", "100%");
    }

    static JsonElement specs(Req r) {
        JsonObject g = goodsOrFail(r, r.need("id", "缺少商品ID"));
        if (skus(g).size() == 0) throw fail(4500, "该商品没有规格");
        JsonArray skus = new JsonArray(), album = new JsonArray();
        for (JsonElement e : skus(g)) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            k.addProperty("stock", s(k, "stock"));
            k.addProperty("thumb", s(g, "thumb"));
            for (String f : new String[]{"weight", "code", "startExpDate", "endExpDate"}) k.addProperty(f, "");
            skus.add(k);
        }
        album.add(s(g, "thumb"));
        return obj("skuList", skus, "specList", g.getAsJsonArray("specs").deepCopy(), "album", album);
    }

    static List<JsonObject> cart(Req r) {
        String uid = s(r.user(), "id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : r.st.carts) if (s(c, "userId").equals(uid)) l.add(c);
        return l;
    }

    static JsonElement addCart(Req r) {
        JsonObject g = goodsOrFail(r, r.need("goodsId", "缺少商品ID")), sku = sku(g, r.s("skuId"));
        if (sku == null && skus(g).size() > 0) throw fail("请选择商品规格");
        int num = r.i("num", 0);
        if (num < 1) throw fail("数量至少为1");
        JsonObject c = null;
        for (JsonObject x : cart(r)) if (s(x, "goodsId").equals(s(g, "id")) && s(x, "skuId").equals(sku == null ? "0" : s(sku, "id"))) c = x;
        int total = num + (c == null ? 0 : c.get("num").getAsInt());
        if (total > stock(g, sku)) throw fail("库存不足");
        if (c == null) {
            c = obj("id", r.st.id(), "userId", s(r.user(), "id"), "goodsId", s(g, "id"), "skuId", sku == null ? "0" : s(sku, "id"), "num", 0);
            r.st.carts.add(c);
        }
        c.addProperty("num", total);
        r.msg = "添加成功";
        return pick(c, "id", "num");
    }
}
