// Part of the replacement server standing in for the app's backend: the older API's maintenance items, shops, hours, addresses and booking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Older API (/api/auto?ac=...) for booking a maintenance service, on the seed's service projects
 * and stores and the shared order list:
 * <ul>
 * <li>ac=maintenance&amp;userid=&amp;autoid=[&amp;kilo=] : the maintenance plan of a car model: every
 * project with a service interval, checked when it is due at that mileage (without kilo: the
 * mileage of the user's car of that model, or the first service);</li>
 * <li>ac=category&amp;autoid= : projects by the older service categories (45 小保养 ... 62 雨刮液);</li>
 * <li>ac=diy&amp;autoid=&amp;kilo= : every project to pick freely (kilo a mileage marks the due ones; a
 * name keeps the projects whose title holds it);</li>
 * <li>ac=shop&amp;city= : the shops of a city (or of a district);</li>
 * <li>ac=hour&amp;shopid=&amp;type=&amp;date= : free places per hour 9..20 (type 0 at the shop, 1 at the
 * door, served by the mobile service vans);</li>
 * <li>ac=address / addaddress / deladdress / defaddress : door-service addresses;</li>
 * <li>ac=invoice&amp;userid= : the invoices the user gave before;</li>
 * <li>ac=reservation (POST) : the booking becomes an order (type 1) both generations list; the
 * server prices it from the catalog, takes the coupon or the U-coins.</li>
 * </ul>
 */
public class OldBookingRoutes implements RouteSet {

    /** A door-service address (store table {@link #ADDRESSES}). */
    public static class Address {
        public int id;
        public int user_id;
        public String name = "";
        public String tel = "";
        public String license = "";
        public String address = "";
        public boolean isDefault;
    }

    public static final String ADDRESSES = "addresses";

    /** The two mobile service vans (the older shop list hides them): door bookings per hour. */
    public static final int DOOR_CAPACITY = 2;

    /** Hours the older booking screens offer. */
    static final int FIRST_HOUR = 9;
    static final int LAST_HOUR = 20;

    /**
     * Service intervals (km, months) by project, used when a seed project has no "cycle": the
     * filters and brake fluid as the seed remarks say (每1万公里, 每2年), the rest the usual ones.
     */
    static final Map<Integer, int[]> CYCLES = new HashMap<Integer, int[]>();

    static {
        CYCLES.put(1, new int[] {5000, 6});
        CYCLES.put(5, new int[] {5000, 6});
        CYCLES.put(6, new int[] {10000, 12});
        CYCLES.put(7, new int[] {10000, 12});
        CYCLES.put(12, new int[] {30000, 24});
        CYCLES.put(13, new int[] {40000, 24});
        CYCLES.put(15, new int[] {60000, 36});
        CYCLES.put(20, new int[] {5000, 6});
        CYCLES.put(21, new int[] {10000, 12});
    }

    /** The older service categories (ids of SelectCategoryTypeActivity) and the project title words each holds. */
    static final Map<Integer, String[]> CATEGORIES = new LinkedHashMap<Integer, String[]>();

    static {
        CATEGORIES.put(45, new String[] {"机油"});
        CATEGORIES.put(46, new String[] {"机油", "空气滤清器", "空调滤清器"});
        CATEGORIES.put(47, new String[] {"轮胎"});
        CATEGORIES.put(48, new String[] {"蓄电池"});
        CATEGORIES.put(49, new String[] {"火花塞"});
        CATEGORIES.put(50, new String[] {"水箱"});
        CATEGORIES.put(51, new String[] {"变速箱"});
        CATEGORIES.put(52, new String[] {"刹车"});
        CATEGORIES.put(53, new String[] {"燃油"});
        CATEGORIES.put(54, new String[] {"雨刮片"});
        CATEGORIES.put(58, new String[] {"检测"});
        CATEGORIES.put(59, new String[] {"清洗"});
        CATEGORIES.put(60, new String[] {"除味"});
        CATEGORIES.put(61, new String[] {"防冻液"});
        CATEGORIES.put(62, new String[] {"雨刮液", "玻璃水"});
    }

    static final String[] PART_KEYS = {"firstPart", "secondPart", "thirdPart"};
    static final String[] PART_TEAMS = {"小保养", "大保养", "其他项目"};

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        OldApi api = server.old();

        // Firm plan (no kilo) and self plan (kilo) share the action, as the app's URLs do.
        api.action("maintenance", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                int autoId = req.needInt("autoid");
                if (store.seed().model(autoId) == null) {
                    throw new ApiError("车型不存在");
                }
                int kilo;
                if (req.has("kilo")) {
                    kilo = req.integer("kilo", 0);
                } else {
                    kilo = 0;
                    for (Store.Car c : store.carsOf(u.id)) {
                        if (c.auto_id == autoId && c.kilo > kilo) {
                            kilo = c.kilo;
                        }
                    }
                }
                int brand = store.seed().brandOf(autoId);
                JsonArray result = new JsonArray();
                int sort = 0;
                for (JsonObject p : store.seed().list("service_projects")) {
                    int[] cycle = cycle(p);
                    if (cycle == null) {
                        continue;
                    }
                    int itemId = Json.integer(p, "item_id", 0);
                    int part = part(store, itemId);
                    double charge = Json.num(p, "charge", 0);
                    JsonArray adapter = new JsonArray();
                    for (JsonObject prod : products(p, brand)) {
                        if (productId(prod) == 0) {
                            // the app's plan parser takes a product 0 row for "no parts" and drops the labour charge
                            continue;
                        }
                        adapter.add(Json.obj("productid", productId(prod), "productsn", Json.str(prod, "id"),
                                "product", Json.str(prod, "fullTitle"), "number", Json.integer(prod, "number", 0),
                                "grade", Json.integer(prod, "grade", 0), "brand_id", brand,
                                "price", Json.num(prod, "price", 0), "discount", Json.num(prod, "discount", 1),
                                "description", remark(store, itemId)));
                    }
                    result.add(Json.obj("id", String.valueOf(itemId), "title", Json.str(p, "title"),
                            "team_id", part + 1, "team", part >= 0 ? PART_TEAMS[part] : "",
                            "locked", 0, "maintain", 1, "door", part == 0 ? 1 : 0, "sort", sort++,
                            "commission", 0, "checked", due(cycle, kilo),
                            "cycle", Json.obj("kile", cycle[0], "kilo", cycle[0], "month", cycle[1], "charge", charge),
                            "adapter", adapter));
                }
                return OldApi.ok(result);
            }
        });

        api.action("category", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                int brand = brandOf(store, req.str("autoid"));
                JsonArray result = new JsonArray();
                for (Map.Entry<Integer, String[]> cat : CATEGORIES.entrySet()) {
                    JsonArray items = new JsonArray();
                    int sort = 0;
                    for (JsonObject p : store.seed().list("service_projects")) {
                        if (titleHolds(Json.str(p, "title"), cat.getValue())) {
                            items.add(Json.obj("id", Json.integer(p, "item_id", 0), "title", Json.str(p, "title"),
                                    "sort", sort++, "checked", false,
                                    "cycle", Json.obj("charge", Json.num(p, "charge", 0)),
                                    "adapter", itemAdapter(p, brand)));
                        }
                    }
                    result.add(Json.obj("id", cat.getKey(), "auto_item_list", items));
                }
                return OldApi.ok(result);
            }
        });

        api.action("diy", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                int brand = brandOf(store, req.str("autoid"));
                String kiloText = req.str("kilo");
                boolean mileage = kiloText.matches("\\d+(\\.\\d+)?");
                int kilo = mileage ? (int) Double.parseDouble(kiloText) : 0;
                JsonArray result = new JsonArray();
                for (JsonObject p : store.seed().list("service_projects")) {
                    String title = Json.str(p, "title");
                    if (!mileage && !kiloText.isEmpty() && !title.contains(kiloText)) {
                        continue;
                    }
                    int[] cycle = cycle(p);
                    result.add(Json.obj("id", Json.integer(p, "item_id", 0), "title", title,
                            "checked", mileage && cycle != null && due(cycle, kilo),
                            "cycle", Json.obj("charge", Json.num(p, "charge", 0)),
                            "adapter", itemAdapter(p, brand)));
                }
                return OldApi.ok(result);
            }
        });

        // ShopSelectActivity passes a district id, the shop tab a city id.
        api.action("shop", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                int id = req.needInt("city");
                JsonArray result = new JsonArray();
                for (JsonObject s : store.seed().list("stores")) {
                    if (Json.integer(s, "city", 0) == id || Json.integer(s, "district_id", 0) == id) {
                        result.add(Json.obj("id", Json.integer(s, "id", 0), "title", Json.str(s, "title"),
                                "district", districtName(store, Json.integer(s, "district_id", 0)),
                                "address", Json.str(s, "address"), "phone", Json.str(s, "phone"),
                                "star", Json.integer(s, "star", 0), "picture", req.abs(Json.str(s, "cover"))));
                    }
                }
                return OldApi.ok(result);
            }
        });

        // The reply always holds a result object (the app reads it before the code).
        api.action("hour", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                int type = req.integer("type", 0);
                String day = ShopRoutes.day(req.str("date"));
                if (day == null) {
                    return withResult(OldApi.fail("日期格式不正确"));
                }
                String shopId = type == 0 ? req.str("shopid") : "";
                List<String> slots;
                int capacity;
                if (type == 0) {
                    JsonObject shop = ShopRoutes.shop(store, shopId);
                    if (shop == null) {
                        return withResult(OldApi.fail("请先选择门店"));
                    }
                    slots = strings(Json.array(shop, "slots"));
                    capacity = Json.integer(shop, "capacity", 1);
                } else {
                    slots = doorSlots(store);
                    capacity = DOOR_CAPACITY;
                }
                boolean open = ShopRoutes.isBookableDay(day);
                JsonObject result = new JsonObject();
                for (int h = FIRST_HOUR; h <= LAST_HOUR; h++) {
                    String time = time(h);
                    int free = open && slots.contains(time) ? Math.max(0, capacity - store.slotTaken(shopId, day, time, 1)) : 0;
                    result.addProperty(String.valueOf(h), String.valueOf(free));
                }
                return OldApi.ok(result);
            }
        });

        api.action("address", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                JsonArray result = new JsonArray();
                for (Address a : addressesOf(store, u.id)) {
                    result.add(Json.obj("id", a.id, "name", a.name, "tel", a.tel, "license", a.license,
                            "address", a.address, "default", a.isDefault ? 1 : 0));
                }
                return OldApi.ok(result);
            }
        });

        // The first address becomes the default.
        api.action("addaddress", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                Address a = new Address();
                a.user_id = u.id;
                a.name = req.str("name");
                a.tel = req.need("tel");
                a.license = req.str("license");
                a.address = req.need("address");
                a.isDefault = addressesOf(store, u.id).isEmpty();
                a.id = store.nextId("address");
                store.<Address>table(ADDRESSES).add(a);
                return OldApi.ok(Json.obj("id", a.id));
            }
        });

        // Deleting the default makes the newest remaining address the default.
        api.action("deladdress", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                Address a = addressOf(store, u.id, req.needInt("id"));
                store.<Address>table(ADDRESSES).remove(a);
                List<Address> left = addressesOf(store, u.id);
                if (a.isDefault && !left.isEmpty()) {
                    left.get(left.size() - 1).isDefault = true;
                }
                return OldApi.ok(null);
            }
        });

        api.action("defaddress", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                Address a = addressOf(store, u.id, req.needInt("id"));
                for (Address x : addressesOf(store, u.id)) {
                    x.isDefault = x == a;
                }
                return OldApi.ok(null);
            }
        });

        api.action("invoice", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                JsonArray result = new JsonArray();
                for (Store.Invoice i : store.invoicesOf(u.id)) {
                    result.add(Json.obj("id", i.id, "type", i.type, "title", i.title, "tax_no", i.tax_no,
                            "bank", i.bank, "bank_acc", i.bank_account, "company_cell", i.company_cell,
                            "company_address", i.company_address, "receive_name", i.cnee_name,
                            "receive_cell", i.cnee_cell, "address", i.cnee_address));
                }
                return OldApi.ok(result);
            }
        });

        api.action("reservation", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                Store.Order o = reserve(store, u, req);
                return OldApi.ok(Json.obj("orderid", o.id));
            }
        });
    }

    // ---- booking ----

    /**
     * Checks the booking and makes the order (type 1): the slot must be free and every project and
     * product in the catalog; it is priced by the same rules as the current API's orders
     * ({@link OrderRoutes#priceLine}, coupon deductions, member discount); the coupon comes by its
     * code, U-coins by u_coins, the door freight is added. The coupon becomes used, the U-coins are
     * spent, a new invoice title is kept for next time.
     */
    static Store.Order reserve(Store store, Store.User u, Req req) throws ApiError {
        String realname = req.need("realname");
        String cell = req.need("cell");
        boolean atShop = req.integer("type", 0) == 0;
        JsonObject shop = null;
        String address;
        double freight = 0;
        if (atShop) {
            shop = ShopRoutes.shop(store, req.need("shopid"));
            if (shop == null) {
                throw new ApiError("门店不存在");
            }
            address = Json.str(shop, "address");
        } else {
            address = req.need("address");
            freight = Math.max(0, req.num("freight", 0));
        }
        String shopId = shop == null ? "" : Json.str(shop, "id");
        String day = ShopRoutes.day(req.need("date"));
        String time = hourTime(req.need("hour"));
        if (day == null || time == null) {
            throw new ApiError("预约时间不正确");
        }
        checkSlot(store, shopId, day, time, null);
        int autoId = req.needInt("autoid");
        if (store.seed().model(autoId) == null) {
            throw new ApiError("请先选择车型");
        }
        List<OrderRoutes.Line> lines = lines(store, req, autoId);

        // Coupons by code: a project coupon on its line, a general one (object_type 0) on the whole.
        OrderRoutes.Line general = new OrderRoutes.Line();
        List<Integer> used = new ArrayList<Integer>();
        for (String code : req.str("coupons").split(",")) {
            if (code.trim().isEmpty()) {
                continue;
            }
            Store.Coupon c = usableCoupon(store, u, code.trim());
            if (used.contains(c.id)) {
                throw new ApiError("每张优惠券只能使用一次");
            }
            OrderRoutes.Line l = c.object_type == 0 ? general : OrderRoutes.line(lines, c.object_type);
            if (l == null) {
                throw new ApiError("优惠券不适用于所选项目");
            }
            if (l.coupon != null) {
                throw new ApiError("每个项目只能使用一张优惠券");
            }
            if (c.object_type != 0 && l.finalPrice < c.cond_param_1) {
                throw new ApiError("项目金额未达到优惠券使用条件");
            }
            l.coupon = c;
            l.deduction = c.object_type == 0 ? OrderRoutes.parse(c.return_param_1) : OrderRoutes.deduction(c, l);
            used.add(c.id);
        }

        double total = -general.deduction;
        double notCoupon = 0;
        double original = 0;
        double couponCut = general.deduction;
        for (OrderRoutes.Line l : lines) {
            total += l.finalPrice - l.deduction;
            original += l.finalPrice;
            couponCut += l.deduction;
            if (l.coupon == null) {
                notCoupon += l.finalPrice;
            }
        }
        // (No free oil filter with the oil package here: ac=couponfee, which the older screens show, prices it on the oil line alone.)
        int ub = req.integer("u_coins", 0);
        if (ub < 0) {
            throw new ApiError("U币数量不正确");
        }
        if (ub > u.ub) {
            throw new ApiError("U币余额不足");
        }
        // The older screens count 100 U-coins to 1 yuan (UCoinsActivity).
        double ubCut = ub / 100.0;
        if (ubCut > notCoupon) {
            throw new ApiError("U币抵扣不能超过未使用优惠券的项目金额");
        }
        double discount = Json.num(store.seed().memberLevel(u.growing), "discount", 1.0);
        double fee = (total - notCoupon) + (notCoupon - ubCut) * discount + freight;

        Store.Order o = store.newOrder(u, 1);
        o.realname = realname;
        o.cell = cell;
        o.shop_id = shopId;
        o.shop = shop == null ? "" : Json.str(shop, "title");
        o.address = address;
        o.date = day;
        o.time = time;
        o.thedate = ShopRoutes.epoch(day, time);
        o.auto_id = autoId;
        o.auto = store.seed().modelFullName(autoId);
        o.licence = req.str("licence");
        for (Store.Car c : store.carsOf(u.id)) {
            if (c.auto_id == autoId && (o.vin.isEmpty() || c.isDefault)) {
                o.vin = c.vin;
            }
        }
        o.remark = req.str("memo");
        o.original = Json.money(original);
        o.coupon_cut = Json.money(couponCut);
        o.vip_cut = Json.money(Math.max(0, (notCoupon - ubCut) * (1 - discount)));
        o.fee = Json.money(Math.max(0, fee));
        for (OrderRoutes.Line l : lines) {
            Store.OrderItem item = new Store.OrderItem();
            item.item_id = l.itemId;
            item.title = Json.str(l.project, "title");
            item.charge = Json.num(l.project, "charge", 0);
            item.fee = Math.max(0, l.finalPrice - l.deduction);
            item.products = l.products;
            o.items.add(item);
        }
        o.extra.addProperty("district_id", shop == null ? 0 : Json.integer(shop, "district_id", 0));
        o.extra.addProperty("third_order_id", "NX" + o.id);
        o.extra.addProperty("freight", Json.money(freight));
        o.extra.addProperty("kilo", req.str("kilo"));
        if ("1".equals(req.str("invoice"))) {
            o.invoice = invoice(store, u, req.integer("invoice_type", 1), req.str("invoice_title"), req);
        }
        OrderRoutes.takeCouponsAndUb(store, u, o, used, ub);
        return o;
    }

    /**
     * The booking's lines from item[&lt;id&gt;]=1 and productid[&lt;id&gt;] (one product a project, as the
     * older lists offer them; "0" = none, so the project costs nothing), in catalog order.
     */
    static List<OrderRoutes.Line> lines(Store store, Req req, int autoId) throws ApiError {
        List<String> asked = new ArrayList<String>();
        for (String key : req.params.keySet()) {
            if (key.startsWith("item[") && key.endsWith("]")) {
                String id = key.substring("item[".length(), key.length() - 1);
                if (project(store, id) == null) {
                    throw new ApiError("保养项目不存在");
                }
                asked.add(id);
            }
        }
        if (asked.isEmpty()) {
            throw new ApiError("请选择保养项目");
        }
        List<OrderRoutes.Line> lines = new ArrayList<OrderRoutes.Line>();
        for (JsonObject p : store.seed().list("service_projects")) {
            String id = Json.str(p, "item_id");
            if (!asked.contains(id)) {
                continue;
            }
            OrderRoutes.Line l = new OrderRoutes.Line();
            l.itemId = Json.integer(p, "item_id", 0);
            l.project = p;
            String productId = req.str("productid[" + id + "]", "0");
            if ((productId.isEmpty() || "0".equals(productId)) && !Json.array(p, "groups").isEmpty()) {
                l.finalPrice = 0;
            } else {
                List<String> sent = new ArrayList<String>();
                if (!productId.isEmpty() && !"0".equals(productId)) {
                    sent.add(productId);
                }
                OrderRoutes.priceLine(store, l, autoId, sent);
            }
            lines.add(l);
        }
        return lines;
    }

    /** An unused, started coupon of the user with this code. */
    static Store.Coupon usableCoupon(Store store, Store.User u, String code) throws ApiError {
        for (Store.Coupon c : store.couponsOf(u.id)) {
            if (c.number.equals(code)) {
                if (c.use_status == 2) {
                    throw new ApiError("优惠券已使用");
                }
                if (c.use_status == 3) {
                    throw new ApiError("优惠券已过期");
                }
                if (c.starttime > Store.now()) {
                    throw new ApiError("优惠券尚未生效");
                }
                return c;
            }
        }
        throw new ApiError("优惠券不存在");
    }

    /** The amount a coupon of this type takes off a price (never more than the price). */
    static double deduction(int type, double price, int units, double rp1, double rp2, double rp3) {
        double cut;
        if (type == 2) {
            cut = price - (rp1 + Math.max(0, units - rp2) * rp3);
        } else if (type == 3) {
            cut = price * (1 - rp1);
        } else {
            cut = rp1;
        }
        return round2(Math.max(0, Math.min(price, cut)));
    }

    /** The order's invoice; a title the user has not given before is kept in the user's list. */
    static Store.Invoice invoice(Store store, Store.User u, int type, String title, Req req) throws ApiError {
        if (type != 1 && type != 2) {
            throw new ApiError("发票类型不正确");
        }
        if (title.isEmpty()) {
            throw new ApiError("请填写发票抬头");
        }
        Store.Invoice i = new Store.Invoice();
        i.type = type;
        i.title = title;
        i.tax_no = req.str("tax_no");
        i.bank = req.str("bank");
        i.bank_account = req.str("bank_acc");
        i.company_cell = req.str("company_cell");
        i.company_address = req.str("company_address");
        i.cnee_name = req.str("receive_name");
        i.cnee_cell = req.str("receive_cell");
        i.cnee_address = req.str("receive_address");
        Store.Invoice kept = null;
        for (Store.Invoice x : store.invoicesOf(u.id)) {
            if (x.type == type && x.title.equals(title)) {
                kept = x;
            }
        }
        if (kept == null) {
            kept = new Store.Invoice();
            kept.id = store.nextId("invoice");
            kept.user_id = u.id;
            store.invoices.add(kept);
        }
        copyInvoice(i, kept);
        return i;
    }

    private static void copyInvoice(Store.Invoice from, Store.Invoice to) {
        to.type = from.type;
        to.title = from.title;
        to.tax_no = from.tax_no;
        to.bank = from.bank;
        to.bank_account = from.bank_account;
        to.company_cell = from.company_cell;
        to.company_address = from.company_address;
        to.cnee_name = from.cnee_name;
        to.cnee_cell = from.cnee_cell;
        to.cnee_address = from.cnee_address;
    }

    /**
     * The slot must be on a bookable day, offered by the shop (or the door service) and not full;
     * self is an order already holding a slot (moving it), null for a new booking.
     */
    static void checkSlot(Store store, String shopId, String day, String time, Store.Order self) throws ApiError {
        if (!ShopRoutes.isBookableDay(day)) {
            throw new ApiError("只能预约明天及以后的时间");
        }
        List<String> slots;
        int capacity;
        if (shopId.isEmpty()) {
            slots = doorSlots(store);
            capacity = DOOR_CAPACITY;
        } else {
            JsonObject shop = ShopRoutes.shop(store, shopId);
            if (shop == null) {
                throw new ApiError("门店不存在");
            }
            slots = strings(Json.array(shop, "slots"));
            capacity = Json.integer(shop, "capacity", 1);
        }
        int taken = store.slotTaken(shopId, day, time, 1);
        if (self != null && self.status != 4 && self.type == 1 && self.shop_id.equals(shopId)
                && self.date.equals(day) && self.time.equals(time)) {
            taken--;
        }
        if (!slots.contains(time)) {
            throw new ApiError("该时段不接受预约，请选择其他时间");
        }
        if (taken >= capacity) {
            throw new ApiError("该时段已约满，请选择其他时间");
        }
    }

    /** Door service hours: every hour some shop takes bookings. */
    static List<String> doorSlots(Store store) {
        TreeSet<String> all = new TreeSet<String>();
        for (JsonObject s : store.seed().list("stores")) {
            all.addAll(strings(Json.array(s, "slots")));
        }
        return new ArrayList<String>(all);
    }

    /** "12", "12:00" or "9:00" to "12:00" / "09:00"; null when it is no hour. */
    static String hourTime(String hour) {
        String h = hour.trim();
        int colon = h.indexOf(':');
        if (colon >= 0) {
            if (!h.substring(colon + 1).matches("0{1,2}")) {
                return null;
            }
            h = h.substring(0, colon);
        }
        if (!h.matches("\\d{1,2}") || Integer.parseInt(h) > 23) {
            return null;
        }
        return time(Integer.parseInt(h));
    }

    static String time(int hour) {
        return String.format("%02d:00", hour);
    }

    // ---- catalog ----

    static JsonObject project(Store store, String itemId) {
        for (JsonObject p : store.seed().list("service_projects")) {
            if (Json.str(p, "item_id").equals(itemId)) {
                return p;
            }
        }
        return null;
    }

    /** The project's products of every group (those fitting the brand when one is given), graded 1..3 by price within a group ("0" = none: grade 0). */
    static List<JsonObject> products(JsonObject project, int brand) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement g : Json.array(project, "groups")) {
            List<JsonObject> group = new ArrayList<JsonObject>();
            for (JsonElement e : g.getAsJsonArray()) {
                JsonObject prod = e.getAsJsonObject();
                if (brand != 0 && prod.has("fits_brands") && !fits(prod, brand)) {
                    continue;
                }
                group.add(prod.deepCopy());
            }
            List<JsonObject> byPrice = new ArrayList<JsonObject>();
            for (JsonObject prod : group) {
                if (!"0".equals(Json.str(prod, "id"))) {
                    byPrice.add(prod);
                }
            }
            Collections.sort(byPrice, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(Json.num(a, "price", 0), Json.num(b, "price", 0));
                }
            });
            for (JsonObject prod : group) {
                int grade = 0;
                for (int i = 0; i < byPrice.size(); i++) {
                    if (byPrice.get(i) == prod) {
                        grade = Math.min(3, i + 1);
                    }
                }
                prod.addProperty("grade", grade);
            }
            out.addAll(group);
        }
        return out;
    }

    private static boolean fits(JsonObject prod, int brand) {
        for (JsonElement b : Json.array(prod, "fits_brands")) {
            if (b.getAsInt() == brand) {
                return true;
            }
        }
        return false;
    }

    /** The adapter rows of the category and DIY lists. */
    static JsonArray itemAdapter(JsonObject project, int brand) {
        JsonArray adapter = new JsonArray();
        for (JsonObject prod : products(project, brand)) {
            adapter.add(Json.obj("productid", Json.str(prod, "id"), "productsn", Json.str(prod, "id"),
                    "product", Json.str(prod, "fullTitle"), "price", Json.num(prod, "price", 0),
                    "number", Json.integer(prod, "number", 0), "grade", Json.integer(prod, "grade", 0),
                    "discount", Json.num(prod, "discount", 1)));
        }
        return adapter;
    }

    static int productId(JsonObject prod) {
        try {
            return Integer.parseInt(Json.str(prod, "id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {km, months} of the project's service interval (seed "cycle" {kilo, month} first); null when it has none. */
    static int[] cycle(JsonObject project) {
        if (project.has("cycle")) {
            JsonObject c = Json.object(project, "cycle");
            return new int[] {Json.integer(c, "kilo", 0), Json.integer(c, "month", 0)};
        }
        return CYCLES.get(Json.integer(project, "item_id", 0));
    }

    /** Due at a mileage: at the service point (the mileage to the nearest 5000 km, the first at 5000) the interval comes round. */
    static boolean due(int[] cycle, int kilo) {
        if (cycle[0] <= 0) {
            return false;
        }
        int point = Math.max(5000, (int) Math.round(kilo / 5000.0) * 5000);
        return point % cycle[0] == 0;
    }

    /** Index of the seed service category part holding the project (0 first ... 2 third), -1 none. */
    static int part(Store store, int itemId) {
        JsonObject cats = store.seed().object("service_categories");
        for (int i = 0; i < PART_KEYS.length; i++) {
            for (JsonElement e : Json.array(cats, PART_KEYS[i])) {
                if (Json.integer(e.getAsJsonObject(), "id", 0) == itemId) {
                    return i;
                }
            }
        }
        return -1;
    }

    static String remark(Store store, int itemId) {
        JsonObject cats = store.seed().object("service_categories");
        for (String key : PART_KEYS) {
            for (JsonElement e : Json.array(cats, key)) {
                if (Json.integer(e.getAsJsonObject(), "id", 0) == itemId) {
                    return Json.str(e.getAsJsonObject(), "remark");
                }
            }
        }
        return "";
    }

    private static boolean titleHolds(String title, String[] words) {
        for (String w : words) {
            if (title.contains(w)) {
                return true;
            }
        }
        return false;
    }

    /** The brand of a catalog model id given as text (0 when it is none). */
    static int brandOf(Store store, String autoId) {
        if (!autoId.matches("\\d+")) {
            return 0;
        }
        int id = Integer.parseInt(autoId);
        return store.seed().model(id) == null ? 0 : store.seed().brandOf(id);
    }

    static String districtName(Store store, int districtId) {
        for (JsonObject c : store.seed().list("cities")) {
            for (JsonElement e : Json.array(c, "districts")) {
                if (Json.integer(e.getAsJsonObject(), "id", 0) == districtId) {
                    return Json.str(e.getAsJsonObject(), "title");
                }
            }
        }
        return "";
    }

    // ---- addresses ----

    public static List<Address> addressesOf(Store store, int userId) {
        List<Address> out = new ArrayList<Address>();
        for (Address a : store.<Address>table(ADDRESSES)) {
            if (a.user_id == userId) {
                out.add(a);
            }
        }
        return out;
    }

    static Address addressOf(Store store, int userId, int id) throws ApiError {
        for (Address a : addressesOf(store, userId)) {
            if (a.id == id) {
                return a;
            }
        }
        throw new ApiError("地址不存在");
    }

    // ---- helpers ----

    static JsonObject withResult(JsonObject reply) {
        reply.add("result", new JsonObject());
        return reply;
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<String>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
