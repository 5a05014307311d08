// Part of the replacement server standing in for the app's backend: the older API's fuel cards, card orders and nearby stations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Older API (/api/auto?ac=...) on the shared oil cards and card orders (order type 2). The older
 * screens name a card kind by seed card_types "type" (0, 1), the store by card_desc_id (2, 4).
 * <ul>
 * <li>ac=oilcard&amp;userid= : the user's bound cards (status 1 = approved, usable; 0 = under review
 * or rejected); amount is what the paid recharges saved against the face value;</li>
 * <li>ac=oilcardtype : the card kinds;</li>
 * <li>ac=bindcard (POST userid, oilcard) : bind a 16-digit card (under review; the kind follows the
 * number's prefix);</li>
 * <li>ac=oilcardorder (POST) : a new-card order (is_new 1: quantity cards to the address) or a
 * recharge (card_code, quantity face units); the server prices it; replies result true/false and id;</li>
 * <li>ac=queryoilcardorder&amp;userid=&amp;type= : the unpaid new-card order of that kind (status 0);</li>
 * <li>ac=deloilcardorder&amp;userid=&amp;type= : cancels it (result true/false);</li>
 * <li>ac=oilstation&amp;page=&amp;lng=&amp;lat= : stations nearest first, 10 a page, distance in metres,
 * count = all stations.</li>
 * </ul>
 */
public class OldCardRoutes implements RouteSet {

    static final int STATION_PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        OldApi api = server.old();

        api.action("oilcard", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                store.reviewDueOilCards(u.id);
                JsonArray result = new JsonArray();
                for (Store.OilCard c : store.oilCardsOf(u.id)) {
                    JsonObject t = cardType(store, c.card_desc_id);
                    result.add(Json.obj("id", String.valueOf(c.id), "user_id", String.valueOf(c.user_id),
                            "oil_card_id", c.oil_card_id, "is_default", result.size() == 0 ? 1 : 0,
                            "status", "2".equals(c.status) ? 1 : 0, "oil_card_type", Json.integer(t, "type", 0),
                            "amount", Json.money(saved(store, c)), "ub", "0"));
                }
                return OldApi.ok(result);
            }
        });

        api.action("oilcardtype", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                JsonArray result = new JsonArray();
                for (JsonObject t : store.seed().list("card_types")) {
                    result.add(Json.obj("type", Json.integer(t, "type", 0), "ub", Json.str(t, "ub"),
                            "price", Json.str(t, "price"), "amount", Json.str(t, "amount"), "fee", Json.str(t, "fee"),
                            "sale_amount", Json.integer(t, "sale_amount", 0), "nominal_fee", Json.str(t, "nominal_fee"),
                            "title", Json.str(t, "title")));
                }
                return OldApi.ok(result);
            }
        });

        api.action("bindcard", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                String number = req.need("oilcard").replace(" ", "");
                if (!number.matches("\\d{16}")) {
                    throw new ApiError("油卡号应为16位数字");
                }
                for (Store.OilCard c : store.oilCards) {
                    if (c.oil_card_id.equals(number)) {
                        throw new ApiError(c.user_id == u.id ? "该油卡已绑定" : "该油卡已被其他用户绑定");
                    }
                }
                Store.OilCard c = new Store.OilCard();
                c.id = store.nextId("oilcard");
                c.user_id = u.id;
                c.card_desc_id = kindOfNumber(store, number);
                c.oil_card_id = number;
                c.status = "1";
                c.timeline = Store.now();
                store.oilCards.add(c);
                return OldApi.ok(Json.obj("id", c.id));
            }
        });

        api.action("oilcardorder", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                Store.Order o = cardOrder(store, u, req);
                JsonObject reply = OldApi.ok(null);
                reply.addProperty("result", true);
                reply.addProperty("id", o.id);
                return reply;
            }
        });

        api.action("queryoilcardorder", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                JsonObject t = typeByOld(store, req.integer("type", 0));
                List<Store.Order> pending = pendingNewCardOrders(store, u, Json.integer(t, "card_desc_id", 0));
                if (pending.isEmpty()) {
                    return OldApi.ok(null);
                }
                Store.Order o = pending.get(pending.size() - 1);
                return OldApi.ok(Json.obj("id", o.id, "card_code", o.card_code, "userid", String.valueOf(o.user_id),
                        "real_name", o.cnee_name, "card_name", Json.str(t, "title"), "cell", o.cnee_cell,
                        "address", o.cnee_address, "type", Json.integer(t, "type", 0), "is_new", o.is_new,
                        "send", o.send, "status", 0, "fee", o.fee,
                        "amount", Json.money(o.quantity * Json.num(t, "amount", 0)), "quantity", o.quantity,
                        "paid", o.paid));
            }
        });

        api.action("deloilcardorder", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                JsonObject t = typeByOld(store, req.integer("type", 0));
                List<Store.Order> pending = pendingNewCardOrders(store, u, Json.integer(t, "card_desc_id", 0));
                if (pending.isEmpty()) {
                    JsonObject reply = OldApi.fail("没有未完成的订单");
                    reply.addProperty("result", false);
                    return reply;
                }
                for (Store.Order o : pending) {
                    store.cancelOrder(o);
                }
                JsonObject reply = OldApi.ok(null);
                reply.addProperty("result", true);
                return reply;
            }
        });

        // lng/lat 0 (no fix): seed order, distance 0.
        api.action("oilstation", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                final double lat = req.num("lat", 0);
                final double lng = req.num("lng", 0);
                final boolean located = lat != 0 || lng != 0;
                List<JsonObject> stations = new ArrayList<JsonObject>(store.seed().list("oil_stations"));
                if (located) {
                    Collections.sort(stations, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Double.compare(metres(a, lat, lng), metres(b, lat, lng));
                        }
                    });
                }
                int page = Math.max(1, req.integer("page", 1));
                JsonArray result = new JsonArray();
                for (int i = (page - 1) * STATION_PAGE_SIZE; i < stations.size() && i < page * STATION_PAGE_SIZE; i++) {
                    JsonObject s = stations.get(i);
                    result.add(Json.obj("id", String.valueOf(Json.integer(s, "id", 0)), "name", Json.str(s, "name"),
                            "address", Json.str(s, "address"), "lat", Json.num(s, "lat", 0), "lng", Json.num(s, "lng", 0),
                            "distance", located ? Math.round(metres(s, lat, lng)) : 0,
                            "activated", Json.integer(s, "activated", 0)));
                }
                JsonObject reply = OldApi.ok(result);
                reply.addProperty("count", stations.size());
                return reply;
            }
        });
    }

    // ---- card orders ----

    /**
     * A new-card order (is_new 1: quantity cards at new_card_price, sent to realname/cell/address) or
     * a recharge of the user's approved card card_code (quantity face units at recharge_unit_price);
     * the fee the app sends is not used.
     */
    static Store.Order cardOrder(Store store, Store.User u, Req req) throws ApiError {
        JsonObject t = typeByOld(store, req.integer("type", -1));
        int kind = Json.integer(t, "card_desc_id", 0);
        boolean isNew = "1".equals(req.str("is_new"));
        int quantity = req.integer("quantity", 0);
        if (quantity < 1) {
            throw new ApiError("请选择数量");
        }
        Store.Order o;
        double unit;
        if (isNew) {
            String name = req.need("realname");
            String cell = req.need("cell");
            String address = req.need("address");
            if (!Store.isCell(cell)) {
                throw new ApiError("收货人手机号码格式不正确");
            }
            unit = Json.num(t, "new_card_price", 0);
            o = store.newOrder(u, 2);
            o.cnee_name = name;
            o.cnee_cell = cell;
            o.cnee_address = address;
            o.address = address;
        } else {
            String number = req.need("card_code").replace(" ", "");
            Store.OilCard card = null;
            for (Store.OilCard c : store.oilCardsOf(u.id)) {
                if (c.oil_card_id.equals(number)) {
                    card = c;
                }
            }
            if (card == null) {
                throw new ApiError("请先绑定这张油卡");
            }
            if (!"2".equals(card.status)) {
                throw new ApiError("油卡尚未通过审核");
            }
            if (card.card_desc_id != kind) {
                throw new ApiError("充值类型与油卡不符");
            }
            unit = Json.num(t, "recharge_unit_price", 0);
            o = store.newOrder(u, 2);
            o.card_code = number;
        }
        o.realname = isNew ? o.cnee_name : req.str("realname", u.realname);
        o.cell = isNew ? o.cnee_cell : u.cell;
        o.shop = Json.str(t, "title");
        o.extra.addProperty("product_name", Json.str(t, "title"));
        o.extra.addProperty("third_order_id", "NX" + o.id);
        o.card_desc_id = kind;
        o.is_new = isNew ? 1 : 0;
        o.quantity = quantity;
        double fee = unit * quantity;
        o.fee = Json.money(fee);
        o.original = o.fee;
        Store.OrderItem line = new Store.OrderItem();
        line.title = Json.str(t, "title") + (isNew ? "（开卡）" : "（充值）");
        line.fee = fee;
        Store.OrderProduct p = new Store.OrderProduct();
        p.product_id = String.valueOf(kind);
        p.product = Json.str(t, "title");
        p.number = quantity;
        p.price = unit;
        line.products.add(p);
        o.items.add(line);
        if (req.has("invoice_type")) {
            o.invoice = OldBookingRoutes.invoice(store, u, req.integer("invoice_type", 1), req.str("title"), req);
        }
        return o;
    }

    /** The user's unpaid, not cancelled new-card orders of a kind, oldest first. */
    static List<Store.Order> pendingNewCardOrders(Store store, Store.User u, int kind) {
        List<Store.Order> out = new ArrayList<Store.Order>();
        for (Store.Order o : store.ordersOf(u.id, 2)) {
            if (o.is_new == 1 && o.card_desc_id == kind && o.paid == 0 && o.status != 4) {
                out.add(o);
            }
        }
        return out;
    }

    /** What the paid recharges of the card saved: face value put on it less what was paid. */
    static double saved(Store store, Store.OilCard c) {
        double paid = 0;
        for (Store.Order o : store.ordersOf(c.user_id, 2)) {
            if (o.is_new == 0 && o.paid == 1 && o.card_code.equals(c.oil_card_id)) {
                paid += OldBookingRoutes.num(o.received);
            }
        }
        return Math.max(0, c.amount - paid);
    }

    // ---- kinds ----

    static JsonObject cardType(Store store, int cardDescId) {
        for (JsonObject t : store.seed().list("card_types")) {
            if (Json.integer(t, "card_desc_id", 0) == cardDescId) {
                return t;
            }
        }
        return new JsonObject();
    }

    /** The card kind the older screens call type (0, 1). */
    static JsonObject typeByOld(Store store, int type) throws ApiError {
        for (JsonObject t : store.seed().list("card_types")) {
            if (t.has("type") && Json.integer(t, "type", -1) == type) {
                return t;
            }
        }
        throw new ApiError("油卡类型不存在");
    }

    /** The kind whose review prefix the number starts with (the longest one); the first kind when none does. */
    static int kindOfNumber(Store store, String number) {
        int kind = 0;
        int best = -1;
        for (JsonObject t : store.seed().list("card_types")) {
            String prefix = Json.str(t, "review_prefix");
            if (kind == 0 && best < 0) {
                kind = Json.integer(t, "card_desc_id", 0);
            }
            if (!prefix.isEmpty() && number.startsWith(prefix) && prefix.length() > best) {
                best = prefix.length();
                kind = Json.integer(t, "card_desc_id", 0);
            }
        }
        return kind;
    }

    static double metres(JsonObject station, double lat, double lng) {
        return ShopRoutes.km(lat, lng, Json.num(station, "lat", 0), Json.num(station, "lng", 0)) * 1000;
    }
}
