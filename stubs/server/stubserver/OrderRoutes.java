// Part of the replacement server standing in for the app's backend: the current API's orders and payment requests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * /o/order/create (type 1 maintenance, 5 beauty, 2 oil card: new card or recharge; the server
 * prices the order from its catalog, coupons, U-coins and member discount, takes the coupons and
 * U-coins from the user and the slot from the shop), /o/order/lists (by type, newest first, pages
 * of 10), /o/order/read, /o/order/cancel (only unpaid orders not yet worked on; the coupons,
 * U-coins and slot come back), /o/Pay/orderPay (the signing data the WeChat / Alipay SDKs take;
 * the order stays unpaid: {@link Store#markOrderPaid} is what a provider's notification does).
 */
public class OrderRoutes implements RouteSet {

    static final int PAGE_SIZE = 10;
    static final String NO_INVOICE_TITLE = "不需要发票";
    /** The app's WeChat app id (its placeholder) and the merchant the stand-in signs for. */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_MCH_ID = "1900000109";
    static final String ALIPAY_APP_ID = "2016000000000001";
    static final String PAY_KEY = "stub-pay-key";

    private static final Pattern INDEXED = Pattern.compile("^(\\w+)\\[(\\d+)\\]\\[(\\w+)\\]$");

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        api.route("/o/order/create", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int type = req.needInt("type");
                Store.Order o;
                if (type == 1) {
                    o = createMaintenance(store, req);
                } else if (type == 5) {
                    o = createBeauty(store, req);
                } else if (type == 2) {
                    o = createOilCard(store, req);
                } else {
                    throw new ApiError("订单类型不正确");
                }
                return Json.obj("order_id", o.id, "fee", o.fee, "third_order_id", Json.str(o.extra, "third_order_id"));
            }
        });

        api.route("/o/order/lists", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                List<Store.Order> all = newestFirst(store.ordersOf(req.user().id, req.integer("type", 0)));
                int page = Math.max(1, req.integer("page", 1));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
                    list.add(orderInfo(all.get(i)));
                }
                return Json.obj("list", list, "pages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            }
        });

        api.route("/o/order/read", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Order o = ownOrder(store, req);
                if (req.has("type") && !"null".equals(req.str("type")) && req.integer("type", o.type) != o.type) {
                    throw new ApiError("订单不存在");
                }
                return detail(store, o);
            }
        });

        api.route("/o/order/cancel", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Order o = ownOrder(store, req);
                if (o.status == 4) {
                    throw new ApiError("订单已取消");
                }
                if (o.status == 2 || o.status == 3) {
                    throw new ApiError("订单已施工，不能取消");
                }
                if (o.paid == 1 && Double.parseDouble(o.received) > 0) {
                    throw new ApiError("订单已支付，请联系客服办理退款");
                }
                store.cancelOrder(o);
                return null;
            }
        });

        // payType 1 WeChat, 2 Alipay; trade_type APP. Billing stays with the provider: the order is not paid here.
        api.route("/o/Pay/orderPay", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int payType = req.integer("payType", 0);
                if (payType != 1 && payType != 2) {
                    throw new ApiError("请选择支付方式");
                }
                Store.Order o = ownOrder(store, req);
                if (o.status == 4) {
                    throw new ApiError("订单已取消，不能支付");
                }
                double due = Double.parseDouble(o.fee) - Double.parseDouble(o.received);
                if (Double.parseDouble(o.fee) <= 0) {
                    throw new ApiError("订单无需支付");
                }
                if (o.paid == 1 || due <= 0) {
                    throw new ApiError("订单已支付");
                }
                o.pay_type = payType;
                return payType == 1 ? weChatSign(store, o) : aliPaySign(store, o, due);
            }
        });
    }

    // ---- create: maintenance ----

    /** A priced line while the order is worked out. */
    static class Line {
        int itemId;
        JsonObject project;
        double finalPrice;
        int litre;
        double deduction;
        Store.Coupon coupon;
        List<Store.OrderProduct> products = new ArrayList<Store.OrderProduct>();
    }

    static Store.Order createMaintenance(Store store, Req req) throws ApiError {
        Store.User u = req.user();
        Booking b = booking(store, req, 1);
        int autoId = carModel(store, req);

        // Projects in catalog order (the order the app lists and prices them in).
        List<Integer> asked = new ArrayList<Integer>();
        for (Map<String, String> it : indexed(req, "item")) {
            asked.add(toInt(it.get("item_id"), "服务项目不正确"));
        }
        List<Line> lines = new ArrayList<Line>();
        for (JsonObject p : store.seed().list("service_projects")) {
            int id = Json.integer(p, "item_id", 0);
            if (asked.contains(id)) {
                Line l = new Line();
                l.itemId = id;
                l.project = p;
                lines.add(l);
                asked.removeAll(Collections.singleton(id));
            }
        }
        if (!asked.isEmpty()) {
            throw new ApiError("服务项目不存在");
        }
        if (lines.isEmpty()) {
            throw new ApiError("请至少选择一项服务");
        }

        // Products sent per project; each must be one of the project's products fitting the car.
        Map<Integer, List<String>> sent = new TreeMap<Integer, List<String>>();
        for (Map<String, String> pr : indexed(req, "product")) {
            int itemId = toInt(pr.get("item_id"), "产品不正确");
            if (line(lines, itemId) == null) {
                throw new ApiError("产品与服务项目不符");
            }
            List<String> ids = sent.get(itemId);
            if (ids == null) {
                ids = new ArrayList<String>();
                sent.put(itemId, ids);
            }
            ids.add(val(pr.get("product_id")));
        }
        for (Line l : lines) {
            priceLine(store, l, autoId, sent.get(l.itemId));
        }

        // Coupons: at most one per project and one general coupon (item 0).
        Line general = new Line();
        general.itemId = 0;
        List<Integer> usedIds = new ArrayList<Integer>();
        for (Map<String, String> cp : indexed(req, "coupon")) {
            int itemId = toInt(cp.get("item_id"), "优惠券不正确");
            Store.Coupon c = userCoupon(store, u, val(cp.get("id")), val(cp.get("number")));
            if (usedIds.contains(c.id)) {
                throw new ApiError("每张优惠券只能使用一次");
            }
            Line l = itemId == 0 ? general : line(lines, itemId);
            if (l == null || c.object_type != itemId) {
                throw new ApiError("优惠券不适用于所选项目");
            }
            if (l.coupon != null) {
                throw new ApiError("每个项目只能使用一张优惠券");
            }
            if (itemId != 0 && l.finalPrice < c.cond_param_1) {
                throw new ApiError("项目金额未达到优惠券使用条件");
            }
            l.coupon = c;
            l.deduction = itemId == 0 ? parse(c.return_param_1) : deduction(c, l);
            usedIds.add(c.id);
        }

        // What the app shows: lines less their coupons, the oil filter free with an oil package coupon.
        double total = -general.deduction;
        double notCoupon = 0;
        double original = 0;
        double couponCut = general.deduction;
        int maxUb = 0;
        for (Line l : lines) {
            total += l.finalPrice - l.deduction;
            original += l.finalPrice;
            couponCut += l.deduction;
            if (l.coupon == null) {
                notCoupon += l.finalPrice;
                maxUb = (int) (maxUb + (float) l.finalPrice);
            }
        }
        Line oil = line(lines, 1);
        Line filter = line(lines, 5);
        if (oil != null && oil.coupon != null && oil.coupon.coupon_type == 2 && filter != null) {
            total -= filter.finalPrice;
            notCoupon -= filter.finalPrice;
            couponCut += filter.finalPrice;
            filter.deduction = filter.finalPrice;
        }

        int ub = req.integer("ub", 0);
        if (ub < 0) {
            throw new ApiError("U币数量不正确");
        }
        if (ub > u.ub) {
            throw new ApiError("U币余额不足");
        }
        if (ub > maxUb) {
            throw new ApiError("U币抵扣不能超过未使用优惠券的项目金额");
        }
        double discount = Json.num(store.seed().memberLevel(u.growing), "discount", 1.0);
        double fee = (total - notCoupon) + (notCoupon - ub) * discount;
        double vipCut = (notCoupon - ub) * (1 - discount);

        Store.Order o = newBooking(store, req, u, 1, b, autoId);
        o.original = Json.money(original);
        o.coupon_cut = Json.money(couponCut);
        o.vip_cut = Json.money(Math.max(0, vipCut));
        o.fee = Json.money(Math.max(0, fee));
        for (Line l : lines) {
            Store.OrderItem item = new Store.OrderItem();
            item.item_id = l.itemId;
            item.title = Json.str(l.project, "title");
            item.charge = Json.num(l.project, "charge", 0);
            item.fee = Math.max(0, l.finalPrice - l.deduction);
            item.products = l.products;
            o.items.add(item);
        }
        takeCouponsAndUb(store, u, o, usedIds, ub);
        return o;
    }

    /**
     * The app's price of a project: the selected product of the last non-empty group among the
     * first two (none sent: the group's first) sets product price x number x discount + charge, 0
     * for product "0" or when the project has no products.
     */
    static void priceLine(Store store, Line l, int autoId, List<String> sentIds) throws ApiError {
        List<String> ids = sentIds == null ? new ArrayList<String>() : new ArrayList<String>(sentIds);
        JsonArray groups = ServiceCatalogRoutes.groups(store, l.project, autoId);
        double charge = Json.num(l.project, "charge", 0);
        l.finalPrice = 0;
        for (int j = 0; j < groups.size(); j++) {
            JsonArray g = groups.get(j).getAsJsonArray();
            JsonObject pick = null;
            for (int k = 0; k < g.size() && pick == null; k++) {
                JsonObject p = g.get(k).getAsJsonObject();
                if (ids.remove(Json.str(p, "id"))) {
                    pick = p;
                }
            }
            if (pick == null && j < 2) {
                pick = g.get(0).getAsJsonObject();
            }
            if (pick == null) {
                continue;
            }
            boolean none = "0".equals(Json.str(pick, "id"));
            if (j < 2) {
                l.finalPrice = none ? 0 : Json.num(pick, "price", 0) * Json.integer(pick, "number", 0)
                        * Json.num(pick, "discount", 1) + charge;
                l.litre = Json.integer(pick, "number", 0);
            }
            if (!none) {
                Store.OrderProduct op = new Store.OrderProduct();
                op.product_id = Json.str(pick, "id");
                op.product = Json.str(pick, "fullTitle");
                op.number = Json.integer(pick, "number", 0);
                op.price = Json.num(pick, "price", 0);
                op.discount = Json.num(pick, "discount", 1);
                l.products.add(op);
            }
        }
        if (!ids.isEmpty()) {
            throw new ApiError("所选产品不适用于该车型");
        }
    }

    /** A project coupon's deduction (types 0/1 fixed, 2 oil package, 3 rate), as the app works it out. */
    static double deduction(Store.Coupon c, Line l) {
        double d = 0;
        switch (c.coupon_type) {
            case 0:
            case 1:
                d = parse(c.return_param_1);
                break;
            case 2:
                if (!c.return_param_1.isEmpty() && !c.return_param_2.isEmpty() && !c.return_param_3.isEmpty()) {
                    double pack = parse(c.return_param_1) + (l.litre - parse(c.return_param_2)) * parse(c.return_param_3);
                    d = tenth(Math.max(0, l.finalPrice - pack));
                }
                break;
            case 3:
                if (!c.return_param_1.isEmpty()) {
                    d = tenth(l.finalPrice * (1 - parse(c.return_param_1)));
                }
                break;
            default:
                break;
        }
        return Math.abs(d);
    }

    /** The user's unused coupon with this template id and code. */
    static Store.Coupon userCoupon(Store store, Store.User u, String couponId, String number) throws ApiError {
        for (Store.Coupon c : store.couponsOf(u.id)) {
            if (c.number.equals(number) && String.valueOf(c.coupon_id).equals(couponId)) {
                if (c.use_status != 1) {
                    throw new ApiError("优惠券已使用或已过期");
                }
                return c;
            }
        }
        throw new ApiError("优惠券不存在");
    }

    // ---- create: beauty ----

    static Store.Order createBeauty(Store store, Req req) throws ApiError {
        Store.User u = req.user();
        Booking b = booking(store, req, 5);
        int autoId = carModel(store, req);
        List<String> items = new ArrayList<String>();
        for (Map<String, String> it : indexed(req, "item")) {
            items.add(val(it.get("item_id")));
        }
        List<Map<String, String>> products = indexed(req, "product");
        if (products.isEmpty()) {
            throw new ApiError("请至少选择一项美容服务");
        }
        double fee = 0;
        double original = 0;
        List<Store.OrderItem> lines = new ArrayList<Store.OrderItem>();
        List<String> seen = new ArrayList<String>();
        for (Map<String, String> pr : products) {
            String itemId = val(pr.get("item_id"));
            String productId = val(pr.get("product_id"));
            JsonObject menu = beautyItem(store, itemId, productId);
            if (menu == null || !items.contains(itemId)) {
                throw new ApiError("美容项目不存在");
            }
            if (seen.contains(productId)) {
                throw new ApiError("美容项目重复");
            }
            seen.add(productId);
            double price = parse(Json.str(menu, "price"));
            fee += price;
            original += parse(Json.str(menu, "original"));
            Store.OrderItem line = new Store.OrderItem();
            line.item_id = toInt(itemId, "美容项目不存在");
            line.title = Json.str(menu, "item_title");
            line.fee = price;
            Store.OrderProduct op = new Store.OrderProduct();
            op.product_id = productId;
            op.product = Json.str(menu, "product_title");
            op.number = 1;
            op.price = price;
            line.products.add(op);
            lines.add(line);
        }
        Store.Order o = newBooking(store, req, u, 5, b, autoId);
        o.original = Json.money(original);
        o.fee = Json.money(fee);
        o.items.addAll(lines);
        takeCouponsAndUb(store, u, o, new ArrayList<Integer>(), 0);
        return o;
    }

    /** A product of the seed beauty menu (any seat count). */
    static JsonObject beautyItem(Store store, String itemId, String productId) {
        for (JsonObject seat : store.seed().list("beauty_projects")) {
            for (JsonElement e : Json.array(seat, "items")) {
                JsonObject m = e.getAsJsonObject();
                if (Json.str(m, "item_id").equals(itemId) && Json.str(m, "product_id").equals(productId)) {
                    return m;
                }
            }
        }
        return null;
    }

    // ---- create: oil card ----

    static Store.Order createOilCard(Store store, Req req) throws ApiError {
        Store.User u = req.user();
        JsonObject kind = OilCardRoutes.cardType(store, req.integer("card_desc_id", 0));
        if (kind == null) {
            throw new ApiError("油卡类型不正确");
        }
        int number = toInt(val(req.str("number")), "数量不正确");
        if (number < 1) {
            throw new ApiError("数量不正确");
        }
        int cardDescId = Json.integer(kind, "card_desc_id", 0);
        boolean isNew = "1".equals(req.str("is_new"));
        String title = Json.str(kind, "title");
        Store.OrderItem line = new Store.OrderItem();
        Store.OrderProduct op = new Store.OrderProduct();
        op.number = number;
        String cardCode = "";
        String cneeName = "";
        String cneeCell = "";
        String cneeAddress = "";
        double fee;
        if (isNew) {
            cneeName = val(req.str("cnee_name"));
            cneeCell = val(req.str("cnee_cell"));
            cneeAddress = val(req.str("cnee_address"));
            if (cneeName.isEmpty() || cneeAddress.isEmpty()) {
                throw new ApiError("请填写收货人和收货地址");
            }
            if (!Store.isCell(cneeCell)) {
                throw new ApiError("收货人手机号码格式不正确");
            }
            op.price = Json.num(kind, "new_card_price", 0);
            op.product = title;
            line.title = title + "（开卡）";
        } else {
            cardCode = val(req.str("card_code"));
            store.reviewDueOilCards(u.id);
            Store.OilCard card = OilCardRoutes.userCard(store, u.id, cardDescId, cardCode);
            if (card == null || !"2".equals(card.status)) {
                throw new ApiError("请选择审核通过的油卡");
            }
            op.price = Json.num(kind, "recharge_unit_price", 0);
            op.product = title + " 面值" + Json.money(Json.num(kind, "recharge_unit_face", 0)) + "元";
            line.title = title + "（充值）";
        }
        Store.Invoice invoice = invoice(req);
        fee = number * op.price;
        line.item_id = 0;
        line.fee = fee;
        line.products.add(op);

        Store.Order o = store.newOrder(u, 2);
        o.card_desc_id = cardDescId;
        o.is_new = isNew ? 1 : 0;
        o.quantity = number;
        o.card_code = cardCode;
        o.cnee_name = cneeName;
        o.cnee_cell = cneeCell;
        o.cnee_address = cneeAddress;
        o.address = cneeAddress;
        String cell = val(req.str("cell"));
        o.cell = Store.isCell(cell) ? cell : isNew ? cneeCell : u.cell;
        o.realname = isNew ? cneeName : u.nickname;
        o.shop = title;
        o.original = Json.money(fee);
        o.fee = Json.money(fee);
        o.items.add(line);
        o.invoice = invoice;
        o.extra.addProperty("product_name", title);
        o.extra.addProperty("third_order_id", "NX" + o.id);
        return o;
    }

    // ---- create: shared ----

    /** A checked booking: shop, day and slot. */
    static class Booking {
        JsonObject shop;
        String day;
        String time;
        Store.Invoice invoice;
    }

    /** Contact, shop and a free slot (the day from tomorrow on); type 1 maintenance, 5 beauty. */
    static Booking booking(Store store, Req req, int type) throws ApiError {
        if (val(req.str("realname")).isEmpty()) {
            throw new ApiError("请填写联系人");
        }
        if (!Store.isCell(val(req.str("cell")))) {
            throw new ApiError("手机号码格式不正确");
        }
        Booking b = new Booking();
        b.shop = ShopRoutes.shop(store, val(req.str("shop_id")));
        if (b.shop == null) {
            throw new ApiError("请选择预约门店");
        }
        ShopRoutes.checkServes(b.shop, type);
        String date = val(req.str("date"));
        b.day = date.isEmpty() ? null : ShopRoutes.day(date);
        b.time = val(req.str("time"));
        boolean slot = false;
        for (JsonElement e : Json.array(b.shop, "slots")) {
            slot |= e.getAsString().equals(b.time);
        }
        if (b.day == null || !slot) {
            throw new ApiError("请选择预约时间");
        }
        if (!ShopRoutes.isBookableDay(b.day)) {
            throw new ApiError("预约时间已过，请重新选择");
        }
        if (store.slotTaken(Json.str(b.shop, "id"), b.day, b.time, type) >= Json.integer(b.shop, "capacity", 1)) {
            throw new ApiError("该时段已约满，请选择其他时间");
        }
        b.invoice = invoice(req);
        return b;
    }

    /** The catalog model of auto[auto_id]. */
    static int carModel(Store store, Req req) throws ApiError {
        int autoId = req.integer("auto[auto_id]", 0);
        if (store.seed().model(autoId) == null) {
            throw new ApiError("请先选择车型");
        }
        return autoId;
    }

    /** The order of a booking with its contact, shop, slot, car snapshot and invoice. */
    static Store.Order newBooking(Store store, Req req, Store.User u, int type, Booking b, int autoId) {
        Store.Order o = store.newOrder(u, type);
        o.realname = val(req.str("realname"));
        o.cell = val(req.str("cell"));
        o.remark = val(req.str("remark"));
        o.shop_id = Json.str(b.shop, "id");
        o.shop = Json.str(b.shop, "title");
        o.address = Json.str(b.shop, "address");
        o.date = b.day;
        o.time = b.time;
        o.thedate = ShopRoutes.epoch(b.day, b.time);
        o.auto_id = autoId;
        o.auto = val(req.str("auto[auto]"));
        if (o.auto.isEmpty()) {
            o.auto = store.seed().modelFullName(autoId);
        }
        o.licence = val(req.str("auto[licence]"));
        for (Store.Car c : store.carsOf(u.id)) {
            if (c.auto_id == autoId && (o.vin.isEmpty() || c.isDefault)) {
                o.vin = c.vin;
            }
        }
        o.invoice = b.invoice;
        o.extra.addProperty("district_id", Json.integer(b.shop, "district_id", 0));
        o.extra.addProperty("third_order_id", "NX" + o.id);
        return o;
    }

    /** Marks the coupons used and spends the U-coins; an order with nothing to pay counts as paid. */
    static void takeCouponsAndUb(Store store, Store.User u, Store.Order o, List<Integer> couponIds, int ub) {
        for (Store.Coupon c : store.couponsOf(u.id)) {
            if (couponIds.contains(c.id)) {
                c.use_status = 2;
                o.coupons.add(c.id);
            }
        }
        if (ub > 0) {
            store.addUb(u, -ub, "订单" + o.id + "抵扣");
            o.ub = ub;
        }
        if (Double.parseDouble(o.fee) <= 0) {
            o.paid = 1;
        }
    }

    /** invoices[...]: type 1 or 2 with a title is an invoice; type 0 or "不需要发票" is none. */
    static Store.Invoice invoice(Req req) throws ApiError {
        int type = toInt(val(req.str("invoices[type]", "0")), "发票类型不正确");
        String title = val(req.str("invoices[title]"));
        if ((type != 1 && type != 2) || title.isEmpty() || NO_INVOICE_TITLE.equals(title)) {
            return null;
        }
        Store.Invoice i = new Store.Invoice();
        i.type = type;
        i.title = title;
        if (type == 2) {
            i.tax_no = val(req.str("invoices[tax_no]"));
            if (i.tax_no.isEmpty()) {
                throw new ApiError("请填写纳税人识别号");
            }
            i.bank = val(req.str("invoices[bank]"));
            i.bank_account = val(req.str("invoices[bank_acc]"));
            i.company_cell = val(req.str("invoices[company_cell]"));
            i.company_address = val(req.str("invoices[company_address]"));
        }
        i.cnee_name = val(req.str("invoices[cnee_name]"));
        i.cnee_cell = val(req.str("invoices[cnee_cell]"));
        i.cnee_address = val(req.str("invoices[cnee_address]"));
        i.bussiness_type = val(req.str("invoices[bussiness_type]"));
        return i;
    }

    // ---- replies ----

    /** A list row (OrderInfo). */
    public static JsonObject orderInfo(Store.Order o) {
        return Json.obj("id", o.id, "type", o.type, "fee", o.fee, "received", o.received, "shop", o.shop,
                "thedate", o.thedate, "timeline", o.timeline, "status", o.status, "send", o.send, "paid", o.paid,
                "is_new", o.is_new, "product_name", Json.str(o.extra, "product_name"), "cnee_address", o.cnee_address);
    }

    /** The whole order (OrderOfMaintenanceDetailsResult; the oil-card details read the same). */
    public static JsonObject detail(Store store, Store.Order o) {
        JsonArray items = new JsonArray();
        for (Store.OrderItem it : o.items) {
            JsonArray products = new JsonArray();
            for (Store.OrderProduct p : it.products) {
                products.add(Json.obj("product_id", p.product_id, "product", p.product, "number", String.valueOf(p.number),
                        "price", Json.money(p.price)));
            }
            items.add(Json.obj("item_id", it.item_id, "title", it.title, "item", it.title,
                    "fee", Json.money(it.fee), "products", products));
        }
        JsonObject attach = Json.obj("vin", o.vin, "licence", o.licence, "auto", o.auto, "auto_id", o.auto_id,
                "thedate", o.thedate, "address", o.address, "shop", o.shop, "cnee_name", o.cnee_name,
                "cnee_cell", o.cnee_cell, "cnee_address", o.cnee_address);
        return Json.obj("id", o.id, "type", String.valueOf(o.type),
                "district_id", String.valueOf(Json.integer(o.extra, "district_id", 0)),
                "user_id", String.valueOf(o.user_id), "realname", o.realname, "cell", o.cell,
                "original", o.original, "ub", String.valueOf(o.ub), "freight", "0", "received", o.received,
                "proceeds", o.received, "vip_cut", o.vip_cut, "coupon_cut", o.coupon_cut, "fee", o.fee,
                "send", String.valueOf(o.send), "paid", String.valueOf(o.paid),
                "report", o.extra.has("check_pattern") ? "1" : "0", "order_type", String.valueOf(o.type),
                "relate_id", "", "remark", o.remark, "timeline", o.timeline, "status", o.status,
                "shop_id", o.shop_id, "is_new", o.is_new, "card_code", o.card_code,
                "product_name", Json.str(o.extra, "product_name"),
                "items", items, "attachInfo", attach,
                "invoice", o.invoice == null ? JsonNull.INSTANCE : WalletRoutes.invoice(o.invoice));
    }

    /** WeChat APP pay parameters, signed the WeChat way (MD5 of the sorted pairs and the key, upper case). */
    static JsonObject weChatSign(Store store, Store.Order o) {
        TreeMap<String, String> p = new TreeMap<String, String>();
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_MCH_ID);
        // The prepay id is made up here from the current time and random hex digits, while WeChat
        // Pay issues it from its own unified-order call, so the id names no order that WeChat
        // knows of.
        p.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + store.randomString("0123456789abcdef", 18));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", store.randomString("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ", 32));
        p.put("timestamp", String.valueOf(Store.now()));
        p.put("sign", Store.md5(joinPairs(p) + "&key=" + PAY_KEY).toUpperCase());
        o.extra.addProperty("prepay_id", p.get("prepayid"));
        JsonObject out = Json.obj("payType", "1", "orderString", "");
        for (Map.Entry<String, String> e : p.entrySet()) {
            out.addProperty(e.getKey(), e.getValue());
        }
        return out;
    }

    /** The Alipay APP pay order string for what is still due. */
    static JsonObject aliPaySign(Store store, Store.Order o, double due) {
        TreeMap<String, String> p = new TreeMap<String, String>();
        p.put("app_id", ALIPAY_APP_ID);
        p.put("biz_content", Json.obj("out_trade_no", Json.str(o.extra, "third_order_id", o.id),
                "total_amount", Json.money(due), "subject", subject(o), "product_code", "QUICK_MSECURITY_PAY").toString());
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "MD5");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        String sign = Store.md5(joinPairs(p) + PAY_KEY);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(e.getKey()).append('=').append(encode(e.getValue())).append('&');
        }
        sb.append("sign=").append(sign);
        return Json.obj("payType", "2", "orderString", sb.toString(), "appid", "", "prepayid", "",
                "noncestr", "", "timestamp", "", "package", "", "partnerid", "", "sign", "");
    }

    private static String subject(Store.Order o) {
        return o.type == 1 ? "汽车保养 " + o.id : o.type == 5 ? "汽车美容 " + o.id : Json.str(o.extra, "product_name") + " " + o.id;
    }

    private static String joinPairs(TreeMap<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    /** The user's order named by order_id. */
    static Store.Order ownOrder(Store store, Req req) throws ApiError {
        Store.Order o = store.order(req.need("order_id"));
        if (o == null || o.user_id != req.user().id) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    static List<Store.Order> newestFirst(List<Store.Order> orders) {
        List<Store.Order> all = new ArrayList<Store.Order>(orders);
        Collections.sort(all, new Comparator<Store.Order>() {
            @Override
            public int compare(Store.Order a, Store.Order b) {
                return a.timeline != b.timeline ? (a.timeline > b.timeline ? -1 : 1) : b.id.compareTo(a.id);
            }
        });
        return all;
    }

    /** The rows of an indexed parameter family ("item[0][item_id]" ...), by index; each row field -> value. */
    static List<Map<String, String>> indexed(Req req, String name) {
        TreeMap<Integer, Map<String, String>> rows = new TreeMap<Integer, Map<String, String>>();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            Matcher m = INDEXED.matcher(e.getKey());
            if (m.matches() && m.group(1).equals(name)) {
                int i = Integer.parseInt(m.group(2));
                Map<String, String> row = rows.get(i);
                if (row == null) {
                    row = new TreeMap<String, String>();
                    rows.put(i, row);
                }
                row.put(m.group(3), e.getValue());
            }
        }
        return new ArrayList<Map<String, String>>(rows.values());
    }

    static Line line(List<Line> lines, int itemId) {
        for (Line l : lines) {
            if (l.itemId == itemId) {
                return l;
            }
        }
        return null;
    }

    /** A form value, with the text "null" (what String.valueOf(null) sends) taken as empty. */
    static String val(String v) {
        if (v == null) {
            return "";
        }
        v = v.trim();
        return "null".equals(v) ? "" : v;
    }

    static int toInt(String v, String error) throws ApiError {
        try {
            return Integer.parseInt(val(v));
        } catch (NumberFormatException e) {
            throw new ApiError(error);
        }
    }

    static double parse(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rounded to 0.1 half-even, as the app's DecimalFormat("#0.0") does. */
    static double tenth(double v) {
        return new BigDecimal(Float.toString((float) v)).setScale(1, RoundingMode.HALF_EVEN).doubleValue();
    }
}
