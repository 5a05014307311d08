// Part of the replacement server standing in for the app's backend: the one in-memory store both APIs share.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Users, tokens, SMS codes, cars, orders, oil cards, coupons, invoices, U-coin ledger, messages,
 * devices, feedback and uploaded files, shared by the current API and the older one (a user made
 * on one logs in on the other; a car added on one shows on the other).
 * <p>
 * Every method is synchronized on the store, and the server runs each route handler while holding
 * the same lock, so handlers may read and change the public lists directly. Code outside a handler
 * (a test) calls the methods, or wraps its own access in {@code synchronized (store) {...}}.
 */
public class Store {

    // ---- records (public fields; later routes may subclass Order/OilCard or use {@link #table}) ----

    public static class User {
        public int id;
        public String cell = "";
        public String username = "";
        /** Current app's display name. */
        public String nickname = "";
        public String head_img = "";
        public String email = "";
        /** 0 unknown, 1 男, 2 女. */
        public int gender;
        /** Older app's profile fields. */
        public String realname = "";
        public String address = "";
        public String licence = "";
        public String markname = "";
        public String balance = "0";
        /** U-coin balance. */
        public int ub;
        /** Member growth points (level comes from seed member_levels). */
        public int growing;
        public String salt = "";
        /** md5(md5(password) + salt); "" when the user never set a password (SMS-only). */
        public String passwordHash = "";
        public long created;
    }

    public static class Token {
        public String token;
        public int userId;
        /** 0 valid, else the err_code a request with it gets (10505 expired, 10508 logged in elsewhere). */
        public int state;
    }

    public static class SmsCode {
        public String cell;
        public String code;
        public long expires;
        public boolean used;
    }

    public static class Car {
        public int id;
        public int user_id;
        /** Catalog year/trim model id (seed car_models). */
        public int auto_id;
        public String auto = "";
        public int brand_id;
        public String vin = "";
        public String licence = "";
        public int kilo;
        public String buy_date = "";
        public String mot_date = "";
        public String color = "";
        public String insurance_expire = "";
        public long timeline;
        public String tire_size = "";
        public String tire_tread = "";
        public String tire_date = "";
        public String insurance = "";
        /** Photo path on this server ("/uploads/...") or an absolute URL. */
        public String auto_img = "";
        public boolean isDefault;
        public int sort;
    }

    public static class Order {
        public String id;
        public int user_id;
        /** 1 maintenance, 2 oil card, 5 cosmetic. */
        public int type;
        /** 0/1 not started, 2 work done, 3 completed, 4 cancelled. */
        public int status = 1;
        public int paid;
        public int send;
        public String fee = "0";
        public String received = "0";
        public int ub;
        public long timeline;
        /** Appointment, epoch seconds. */
        public long thedate;
        public String shop_id = "";
        public String shop = "";
        public String realname = "";
        public String cell = "";
        public String remark = "";
        public int rated;
        /** Shop address (bookings) or delivery address. */
        public String address = "";
        /** The slot a booking takes: day "yyyy-MM-dd" and time "09:00" (empty for card orders). */
        public String date = "";
        public String time = "";
        /** Car snapshot. */
        public int auto_id;
        public String auto = "";
        public String licence = "";
        public String vin = "";
        /** Sum of the lines before coupons, U-coins and member discount; what coupons and the member discount took off. */
        public String original = "0";
        public String coupon_cut = "0";
        public String vip_cut = "0";
        /** Service lines with their products (maintenance, beauty; one line for a card order). */
        public List<OrderItem> items = new ArrayList<OrderItem>();
        /** Store.Coupon ids the order used (given back on cancel). */
        public List<Integer> coupons = new ArrayList<Integer>();
        /** Invoice snapshot (id 0); null = no invoice. */
        public Invoice invoice;
        /** Oil card orders: card kind (card_types.card_desc_id), 1 new card / 0 recharge, cards or face units, card recharged, delivery. */
        public int card_desc_id;
        public int is_new;
        public int quantity;
        public String card_code = "";
        public String cnee_name = "";
        public String cnee_cell = "";
        public String cnee_address = "";
        /** 1 WeChat, 2 Alipay (last pay request); when it was paid; when the shop worked on it. */
        public int pay_type;
        public long paid_time;
        public long operate_time;
        /** Anything else an order route keeps. */
        public JsonObject extra = new JsonObject();
    }

