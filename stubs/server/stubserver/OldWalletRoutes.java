// Part of the replacement server standing in for the app's backend: the older API's coupons and U-coin history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Older API (/api/auto?ac=...) on the shared coupons and U-coin ledger:
 * <ul>
 * <li>ac=coupons&amp;userid= : the coupons usable now (for a booking);</li>
 * <li>ac=querycoupon&amp;code= : one usable coupon by its code;</li>
 * <li>ac=couponfee&amp;number=&amp;cond= : what a coupon takes off an amount of number yuan (cond is
 * the coupon's coupon_cond_return);</li>
 * <li>ac=couponinfo&amp;userid= : every coupon of the user (wallet);</li>
 * <li>ac=productprice (POST requestParams=[{item_id, coupon_type, coupon_cond, coupon_cond_param_1
 * (price), coupon_cond_param_2 (quantity)}]) : the price after the coupon kind of that project;</li>
 * <li>ac=ucoin&amp;userid= : the U-coin history, newest first, with the balance after each line.</li>
 * </ul>
 * A coupon's coupon_cond_return is "type+object_type+cond_param_1+return_param_1+return_param_2+return_param_3".
 */
public class OldWalletRoutes implements RouteSet {

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        OldApi api = server.old();

        api.action("coupons", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                JsonArray result = new JsonArray();
                for (Store.Coupon c : store.couponsOf(u.id)) {
                    if (c.use_status == 1 && c.starttime <= Store.now()) {
                        result.add(Json.obj("id", c.id, "coupon_id", c.coupon_id, "number", c.number,
                                "fee", face(c), "name", c.name, "coupon_cond_return", condReturn(c)));
                    }
                }
                return OldApi.ok(result);
            }
        });

        api.action("querycoupon", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                String code = req.need("code");
                for (Store.Coupon c : new ArrayList<Store.Coupon>(store.coupons)) {
                    if (c.number.equalsIgnoreCase(code)) {
                        c = OldBookingRoutes.usableCoupon(store, store.userById(c.user_id), c.number);
                        return OldApi.ok(Json.obj("id", c.id, "name", c.name, "fee", face(c),
                                "coupon_cond_return", condReturn(c)));
                    }
                }
                throw new ApiError("优惠券不存在");
            }
        });

        // The amount comes in number (yuan); a package coupon counts the amount as the package's part.
        api.action("couponfee", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                double amount = req.num("number", 0);
                String[] p = req.str("cond").trim().split("[+ ]");
                if (p.length < 6) {
                    throw new ApiError("优惠券信息不正确");
                }
                double[] v = new double[6];
                for (int i = 0; i < 6; i++) {
                    v[i] = OldBookingRoutes.num(p[i]);
                }
                int type = (int) v[0];
                double cut = amount < v[2] ? 0 : type == 2
                        ? Math.max(0, Math.min(amount, amount - v[3]))
                        : OldBookingRoutes.deduction(type, amount, 0, v[3], v[4], v[5]);
                return OldApi.ok((int) Math.floor(cut));
            }
        });

        api.action("couponinfo", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                JsonArray result = new JsonArray();
                for (Store.Coupon c : store.couponsOf(u.id)) {
                    result.add(Json.obj("id", String.valueOf(c.id), "name", c.name, "number", c.number,
                            "if_count", "0", "count", "1", "used", c.use_status == 2 ? 1 : 0,
                            "object_type", c.object_type, "coupon_type", c.coupon_type,
                            "coupon_cond", c.cond_param_1 > 0 ? 1 : 0, "price", c.price, "fee", face(c),
                            "starttime", c.starttime, "endtime", c.endtime, "status", c.use_status,
                            "ck_user_coupon", 1, "refer", 0, "cond_param_1", c.cond_param_1,
                            "return_param_1", OldBookingRoutes.num(c.return_param_1),
                            "return_param_2", OldBookingRoutes.num(c.return_param_2),
                            "return_param_3", OldBookingRoutes.num(c.return_param_3),
                            "coupon_cond_return", condReturn(c)));
                }
                return OldApi.ok(result);
            }
        });

        // The coupon kind's parameters come from the seed's coupon templates of that project and type.
        api.action("productprice", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                JsonArray asked;
                try {
                    JsonElement e = JsonParser.parseString(req.need("requestParams"));
                    asked = e.isJsonArray() ? e.getAsJsonArray() : null;
                } catch (JsonSyntaxException e) {
                    asked = null;
                }
                if (asked == null) {
                    throw new ApiError("参数 requestParams 不正确");
                }
                JsonArray result = new JsonArray();
                for (JsonElement e : asked) {
                    JsonObject a = e.getAsJsonObject();
                    int itemId = (int) OldBookingRoutes.num(Json.str(a, "item_id"));
                    int type = (int) OldBookingRoutes.num(Json.str(a, "coupon_type"));
                    double price = OldBookingRoutes.num(Json.str(a, "coupon_cond_param_1"));
                    int units = (int) OldBookingRoutes.num(Json.str(a, "coupon_cond_param_2"));
                    JsonObject t = template(store, itemId, type);
                    double after = price;
                    double cond = 0;
                    if (t != null) {
                        cond = Json.num(t, "cond_param_1", 0);
                        if (price >= cond) {
                            after = price - OldBookingRoutes.deduction(type, price, units,
                                    OldBookingRoutes.num(Json.str(t, "return_param_1")),
                                    OldBookingRoutes.num(Json.str(t, "return_param_2")),
                                    OldBookingRoutes.num(Json.str(t, "return_param_3")));
                        }
                    }
                    result.add(Json.obj("coupon_cond", Json.str(a, "coupon_cond"), "coupon_cond_param", (int) cond,
                            "coupon_type", type, "fee", OldBookingRoutes.round2(after), "item_id", itemId));
                }
                return OldApi.ok(result);
            }
        });

        api.action("ucoin", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                List<Store.UbLog> logs = store.ubLogsOf(u.id);
                int balance = u.ub;
                JsonArray result = new JsonArray();
                for (int i = logs.size() - 1; i >= 0; i--) {
                    Store.UbLog l = logs.get(i);
                    boolean spent = "-1".equals(l.type);
                    result.add(Json.obj("timestamp", String.valueOf(l.timeline), "type", l.type,
                            "u_coins", (spent ? "-" : "+") + l.ub, "new_u_coins", String.valueOf(balance), "mark", l.remark));
                    balance += spent ? l.ub : -l.ub;
                }
                return OldApi.ok(result);
            }
        });
    }

    /** The coupon's face value as the older lists show it after "￥" ("20", "9折"). */
    static String face(Store.Coupon c) {
        String p = c.price.trim();
        return p.startsWith("￥") || p.startsWith("¥") ? p.substring(1) : p;
    }

    static String condReturn(Store.Coupon c) {
        return c.coupon_type + "+" + c.object_type + "+" + Json.money(c.cond_param_1) + "+"
                + Json.money(OldBookingRoutes.num(c.return_param_1)) + "+" + Json.money(OldBookingRoutes.num(c.return_param_2))
                + "+" + Json.money(OldBookingRoutes.num(c.return_param_3));
    }

    /** A seed coupon template (new_user.coupons, coupon_templates) for the project and type. */
    static JsonObject template(Store store, int itemId, int type) {
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonElement e : Json.array(store.seed().object("new_user"), "coupons")) {
            all.add(e);
        }
        for (JsonElement e : store.seed().array("coupon_templates")) {
            all.add(e);
        }
        for (JsonElement e : all) {
            JsonObject t = e.getAsJsonObject();
            if (Json.integer(t, "object_type", 0) == itemId && Json.integer(t, "coupon_type", 0) == type) {
                return t;
            }
        }
        return null;
    }
}
