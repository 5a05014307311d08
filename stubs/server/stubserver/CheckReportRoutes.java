// Part of the replacement server standing in for the app's backend: check reports of worked-on maintenance orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * /o/operate/lists (one report per maintenance order of the user the shop has worked on, see
 * {@link Store#markOrderWorkedOn}) and /o/operate/read (score and item results). A report is the
 * seed check_items with the states of the order's seed check pattern; the score is 10 points per
 * excellent item and 6 per fine one, out of 10 per item, as 0-100.
 */
public class CheckReportRoutes implements RouteSet {

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        // Newest work first.
        api.route("/o/operate/lists", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int limit = req.integer("limit", 1000);
                List<Store.Order> done = new ArrayList<Store.Order>();
                for (Store.Order o : store.ordersOf(req.user().id, 1)) {
                    if (o.extra.has("check_pattern")) {
                        done.add(o);
                    }
                }
                Collections.sort(done, new Comparator<Store.Order>() {
                    @Override
                    public int compare(Store.Order a, Store.Order b) {
                        return a.operate_time != b.operate_time ? (a.operate_time > b.operate_time ? -1 : 1) : b.id.compareTo(a.id);
                    }
                });
                JsonArray list = new JsonArray();
                for (Store.Order o : done) {
                    if (list.size() >= limit) {
                        break;
                    }
                    JsonObject row = reportOrder(o);
                    row.addProperty("total", Json.integer(report(store, o, req), "total", 0));
                    list.add(row);
                }
                return Json.obj("list", list);
            }
        });

        api.route("/o/operate/read", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Order o = OrderRoutes.ownOrder(store, req);
                if (!o.extra.has("check_pattern")) {
                    throw new ApiError("该订单暂无检测报告");
                }
                JsonObject r = report(store, o, req);
                r.add("order", reportOrder(o));
                return r;
            }
        });
    }

    /** {total, item:[{state, title, image, bad, next}]} of a worked-on order (total 0, no items when it has none). */
    public static JsonObject report(Store store, Store.Order o, Req req) {
        JsonArray items = new JsonArray();
        int total = 0;
        JsonArray patterns = store.seed().array("check_patterns");
        if (o.extra.has("check_pattern") && patterns.size() > 0) {
            JsonArray states = patterns.get(Json.integer(o.extra, "check_pattern", 0) % patterns.size()).getAsJsonArray();
            List<JsonObject> checks = store.seed().list("check_items");
            int points = 0;
            for (int i = 0; i < checks.size(); i++) {
                JsonObject c = checks.get(i);
                int state = i < states.size() ? states.get(i).getAsInt() : 0;
                points += state == 0 ? 10 : state == 1 ? 6 : 0;
                items.add(Json.obj("state", state, "title", Json.str(c, "title"),
                        "image", req == null ? Json.str(c, "image") : req.abs(Json.str(c, "image")),
                        "bad", state == 2 ? Json.str(c, "bad") : "",
                        "next", state == 0 ? "" : Json.str(c, "next")));
            }
            total = checks.isEmpty() ? 0 : Math.round(points * 10f / checks.size());
        }
        return Json.obj("total", total, "item", items);
    }

    /** The order as the report screens read it (CheckReportOrderInfo). */
    public static JsonObject reportOrder(Store.Order o) {
        return Json.obj("id", o.id, "order_id", o.id, "district_id", String.valueOf(Json.integer(o.extra, "district_id", 0)),
                "user_id", String.valueOf(o.user_id), "realname", o.realname, "cell", o.cell, "type", String.valueOf(o.type),
                "original", (int) OrderRoutes.parse(o.original), "ub", String.valueOf(o.ub), "freight", "0",
                "received", o.received, "proceeds", o.received, "fee", o.fee, "status", o.status,
                "send", String.valueOf(o.send), "paid", String.valueOf(o.paid), "report", "1", "order_type", o.type,
                "relate_id", "", "remark", o.remark, "timeline", o.timeline, "vin", o.vin, "licence", o.licence,
                "auto_id", String.valueOf(o.auto_id), "auto", o.auto, "kilo", "0", "shop_id", o.shop_id,
                "shop", o.shop, "address", o.address, "faciledate", 0, "thedate", o.thedate,
                "operate_time", o.operate_time, "modify_count", 0);
    }
}
