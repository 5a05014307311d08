// Part of the replacement server standing in for the app's backend: the older API's order list, changes, rating, report and WeChat unified order.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Older API (/api/auto?ac=...) on the shared order list (service bookings, order types 1 and 5, of
 * either generation):
 * <ul>
 * <li>ac=orders&amp;userid=&amp;page= : newest first, 10 a page, top-level pages;</li>
 * <li>ac=order&amp;orderid= : the order with its product lines and rating; ac=orderitem&amp;orderid= :
 * its lines with their amounts;</li>
 * <li>ac=modifyorder (POST orderid, realname, cell, shopid/shop or address, date, hour) : move a
 * booking that is not worked on yet to a free slot;</li>
 * <li>ac=cancelorder&amp;orderid=&amp;type=&amp;reason= : cancel an unpaid booking not worked on;
 * ac=refund&amp;orderid=&amp;reason= : a paid booking not worked on is cancelled and its money given
 * back (status 4, as cancelled; extra "refund");</li>
 * <li>ac=rating (POST orderid, score 1..5, message) : once, after the work;</li>
 * <li>ac=report&amp;orderid= : the check report of a worked-on maintenance order (seed check_items and
 * the order's check pattern);</li>
 * <li>ac=unifiedorder&amp;total_fee=&amp;out_trade_no=&amp;openid=&amp;spbill_create_ip= : WeChat's
 * unified order stand-in: WeChat-shaped fields (no code key) with a prepay id and sign, and the
 * timestamp and pay_sign of the app's pay request (its noncestr is nonce_str); nothing is ever paid
 * by it.</li>
 * </ul>
 * Also WeChat's sign-in token exchange, GET /sns/oauth2/access_token?appid=&amp;code=&amp;grant_type=
 * ({@link #wxAccessToken}): the server holds the app secret, so the app sends none; a code is good
 * once; the openid follows from the app and the code.
 */
public class OldOrderRoutes implements RouteSet {

    static final int ORDER_PAGE_SIZE = 10;

    /** The WeChat merchant identity (placeholders, as in the app); the API key is the server's alone. */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_MCH_ID = "YOUR_WX_MCH_ID";
    static final String WX_API_KEY = "YOUR_WX_API_KEY";

    /** Path of WeChat's sign-in token exchange (the older pay helper's first step). */
    public static final String WX_TOKEN_PATH = "/sns/oauth2/access_token";
    static final String WX_USED_CODES = "wx_used_codes";

    /** State of a check item: 0 excellent, 1 fine, 2 bad (points out of 10 as CheckReportRoutes counts them); the older report marks the first two "5" (no issue). */
    static final String[] STATE_TEXT = {"优秀", "良好", "较差"};
    static final int[] STATE_POINTS = {10, 6, 0};

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        OldApi api = server.old();

        api.action("orders", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                List<Store.Order> all = new ArrayList<Store.Order>();
                for (Store.Order o : store.ordersOf(u.id, 0)) {
                    if (o.type == 1 || o.type == 5) {
                        all.add(o);
                    }
                }
                Collections.sort(all, new Comparator<Store.Order>() {
                    @Override
                    public int compare(Store.Order a, Store.Order b) {
                        return a.timeline != b.timeline ? (a.timeline > b.timeline ? -1 : 1) : b.id.compareTo(a.id);
                    }
                });
                int page = Math.max(1, req.integer("page", 1));
                int pages = Math.max(1, (all.size() + ORDER_PAGE_SIZE - 1) / ORDER_PAGE_SIZE);
                JsonArray result = new JsonArray();
                for (int i = (page - 1) * ORDER_PAGE_SIZE; i < all.size() && i < page * ORDER_PAGE_SIZE; i++) {
                    Store.Order o = all.get(i);
                    result.add(Json.obj("id", o.id, "status", o.status, "thedate", o.thedate, "address", o.address,
                            "shop", o.shop, "received", num(o.received), "paid", o.paid, "typecode", typecode(o),
                            "fee", num(o.fee), "type", o.type));
                }
                JsonObject reply = OldApi.ok(result);
                reply.addProperty("pages", pages);
                return reply;
            }
        });

        api.action("order", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.Order o = order(store, req);
                JsonArray product = new JsonArray();
                for (Store.OrderItem it : o.items) {
                    if (it.products.isEmpty()) {
                        product.add(productRow(o, it, null, it.fee));
                    }
                    for (int i = 0; i < it.products.size(); i++) {
                        Store.OrderProduct p = it.products.get(i);
                        double fee = p.price * p.number * p.discount + (i == 0 ? it.charge : 0);
                        product.add(productRow(o, it, p, OldBookingRoutes.round2(fee)));
                    }
                }
                // The app pays fee - discount: fee is the order before coupons, U-coins and member discount.
                double discount = Math.max(0, num(o.original) + num(Json.str(o.extra, "freight")) - num(o.fee));
                JsonObject result = Json.obj("id", o.id, "realname", o.realname, "cell", o.cell,
                        "shopid", o.shop_id.matches("\\d+") ? Integer.parseInt(o.shop_id) : 0,
                        "typecode", typecode(o), "shop", o.shop, "address", o.address, "thedate", o.thedate,
                        "licence", o.licence, "autovin", o.vin, "auto", o.auto, "fee", OldBookingRoutes.round2(num(o.fee) + discount),
                        "received", num(o.received), "discount", OldBookingRoutes.round2(discount), "ub", o.ub,
                        "sent", o.send, "status", o.status, "paid", o.paid,
                        "thedate_modify_count", Json.integer(o.extra, "thedate_modify_count", 0),
                        "product", product);
                if (o.extra.has("rating")) {
                    result.add("rating", o.extra.get("rating"));
                }
                return OldApi.ok(result);
            }
        });

        api.action("orderitem", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.Order o = order(store, req);
                JsonArray product = new JsonArray();
                for (Store.OrderItem it : o.items) {
                    product.add(Json.obj("orderid", o.id, "itemid", String.valueOf(it.item_id), "item", it.title,
                            "price", it.fee));
                }
                return OldApi.ok(Json.obj("product", product));
            }
        });

        // typecode SHOP moves it to shopid/shop, else (DOOR) to address; date and hour are the new slot.
        api.action("modifyorder", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.Order o = order(store, req);
                if (o.status >= 2) {
                    throw new ApiError(o.status == 4 ? "订单已取消" : "订单已施工，不能修改");
                }
                String day = ShopRoutes.day(req.need("date"));
                String time = OldBookingRoutes.hourTime(req.need("hour"));
                if (day == null || time == null) {
                    throw new ApiError("预约时间不正确");
                }
                String shopId = o.shop_id;
                String shop = o.shop;
                String address;
                if (req.has("shopid")) {
                    JsonObject s = ShopRoutes.shop(store, req.str("shopid"));
                    if (s == null) {
                        throw new ApiError("门店不存在");
                    }
                    shopId = Json.str(s, "id");
                    shop = Json.str(s, "title");
                    address = Json.str(s, "address");
                } else {
                    if (!o.shop_id.isEmpty()) {
                        throw new ApiError("请选择门店");
                    }
                    address = req.need("address");
                }
                if (o.type == 1) {
                    OldBookingRoutes.checkSlot(store, shopId, day, time, o);
                } else if (!ShopRoutes.isBookableDay(day)) {
                    throw new ApiError("只能预约明天及以后的时间");
                }
                o.realname = req.str("realname", o.realname);
                o.cell = req.str("cell", o.cell);
                o.shop_id = shopId;
                o.shop = shop;
                o.address = address;
                o.date = day;
                o.time = time;
                o.thedate = ShopRoutes.epoch(day, time);
                o.extra.addProperty("thedate_modify_count", Json.integer(o.extra, "thedate_modify_count", 0) + 1);
                return OldApi.ok(null);
            }
        });

        api.action("cancelorder", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.Order o = order(store, req);
                checkNotWorkedOn(o, "取消");
                if (o.paid == 1 && num(o.received) > 0) {
                    throw new ApiError("订单已付款，请申请退款");
                }
                store.cancelOrder(o);
                o.extra.addProperty("cancel_reason", req.str("reason"));
                return OldApi.ok(null);
            }
        });

        api.action("refund", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.Order o = order(store, req);
                checkNotWorkedOn(o, "退款");
                if (o.paid != 1 || num(o.received) <= 0) {
                    throw new ApiError("订单未付款，无需退款");
                }
                store.cancelOrder(o);
                o.extra.add("refund", Json.obj("fee", o.received, "reason", req.str("reason"), "time", Store.now()));
                return OldApi.ok(null);
            }
        });

        api.action("rating", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.Order o = order(store, req);
                if (o.status != 2 && o.status != 3) {
                    throw new ApiError("服务完成后才能评价");
                }
                if (o.rated == 1) {
                    throw new ApiError("该订单已评价");
                }
                int score = req.needInt("score");
                if (score < 1 || score > 5) {
                    throw new ApiError("请为本次服务打分");
                }
                String message = req.need("message");
                o.rated = 1;
                o.extra.add("rating", Json.obj("id", String.valueOf(store.nextId("rating")), "message", message,
                        "orderid", o.id, "score", score, "timeline", Store.now(), "tracked", 0));
                return OldApi.ok(null);
            }
        });

        // The same report as /o/operate/read (CheckReportRoutes), in the older layout: status "5" = no issue.
        api.action("report", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.Order o = order(store, req);
                if (!o.extra.has("check_pattern")) {
                    throw new ApiError("该订单暂无检测报告");
                }
                JsonObject report = CheckReportRoutes.report(store, o, req);
                JsonArray items = new JsonArray();
                int safe = 0;
                int key = 0;
                for (JsonElement e : Json.array(report, "item")) {
                    JsonObject c = e.getAsJsonObject();
                    int state = Math.max(0, Math.min(2, Json.integer(c, "state", 0)));
                    boolean ok = state < 2;
                    if (ok) {
                        safe++;
                    }
                    items.add(Json.obj("title", Json.str(c, "title"), "safe", ok ? "1" : "0", "full", "10",
                            "value", STATE_TEXT[state], "rate", String.valueOf(STATE_POINTS[state]),
                            "key", String.valueOf(++key), "status", ok ? "5" : String.valueOf(state),
                            "text", Json.str(c, "bad") + Json.str(c, "next")));
                }
                return OldApi.ok(Json.obj("realname", o.realname, "thedate", String.valueOf(o.operate_time),
                        "report", Json.obj("total", String.valueOf(Json.integer(report, "total", 0)),
                                "safe", String.valueOf(safe), "item", items)));
            }
        });

        // WeChat-shaped: no code key, so the app's pay listeners (which go on at state -1) go on.
        api.action("unifiedorder", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) {
                Store.Order o = store.order(req.str("out_trade_no"));
                TreeMap<String, String> f = new TreeMap<String, String>();
                f.put("return_code", "SUCCESS");
                f.put("appid", WX_APP_ID);
                f.put("mch_id", WX_MCH_ID);
                f.put("nonce_str", store.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", 32));
                if (o == null) {
                    f.put("result_code", "FAIL");
                    f.put("result_msg", "订单不存在");
                } else if (o.paid == 1 || o.status == 4) {
                    f.put("result_code", "FAIL");
                    f.put("result_msg", o.paid == 1 ? "订单已支付" : "订单已取消");
                } else {
                    String prepayId = "wx" + System.currentTimeMillis() + store.randomString("0123456789abcdef", 10);
                    f.put("result_code", "SUCCESS");
                    f.put("result_msg", "OK");
                    f.put("trade_type", "APP");
                    f.put("prepay_id", prepayId);
                    // what the app hands WeChat to pay, signed here: the merchant key stays on the server
                    TreeMap<String, String> pay = new TreeMap<String, String>();
                    pay.put("appid", WX_APP_ID);
                    pay.put("noncestr", f.get("nonce_str"));
                    pay.put("package", "Sign=WXPay");
                    pay.put("partnerid", WX_MCH_ID);
                    pay.put("prepayid", prepayId);
                    pay.put("timestamp", String.valueOf(Store.now()));
                    f.put("timestamp", pay.get("timestamp"));
                    f.put("pay_sign", wxSign(pay));
                    o.pay_type = 1;
                    o.extra.add("wx_prepay", Json.obj("prepay_id", prepayId, "total_fee", req.str("total_fee"),
                            "openid", req.str("openid"), "spbill_create_ip", req.str("spbill_create_ip"), "time", Store.now()));
                }
                f.put("sign", wxSign(f));
                JsonObject reply = new JsonObject();
                for (Map.Entry<String, String> e : f.entrySet()) {
                    reply.addProperty(e.getKey(), e.getValue());
                }
                return reply;
            }
        });
    }

    /** WeChat-shaped token reply for a sign-in code (errcode/errmsg when refused). */
    static JsonObject wxAccessToken(Store store, Req req) {
        JsonObject reply = new JsonObject();
        String code = req.str("code");
        synchronized (store) {
            List<String> used = store.table(WX_USED_CODES);
            if (!WX_APP_ID.equals(req.str("appid"))) {
                reply.addProperty("errcode", 40013);
                reply.addProperty("errmsg", "invalid appid");
            } else if (!"authorization_code".equals(req.str("grant_type")) || code.isEmpty()) {
                reply.addProperty("errcode", 40029);
                reply.addProperty("errmsg", "invalid code");
            } else if (used.contains(code)) {
                reply.addProperty("errcode", 40163);
                reply.addProperty("errmsg", "code been used");
            } else {
                used.add(code);
                String openId = "o" + Store.md5(WX_APP_ID + code).substring(0, 27);
                reply.addProperty("access_token", Store.md5(code + Store.now() + store.randomString("0123456789abcdef", 16)));
                reply.addProperty("expires_in", 7200);
                reply.addProperty("refresh_token", Store.md5(openId + Store.now() + store.randomString("0123456789abcdef", 16)));
                reply.addProperty("openid", openId);
                reply.addProperty("scope", "snsapi_userinfo");
            }
        }
        return reply;
    }

    static Store.Order order(Store store, Req req) throws ApiError {
        Store.Order o = store.order(req.need("orderid"));
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    static void checkNotWorkedOn(Store.Order o, String what) throws ApiError {
        if (o.status == 4) {
            throw new ApiError("订单已取消");
        }
        if (o.status == 2 || o.status == 3) {
            throw new ApiError("订单已施工，不能" + what);
        }
    }

    /** SHOP for a booking at a shop, DOOR for the door service. */
    static String typecode(Store.Order o) {
        return o.shop_id.isEmpty() ? "DOOR" : "SHOP";
    }

    private static JsonObject productRow(Store.Order o, Store.OrderItem it, Store.OrderProduct p, double fee) {
        return Json.obj("orderid", o.id, "itemid", String.valueOf(it.item_id), "item", it.title,
                "productid", p == null ? "0" : p.product_id, "productsn", p == null ? "" : p.product_id,
                "product", p == null ? "" : p.product, "number", p == null ? 0 : p.number,
                "price", p == null ? 0 : p.price, "discount", p == null ? 1 : p.discount,
                "charge", it.charge, "fee", fee);
    }

    /** WeChat's sign: the non-empty fields sorted, "k=v&amp;...&amp;key=API key", MD5, upper case. */
    static String wxSign(TreeMap<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!e.getValue().isEmpty() && !"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(WX_API_KEY);
        return Store.md5(sb.toString()).toUpperCase();
    }

    static double num(String s) {
        return OldBookingRoutes.num(s);
    }
}