    /** One service line of an order. */
    public static class OrderItem {
        public int item_id;
        public String title = "";
        /** Labour. */
        public double charge;
        /** The line's amount (products x number x discount + charge, less its coupon). */
        public double fee;
        public List<OrderProduct> products = new ArrayList<OrderProduct>();
    }

    public static class OrderProduct {
        public String product_id = "";
        public String product = "";
        public int number;
        public double price;
        public double discount = 1;
    }

    public static class OilCard {
        public int id;
        public int user_id;
        public int card_desc_id;
        public String oil_card_id = "";
        /** "1" pending, "2" approved, "3" rejected. */
        public String status = "1";
        public long timeline;
        /** Money put on the card through paid recharge orders. */
        public double amount;
        public JsonObject extra = new JsonObject();
    }

    public static class Coupon {
        public int id;
        public int user_id;
        /** Template id from seed new_user.coupons / coupon_templates. */
        public int coupon_id;
        public String name = "";
        public String price = "";
        /** Coupon code. */
        public String number = "";
        /** item_id it applies to, 0 = general. */
        public int object_type;
        public int coupon_type;
        public double cond_param_1;
        public String return_param_1 = "";
        public String return_param_2 = "";
        public String return_param_3 = "";
        public long starttime;
        /** 0 = never expires. */
        public long endtime;
        /** 1 unused, 2 used, 3 expired. */
        public int use_status = 1;
        public String color = "";
        public String available_range = "";
    }

    public static class Invoice {
        public int id;
        public int user_id;
        /** 1 normal, 2 VAT special. */
        public int type;
        public String title = "";
        public String tax_no = "";
        public String bank = "";
        public String bank_account = "";
        public String company_cell = "";
        public String company_address = "";
        public String cnee_name = "";
        public String cnee_cell = "";
        public String cnee_address = "";
        /** An order's invoice: the business it is for (the order type the app sends). */
        public String bussiness_type = "";
    }

    public static class UbLog {
        public int id;
        public int user_id;
        public String remark = "";
        public long timeline;
        /** Amount, always positive; the sign is in type. */
        public int ub;
        /** "1" earned, "-1" spent. */
        public String type = "1";
    }

    public static class Message {
        public int id;
        public int user_id;
        public String title = "";
        public String content = "";
        /** Page opened on tap; a path on this server or an absolute URL. */
        public String contenturl = "";
        public String imageUrl = "";
        public long sendtime;
        public int bRead;
    }

    public static class Device {
        public int id;
        public int user_id;
        public String third_id = "";
        public String device_token = "";
        public long timeline;
    }

    public static class Feedback {
        public int id;
        public int user_id;
        public String content = "";
        public long timeline;
    }

    public static class StoredFile {
        public String path;
        public String contentType;
        public byte[] bytes;
        public int user_id;
        public long timeline;
    }

    // ---- state ----

    public static final long SMS_CODE_LIFETIME = 10 * 60;

    private final Seed seed;
    private final Random random = new SecureRandom();

    public final List<User> users = new ArrayList<User>();
    public final Map<String, Token> tokens = new HashMap<String, Token>();
    public final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    public final List<Car> cars = new ArrayList<Car>();
    public final List<Order> orders = new ArrayList<Order>();
    public final List<OilCard> oilCards = new ArrayList<OilCard>();
    public final List<Coupon> coupons = new ArrayList<Coupon>();
    public final List<Invoice> invoices = new ArrayList<Invoice>();
    public final List<UbLog> ubLogs = new ArrayList<UbLog>();
    public final List<Message> messages = new ArrayList<Message>();
    public final List<Device> devices = new ArrayList<Device>();
    public final List<Feedback> feedback = new ArrayList<Feedback>();
    public final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
    private final Map<String, List<Object>> tables = new HashMap<String, List<Object>>();
    private final Map<String, Integer> sequences = new HashMap<String, Integer>();

