// Part of the replacement server standing in for the app's backend: the older API's account actions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Older API (/api/auto?ac=...), on the same users as the current API:
 * <ul>
 * <li>ac=login&amp;username=&amp;password= : password login (username is the account name or phone);</li>
 * <li>ac=login&amp;cell=&amp;authcode= : SMS-code login (the first one creates the account);</li>
 * <li>ac=authcode&amp;cell= : make an SMS code;</li>
 * <li>ac=register&amp;cell=&amp;password=&amp;authcode= ;</li>
 * <li>ac=findpwd&amp;cell=&amp;password=&amp;authcode= : new password by SMS code;</li>
 * <li>ac=resetpwd (POST userid, password, newpassword, repassword) : change the password;</li>
 * <li>ac=profile&amp;userid= ; ac=saveprofile (POST userid, realname, gender, cell, email, address).</li>
 * </ul>
 */
public class OldAccountRoutes implements RouteSet {

    public static final String MSG_ACCOUNT_EXISTS = "亲，您的账号已存在，请重新登陆或找回密码";

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        OldApi api = server.old();

        api.action("login", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                if (req.params.containsKey("authcode")) {
                    String cell = req.need("cell");
                    if (!Store.isCell(cell)) {
                        throw new ApiError("手机号码格式不正确");
                    }
                    store.checkSmsCode(cell, req.need("authcode"));
                    Store.User u = store.userByCell(cell);
                    if (u == null) {
                        u = store.createUser(cell);
                    }
                    return OldApi.ok(loginUser(u));
                }
                String account = req.need("username");
                Store.User u = store.userByAccount(account);
                if (u == null) {
                    throw new ApiError("账号不存在");
                }
                if (!store.checkPassword(u, req.str("password"))) {
                    throw new ApiError("密码错误");
                }
                return OldApi.ok(loginUser(u));
            }
        });

        api.action("authcode", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                String cell = req.need("cell");
                if (!Store.isCell(cell)) {
                    throw new ApiError("手机号码格式不正确");
                }
                store.makeSmsCode(cell);
                return OldApi.ok(null);
            }
        });

        api.action("register", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                String cell = req.need("cell");
                if (!Store.isCell(cell)) {
                    throw new ApiError("手机号码格式不正确");
                }
                if (store.userByCell(cell) != null) {
                    throw new ApiError(MSG_ACCOUNT_EXISTS);
                }
                String password = req.need("password");
                store.checkSmsCode(cell, req.need("authcode"));
                Store.User u = store.createUser(cell);
                store.setPassword(u, password);
                return OldApi.ok(Json.obj("id", u.id, "username", u.username, "cell", u.cell));
            }
        });

        api.action("findpwd", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                String cell = req.need("cell");
                Store.User u = store.userByCell(cell);
                if (u == null) {
                    throw new ApiError("该手机号码尚未注册");
                }
                String password = req.need("password");
                store.checkSmsCode(cell, req.need("authcode"));
                store.setPassword(u, password);
                return OldApi.ok(Json.obj("id", u.id, "username", u.username, "cell", u.cell));
            }
        });

        api.action("resetpwd", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                if (!store.checkPassword(u, req.str("password"))) {
                    throw new ApiError("原密码错误");
                }
                String newPassword = req.need("newpassword");
                if (!newPassword.equals(req.str("repassword"))) {
                    throw new ApiError("两次输入的新密码不一致");
                }
                store.setPassword(u, newPassword);
                return OldApi.ok(null);
            }
        });

        api.action("profile", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                JsonArray result = new JsonArray();
                result.add(Json.obj("realname", u.realname, "gender", u.gender, "cell", u.cell,
                        "email", u.email, "address", u.address, "ub", String.valueOf(u.ub)));
                return OldApi.ok(result);
            }
        });

        // gender arrives as typed on the screen ("男"/"女") or as 1/2; the phone is the account and stays.
        api.action("saveprofile", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                u.realname = req.str("realname");
                String gender = req.str("gender");
                u.gender = "男".equals(gender) || "1".equals(gender) ? 1 : "女".equals(gender) || "2".equals(gender) ? 2 : 0;
                u.email = req.str("email");
                u.address = req.str("address");
                return OldApi.ok(null);
            }
        });
    }

    /** The user as the older login events read it. */
    public static JsonObject loginUser(Store.User u) {
        return Json.obj("id", u.id, "username", u.username, "address", u.address, "salt", u.salt,
                "balance", u.balance, "email", u.email, "cell", u.cell, "markname", u.markname,
                "realname", u.realname, "ub", String.valueOf(u.ub), "licence", u.licence);
    }
}
