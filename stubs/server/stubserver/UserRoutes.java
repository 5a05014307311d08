// Part of the replacement server standing in for the app's backend: the current API's account routes.
package stubserver;

import com.google.gson.JsonObject;

/**
 * /u/user/getauthcode, /u/user/login, /u/user/datacount, /u/user/read, /u/user/update,
 * /u/device/create, /u/suggest/create.
 */
public class UserRoutes implements RouteSet {

    static final String ALL_COUNT_KEYS = "maintain_order,oilcard_order,beautify_order,unused_coupon,ub,rating,message";

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        api.route("/u/user/getauthcode", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                String cell = req.need("cell");
                if (!Store.isCell(cell)) {
                    throw new ApiError("手机号码格式不正确");
                }
                store.makeSmsCode(cell);
                return null;
            }
        });

        // SMS-code login; the first login creates the account.
        api.route("/u/user/login", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                String cell = req.need("cell");
                if (!Store.isCell(cell)) {
                    throw new ApiError("手机号码格式不正确");
                }
                String loginType = req.str("login_type", "auth_code");
                if (!"auth_code".equals(loginType)) {
                    throw new ApiError("不支持的登录方式");
                }
                store.checkSmsCode(cell, req.need("code"));
                Store.User u = store.userByCell(cell);
                if (u == null) {
                    u = store.createUser(cell);
                }
                return userInfo(store, u, store.issueToken(u), req);
            }
        });

        // Works logged out (all "0"), as the home screen asks on every resume.
        api.route("/u/user/datacount", CurrentApi.OPTIONAL, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) {
                String keys = req.str("keys", "");
                if (keys.isEmpty()) {
                    keys = ALL_COUNT_KEYS;
                }
                JsonObject out = new JsonObject();
                for (String k : keys.split(",")) {
                    k = k.trim();
                    if (!k.isEmpty()) {
                        out.addProperty(k, req.user == null ? "0" : String.valueOf(count(store, req.user, k)));
                    }
                }
                return out;
            }
        });

        api.route("/u/user/read", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.User u = req.user();
                JsonObject level = store.seed().memberLevel(u.growing);
                return Json.obj("nickname", u.nickname, "head_img", req.abs(u.head_img), "cell", u.cell,
                        "email", u.email, "gender", u.gender, "ub", u.ub,
                        "level", Json.integer(level, "level", 1), "growing", u.growing,
                        "level_name", Json.str(level, "name"), "discount", Json.num(level, "discount", 1.0),
                        "nextLevel", store.seed().nextLevelPoints(u.growing));
            }
        });

        // Either nickname or head_img (an absolute URL: base + uploaded path).
        api.route("/u/user/update", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.User u = req.user();
                boolean changed = false;
                if (req.params.containsKey("nickname")) {
                    String nickname = req.str("nickname");
                    if (nickname.isEmpty()) {
                        throw new ApiError("昵称不能为空");
                    }
                    u.nickname = nickname;
                    changed = true;
                }
                if (req.has("head_img")) {
                    u.head_img = req.str("head_img");
                    changed = true;
                }
                if (!changed) {
                    throw new ApiError("没有要修改的资料");
                }
                return null;
            }
        });

        api.route("/u/device/create", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                store.saveDevice(req.user().id, req.str("third_id"), req.str("device_token"));
                return null;
            }
        });

        api.route("/u/suggest/create", CurrentApi.OPTIONAL, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Feedback f = new Store.Feedback();
                f.content = req.need("content");
                f.id = store.nextId("feedback");
                f.user_id = req.user == null ? 0 : req.user.id;
                f.timeline = Store.now();
                store.feedback.add(f);
                return null;
            }
        });
    }

    /** What the app keeps after login (UserInfo): auto is never null ({} without a car). */
    public static JsonObject userInfo(Store store, Store.User u, String token, Req req) {
        Store.Car car = store.defaultCar(u.id);
        String oilCard = "";
        for (Store.OilCard c : store.oilCardsOf(u.id)) {
            oilCard = c.oil_card_id;
            break;
        }
        return Json.obj("id", u.id, "token", token,
                "auto", car == null ? new JsonObject() : GarageRoutes.autoInfo(car, req),
                "nickname", u.nickname, "cell", u.cell, "head_img", req.abs(u.head_img),
                "level", Json.integer(store.seed().memberLevel(u.growing), "level", 1),
                "ub", u.ub, "oil_card_id", oilCard);
    }

    /** One /u/user/datacount value. */
    static int count(Store store, Store.User u, String key) {
        int n = 0;
        if ("maintain_order".equals(key) || "oilcard_order".equals(key) || "beautify_order".equals(key)) {
            int type = "maintain_order".equals(key) ? 1 : "oilcard_order".equals(key) ? 2 : 5;
            for (Store.Order o : store.ordersOf(u.id, type)) {
                if (o.status != 3 && o.status != 4) {
                    n++;
                }
            }
        } else if ("unused_coupon".equals(key)) {
            for (Store.Coupon c : store.couponsOf(u.id)) {
                if (c.use_status == 1) {
                    n++;
                }
            }
        } else if ("ub".equals(key)) {
            n = u.ub;
        } else if ("rating".equals(key)) {
            for (Store.Order o : store.ordersOf(u.id, 0)) {
                if (o.status == 3 && o.rated == 0 && o.type != 2) {
                    n++;
                }
            }
        } else if ("message".equals(key)) {
            n = store.unreadMessages(u.id);
        }
        return n;
    }
}