    /** The installed app's version name (the manifest's); the older update .ini reports it when nothing is newer. */
    public String appVersion = "1.0";
    /** Non-null when the server offers a newer version. */
    public String newVersion;
    /** 1 optional, 2 forced. */
    public int updateType = 1;
    public String versionDesc = "";
    private byte[] packageBytes;
    private boolean signCheck = true;

    public Store(Seed seed) {
        this.seed = seed;
    }

    public Seed seed() {
        return seed;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Forget every user, code, car, order ... and every setting (the seed stays). */
    public synchronized void reset() {
        users.clear();
        tokens.clear();
        smsCodes.clear();
        cars.clear();
        orders.clear();
        oilCards.clear();
        coupons.clear();
        invoices.clear();
        ubLogs.clear();
        messages.clear();
        devices.clear();
        feedback.clear();
        files.clear();
        tables.clear();
        sequences.clear();
        appVersion = "1.0";
        newVersion = null;
        updateType = 1;
        versionDesc = "";
        packageBytes = null;
        signCheck = true;
    }

    /** Next id of a sequence ("user" starts at 10001, every other at 1). */
    public synchronized int nextId(String sequence) {
        Integer last = sequences.get(sequence);
        int next = last == null ? ("user".equals(sequence) ? 10001 : 1) : last + 1;
        sequences.put(sequence, next);
        return next;
    }

    /** A named list for records no typed list above holds (e.g. "addresses"); created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> table(String name) {
        List<Object> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<Object>();
            tables.put(name, t);
        }
        return (List<T>) (List<?>) t;
    }

    // ---- settings tests use ----

    /** Offer a newer version (update_type 1 optional, 2 forced) on /s/system/version and the older .ini. */
    public synchronized void setNewerVersion(String version, int updateType, String desc) {
        this.newVersion = version;
        this.updateType = updateType;
        this.versionDesc = desc == null ? "" : desc;
    }

    public synchronized void clearNewerVersion() {
        this.newVersion = null;
    }

    /** The bytes served as the app package (default: a small placeholder archive). */
    public synchronized void setPackageBytes(byte[] bytes) {
        this.packageBytes = bytes;
    }

    public synchronized byte[] packageBytes() {
        if (packageBytes == null) {
            packageBytes = StaticFiles.placeholderPackage();
        }
        return packageBytes;
    }

    /** Check the current API's sign parameter (on by default). */
    public synchronized void setSignCheck(boolean on) {
        this.signCheck = on;
    }

    public synchronized boolean signCheck() {
        return signCheck;
    }

    // ---- users ----

    public synchronized User userById(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByCell(String cell) {
        for (User u : users) {
            if (u.cell.equals(cell)) {
                return u;
            }
        }
        return null;
    }

    /** Account name or phone (the older password login accepts either). */
    public synchronized User userByAccount(String account) {
        for (User u : users) {
            if (u.cell.equals(account) || u.username.equals(account)) {
                return u;
            }
        }
        return null;
    }

    /** A new user with the seed's new_user gifts: coupons, U-coins with their history, messages, growth points. */
    public synchronized User createUser(String cell) {
        User u = new User();
        u.id = nextId("user");
        u.cell = cell;
        u.username = cell;
        u.nickname = "车主" + (cell.length() > 4 ? cell.substring(cell.length() - 4) : cell);
        u.created = now();
        users.add(u);
        JsonObject gifts = seed.object("new_user");
        u.growing = Json.integer(gifts, "growing", 0);
        for (JsonElement e : Json.array(gifts, "coupons")) {
            issueCoupon(u, e.getAsJsonObject());
        }
        for (JsonElement e : Json.array(gifts, "ub_log")) {
            JsonObject l = e.getAsJsonObject();
            addUb(u, Json.integer(l, "ub", 0), Json.str(l, "remark"));
        }
        for (JsonElement e : Json.array(gifts, "messages")) {
            JsonObject m = e.getAsJsonObject();
            addMessage(u.id, Json.str(m, "title"), Json.str(m, "content"), Json.str(m, "contenturl"), Json.str(m, "imageUrl"));
        }
        return u;
    }

    public synchronized void setPassword(User u, String password) {
        u.salt = randomString("abcdefghijklmnopqrstuvwxyz0123456789", 6);
        u.passwordHash = md5(md5(password) + u.salt);
    }

    public synchronized boolean checkPassword(User u, String password) {
        return !u.passwordHash.isEmpty() && password != null && u.passwordHash.equals(md5(md5(password) + u.salt));
    }

    // ---- tokens ----

    public synchronized String issueToken(User u) {
        Token t = new Token();
        t.token = randomString("0123456789abcdef", 32);
        t.userId = u.id;
        tokens.put(t.token, t);
        return t.token;
    }

    public synchronized Token token(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Make a token stale: requests with it get err_code 10505. */
    public synchronized void expireToken(String token) {
        Token t = tokens.get(token);
        if (t != null) {
            t.state = CurrentApi.ERR_BAD_TOKEN;
        }
    }

    /** As if the user logged in elsewhere: every token of the user gets err_code 10508. */
    public synchronized void kickOut(int userId) {
        for (Token t : tokens.values()) {
            if (t.userId == userId) {
                t.state = CurrentApi.ERR_ELSEWHERE;
            }
        }
    }

    // ---- SMS codes (printed, never sent) ----

    public static boolean isCell(String cell) {
        return cell != null && cell.matches("1\\d{10}");
    }

    public synchronized String makeSmsCode(String cell) {
        SmsCode c = new SmsCode();
        c.cell = cell;
        c.code = randomString("0123456789", 4);
        c.expires = now() + SMS_CODE_LIFETIME;
        smsCodes.put(cell, c);
        System.out.println("[stub-server] SMS code for " + cell + ": " + c.code);
        return c.code;
    }

    /** The last code made for the phone (null if none), whether or not it was used. */
    public synchronized String lastSmsCode(String cell) {
        SmsCode c = smsCodes.get(cell);
        return c == null ? null : c.code;
    }

    /** Checks and uses up the phone's code. */
    public synchronized void checkSmsCode(String cell, String code) throws ApiError {
        SmsCode c = smsCodes.get(cell);
        if (c == null || c.used) {
            throw new ApiError("请先获取验证码");
        }
        if (c.expires < now()) {
            throw new ApiError("验证码已过期，请重新获取");
        }
        if (!c.code.equals(code)) {
            throw new ApiError("验证码错误");
        }
        c.used = true;
    }

    // ---- cars ----

    public synchronized List<Car> carsOf(int userId) {
        List<Car> out = new ArrayList<Car>();
        for (Car c : cars) {
            if (c.user_id == userId) {
                out.add(c);
            }
        }
        return out;
    }

    public synchronized Car carOf(int userId, int carId) {
        for (Car c : cars) {
            if (c.user_id == userId && c.id == carId) {
                return c;
            }
        }
        return null;
    }

    public synchronized Car defaultCar(int userId) {
        for (Car c : cars) {
            if (c.user_id == userId && c.isDefault) {
                return c;
            }
        }
        return null;
    }

    /** Adds a catalog model to the user's garage (the first car becomes the default); null if the model is unknown. */
    public synchronized Car addCar(User u, int modelId) {
        if (seed.model(modelId) == null) {
            return null;
        }
        Car c = new Car();
        c.id = nextId("car");
        c.user_id = u.id;
        c.auto_id = modelId;
        c.auto = seed.modelFullName(modelId);
        c.brand_id = seed.brandOf(modelId);
        c.timeline = now();
        c.isDefault = defaultCar(u.id) == null;
        c.sort = carsOf(u.id).size();
        cars.add(c);
        return c;
    }

    public synchronized void setDefaultCar(Car car) {
        for (Car c : cars) {
            if (c.user_id == car.user_id) {
                c.isDefault = c == car;
            }
        }
    }

    /** Removes the car; when it was the default, the newest remaining car becomes the default. */
    public synchronized void deleteCar(Car car) {
        cars.remove(car);
        if (car.isDefault) {
            List<Car> left = carsOf(car.user_id);
            if (!left.isEmpty()) {
                setDefaultCar(left.get(left.size() - 1));
            }
        }
    }

    // ---- orders and oil cards (filled by the order/card routes) ----

    public synchronized List<Order> ordersOf(int userId, int type) {
        List<Order> out = new ArrayList<Order>();
        for (Order o : orders) {
            if (o.user_id == userId && (type == 0 || o.type == type)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<OilCard> oilCardsOf(int userId) {
        List<OilCard> out = new ArrayList<OilCard>();
        for (OilCard c : oilCards) {
            if (c.user_id == userId) {
                out.add(c);
            }
        }
        return out;
    }

    /** A new order of the user (id "yyyyMMdd" + sequence, status 1 not started, unpaid), added to the list. */
    public synchronized Order newOrder(User u, int type) {
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", nextId("order"));
        o.user_id = u.id;
        o.type = type;
        o.status = 1;
        o.timeline = now();
        orders.add(o);
        return o;
    }

    /** Bookings (not cancelled) holding a shop's slot: same shop, day ("yyyy-MM-dd"), time and order type. */
    public synchronized int slotTaken(String shopId, String date, String time, int type) {
        int n = 0;
        for (Order o : orders) {
            if (o.status != 4 && o.type == type && o.shop_id.equals(shopId) && o.date.equals(date) && o.time.equals(time)) {
                n++;
            }
        }
        return n;
    }

    /** Cancels the order (status 4): its slot frees, its coupons become unused again, its U-coins come back. */
    public synchronized void cancelOrder(Order o) {
        o.status = 4;
        for (Integer id : o.coupons) {
            for (Coupon c : coupons) {
                if (c.id == id && c.use_status == 2) {
                    c.use_status = 1;
                }
            }
        }
        User u = userById(o.user_id);
        if (u != null && o.ub > 0) {
            addUb(u, o.ub, "取消订单" + o.id + "退回");
        }
    }

    /** As a payment provider's notification would: the order is paid in full (false if no such unpaid order). */
    public synchronized boolean markOrderPaid(String orderId) {
        Order o = order(orderId);
        if (o == null || o.paid == 1 || o.status == 4) {
            return false;
        }
        o.paid = 1;
        o.received = o.fee;
        o.paid_time = now();
        if (o.type == 2 && o.is_new == 0) {
            // A recharge is done once paid: the face value goes onto the card.
            for (OilCard c : oilCards) {
                if (c.user_id == o.user_id && c.card_desc_id == o.card_desc_id && c.oil_card_id.equals(o.card_code)) {
                    for (JsonObject t : seed.list("card_types")) {
                        if (Json.integer(t, "card_desc_id", 0) == o.card_desc_id) {
                            c.amount += o.quantity * Json.num(t, "recharge_unit_face", 0);
                        }
                    }
                }
            }
            o.status = 3;
        }
        return true;
    }

    /**
     * The shop has worked on the booking (status 2). A maintenance order gets a check report: the
     * user's first one seed check_patterns[0], the next [1], ... (extra "check_pattern").
     */
    public synchronized boolean markOrderWorkedOn(String orderId) {
        Order o = order(orderId);
        if (o == null) {
            return false;
        }
        int done = 0;
        for (Order x : ordersOf(o.user_id, 1)) {
            if (x != o && x.extra.has("check_pattern")) {
                done++;
            }
        }
        return markOrderWorkedOn(orderId, done);
    }

    /** As above with the seed check pattern chosen (index taken modulo the number of patterns). */
    public synchronized boolean markOrderWorkedOn(String orderId, int pattern) {
        Order o = order(orderId);
        if (o == null || o.type == 2 || o.status == 4) {
            return false;
        }
        o.status = 2;
        o.operate_time = now();
        int n = seed.array("check_patterns").size();
        if (o.type == 1 && n > 0) {
            o.extra.addProperty("check_pattern", ((pattern % n) + n) % n);
        }
        return true;
    }

    /** The order is finished (status 3). */
    public synchronized boolean markOrderCompleted(String orderId) {
        Order o = order(orderId);
        if (o == null || o.status == 4) {
            return false;
        }
        if (o.operate_time == 0 && o.type != 2) {
            o.operate_time = now();
        }
        o.status = 3;
        return true;
    }

    /** A new-card order's cards are shipped (send 1). */
    public synchronized boolean markOrderSent(String orderId) {
        Order o = order(orderId);
        if (o == null || o.type != 2 || o.status == 4) {
            return false;
        }
        o.send = 1;
        return true;
    }

    // ---- oil card review ----

    /** Seconds a binding stays pending before a list read reviews it. */
    public static final long OIL_CARD_REVIEW_DELAY = 10 * 60;

    /** The review rule: 16 digits beginning with the card kind's prefix (seed card_types review_prefix) passes ("2"), else "3". */
    public synchronized String reviewOilCard(OilCard c) {
        String prefix = "";
        for (JsonObject t : seed.list("card_types")) {
            if (Json.integer(t, "card_desc_id", 0) == c.card_desc_id) {
                prefix = Json.str(t, "review_prefix");
            }
        }
        c.status = c.oil_card_id.matches("\\d{16}") && c.oil_card_id.startsWith(prefix) ? "2" : "3";
        return c.status;
    }

    /** Reviews every pending binding now (as the back office would); returns how many. */
    public synchronized int reviewOilCards() {
        int n = 0;
        for (OilCard c : oilCards) {
            if ("1".equals(c.status)) {
                reviewOilCard(c);
                n++;
            }
        }
        return n;
    }

    /** Reviews the user's bindings that have waited OIL_CARD_REVIEW_DELAY (run when the list is read). */
    public synchronized void reviewDueOilCards(int userId) {
        long due = now() - OIL_CARD_REVIEW_DELAY;
        for (OilCard c : oilCards) {
            if (c.user_id == userId && "1".equals(c.status) && c.timeline <= due) {
                reviewOilCard(c);
            }
        }
    }

    // ---- coupons ----

    /** Gives the user a coupon from a template (seed keys as in new_user.coupons; start_days/end_days count from now). */
    public synchronized Coupon issueCoupon(User u, JsonObject t) {
        Coupon c = new Coupon();
        c.id = nextId("coupon");
        c.user_id = u.id;
        c.coupon_id = Json.integer(t, "coupon_id", 0);
        c.name = Json.str(t, "name");
        c.price = Json.str(t, "price");
        c.number = "NC" + c.id + randomString("0123456789", 6);
        c.object_type = Json.integer(t, "object_type", 0);
        c.coupon_type = Json.integer(t, "coupon_type", 0);
        c.cond_param_1 = Json.num(t, "cond_param_1", 0);
        c.return_param_1 = Json.str(t, "return_param_1");
        c.return_param_2 = Json.str(t, "return_param_2");
        c.return_param_3 = Json.str(t, "return_param_3");
        long day = 24 * 3600;
        c.starttime = now() + Json.integer(t, "start_days", 0) * day;
        c.endtime = t.has("end_days") ? now() + Json.integer(t, "end_days", 0) * day : 0;
        c.color = Json.str(t, "color");
        c.available_range = Json.str(t, "available_range");
        c.use_status = Json.integer(t, "use_status", 1);
        coupons.add(c);
        return c;
    }

    /** The user's coupons, unused ones past their end time first turned expired (3). */
    public synchronized List<Coupon> couponsOf(int userId) {
        long now = now();
        List<Coupon> out = new ArrayList<Coupon>();
        for (Coupon c : coupons) {
            if (c.user_id != userId) {
                continue;
            }
            if (c.use_status == 1 && c.endtime > 0 && c.endtime < now) {
                c.use_status = 3;
            }
            out.add(c);
        }
        return out;
    }

    public synchronized Coupon couponOf(int userId, int id) {
        for (Coupon c : couponsOf(userId)) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    // ---- U-coins ----

    /** Earn (amount > 0) or spend (amount < 0) U-coins, with a ledger line. */
    public synchronized UbLog addUb(User u, int amount, String remark) {
        UbLog l = new UbLog();
        l.id = nextId("ub");
        l.user_id = u.id;
        l.remark = remark == null ? "" : remark;
        l.timeline = now();
        l.ub = Math.abs(amount);
        l.type = amount < 0 ? "-1" : "1";
        ubLogs.add(l);
        u.ub += amount;
        return l;
    }

    public synchronized List<UbLog> ubLogsOf(int userId) {
        List<UbLog> out = new ArrayList<UbLog>();
        for (UbLog l : ubLogs) {
            if (l.user_id == userId) {
                out.add(l);
            }
        }
        return out;
    }

    // ---- messages ----

    /** A message to the user; with an empty url it opens the server's own page for it. */
    public synchronized Message addMessage(int userId, String title, String content, String url, String imageUrl) {
        Message m = new Message();
        m.id = nextId("message");
        m.user_id = userId;
        m.title = title == null ? "" : title;
        m.content = content == null ? "" : content;
        m.contenturl = url == null || url.isEmpty() ? "/pages/message/" + m.id + ".html" : url;
        m.imageUrl = imageUrl == null ? "" : imageUrl;
        m.sendtime = now();
        messages.add(m);
        return m;
    }

    public synchronized List<Message> messagesOf(int userId) {
        List<Message> out = new ArrayList<Message>();
        for (Message m : messages) {
            if (m.user_id == userId) {
                out.add(m);
            }
        }
        return out;
    }

    public synchronized Message message(int id) {
        for (Message m : messages) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    public synchronized int unreadMessages(int userId) {
        int n = 0;
        for (Message m : messagesOf(userId)) {
            if (m.bRead == 0) {
                n++;
            }
        }
        return n;
    }

    // ---- invoices, devices, files ----

    public synchronized List<Invoice> invoicesOf(int userId) {
        List<Invoice> out = new ArrayList<Invoice>();
        for (Invoice i : invoices) {
            if (i.user_id == userId) {
                out.add(i);
            }
        }
        return out;
    }

    public synchronized Invoice invoiceOf(int userId, int id) {
        for (Invoice i : invoices) {
            if (i.user_id == userId && i.id == id) {
                return i;
            }
        }
        return null;
    }

    /** Stores the device for the user (one row per push registration id). */
    public synchronized Device saveDevice(int userId, String thirdId, String deviceToken) {
        Device d = null;
        for (Device x : devices) {
            if (x.third_id.equals(thirdId)) {
                d = x;
            }
        }
        if (d == null) {
            d = new Device();
            d.id = nextId("device");
            devices.add(d);
        }
        d.user_id = userId;
        d.third_id = thirdId == null ? "" : thirdId;
        d.device_token = deviceToken == null ? "" : deviceToken;
        d.timeline = now();
        return d;
    }

    public synchronized List<Device> devicesOf(int userId) {
        List<Device> out = new ArrayList<Device>();
        for (Device d : devices) {
            if (d.user_id == userId) {
                out.add(d);
            }
        }
        return out;
    }

    /** Keeps an uploaded file and returns the path it is served at. */
    public synchronized String saveFile(int userId, String folder, String extension, String contentType, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.path = "/uploads/" + folder + "/" + nextId("file") + "_" + randomString("abcdef0123456789", 8) + extension;
        f.contentType = contentType;
        f.bytes = bytes;
        f.user_id = userId;
        f.timeline = now();
        files.put(f.path, f);
        return f.path;
    }

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }

    // ---- helpers ----

    public String randomString(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
