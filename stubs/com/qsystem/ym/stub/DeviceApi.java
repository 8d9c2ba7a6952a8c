// Part of the stub server that stands in for the app's backend: Machine/* (the user's purifiers,
// binding a known device, device info, water-use records, filter warnings).
package com.qsystem.ym.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.qsystem.ym.stub.Req.fail;
import static com.qsystem.ym.stub.State.money;
import static com.qsystem.ym.stub.State.obj;
import static com.qsystem.ym.stub.State.pick;
import static com.qsystem.ym.stub.State.s;

class DeviceApi {
    static final String[] ROW = {"id", "name", "orderId", "userId", "did", "didMobile", "didRemark", "isBind", "createdAt"};

    static void register(Map<String, StubServer.Handler> m) {
        m.put("Machine/1000", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : mine(r)) if (r.s("isBind").isEmpty() || s(x, "isBind").equals(r.s("isBind"))) l.add(pick(x, ROW));
            return r.page(l);
        });
        m.put("Machine/1005", r -> {
            JsonObject x = machine(r);
            if (s(x, "isBind").equals("1")) throw fail("该设备已绑定");
            String did = r.need("did", "请输入设备编号");
            if (r.st.device(did) == null) throw fail("设备编号不存在");
            for (JsonObject y : r.st.machines) if (s(y, "did").equals(did) && s(y, "isBind").equals("1")) throw fail("该设备已被绑定");
            x.addProperty("did", did);
            x.addProperty("didMobile", r.need("didMobile", "请输入设备用户"));
            x.addProperty("didRemark", r.s("didRemark"));
            x.addProperty("isBind", 1);
            x.addProperty("updatedAt", State.now());
            r.msg = "绑定成功";
            return pick(x, ROW);
        });
        m.put("Machine/1010", r -> {
            JsonObject x = machine(r);
            if (!s(x, "isBind").equals("1")) throw fail("该设备未绑定");
            JsonObject d = device(r, s(x, "did"));
            return pick(d, "did", "machine", "fl", "atds", "ptds", "status", "wifi", "time");
        });
        m.put("Machine/1015", r -> {
            JsonObject d = device(r, r.need("did", "缺少设备编号"));
            boolean mine = false;
            for (JsonObject x : mine(r)) mine |= s(x, "did").equals(s(d, "did")) && s(x, "isBind").equals("1");
            if (!mine) throw fail("该设备未绑定");
            JsonArray daily = d.getAsJsonArray("daily");
            List<JsonObject> l = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (int i = 0; i < daily.size(); i++)
                l.add(obj("id", String.valueOf(r.st.devices.indexOf(d) * 1000 + i + 1), "did", s(d, "did"), "amount", daily.get(i).getAsString(),
                        "createdAt", today.minusDays(i) + " 12:00:00"));
            JsonObject data = r.pageInto(new JsonObject(), l);
            data.addProperty("tdL", daily.size() > 0 ? money(new BigDecimal(daily.get(0).getAsString())) : "0.00");
            data.addProperty("ydL", daily.size() > 1 ? money(new BigDecimal(daily.get(1).getAsString())) : "0.00");
            data.addProperty("total", l.size());
            data.addProperty("perPage", 10);
            return data;
        });
        m.put("Machine/1020", r -> {
            int level = r.st.cat.get("warnFilterLevel").getAsInt();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : mine(r)) {
                if (!s(x, "isBind").equals("1")) continue;
                JsonObject d = r.st.device(s(x, "did"));
                boolean low = false;
                for (String f : s(d, "fl").split(",")) low |= !f.isEmpty() && Double.parseDouble(f) < level;
                if (!low) continue;
                JsonObject row = pick(x, ROW);
                row.add("fl", d.get("fl"));
                row.add("status", d.get("status"));
                l.add(row);
            }
            return r.page(l);
        });
    }

    static List<JsonObject> mine(Req r) {
        String uid = s(r.user(), "id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : r.st.machines) if (s(x, "userId").equals(uid)) l.add(x);
        return l;
    }

    static JsonObject machine(Req r) {
        String id = r.need("id", "缺少设备ID");
        for (JsonObject x : mine(r)) if (s(x, "id").equals(id)) return x;
        throw fail("设备不存在");
    }

    static JsonObject device(Req r, String did) {
        JsonObject d = r.st.device(did);
        if (d == null) throw fail("设备不存在");
        return d;
    }
}
