// Part of the replacement server standing in for the app's backend: the current API's routes and conventions.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The current app's API: routes by path (/u/..., /o/..., /c/..., /h/..., /s/...). Each request
 * is a form POST (multipart for uploads) carrying appid, timeline, city, app_version, token when
 * logged in, and sign; each reply is HTTP 200 with
 * {"err_code":0,"err_msg":"","data":...,"serverTime":sec,"timeline":sec}.
 * <p>
 * A later area adds its routes from its own {@link RouteSet}:
 * <pre>
 * current.route("/o/order/lists", CurrentApi.LOGIN, new CurrentApi.Handler() {
 *     public Object handle(Req req) throws ApiError { ... return Json.obj("list", ..., "pages", 1); }
 * });
 * </pre>
 * The handler returns the reply's data (a Gson tree, a Map/List, or any object Gson serialises)
 * or throws {@link ApiError} for err_code/err_msg.
 */
public class CurrentApi {

    /** Route needs no user. */
    public static final int NONE = 0;
    /** Route works logged out; a token that is sent must be valid. */
    public static final int OPTIONAL = 1;
    /** Route needs a valid token. */
    public static final int LOGIN = 2;

    public static final int ERR_NO_TOKEN = 10504;
    public static final int ERR_BAD_TOKEN = 10505;
    public static final int ERR_ELSEWHERE = 10508;
    public static final int ERR_SIGN = 10001;

    /** The app's appid (BaseRequestParams); a request naming another app is refused. */
    public static final String APP_ID = "norvinix_android";

    /** The key NorvinixSignUtil mixes into the second hash. */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    private static class Route {
        String path;
        int auth;
        Handler handler;
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, Route> routesLower = new HashMap<String, Route>();

    CurrentApi(Store store) {
        this.store = store;
    }

    /** Adds (or replaces) the route for a path; the app's exact spelling is matched first, then case-insensitively. */
    public synchronized void route(String path, int auth, Handler handler) {
        Route r = new Route();
        r.path = path;
        r.auth = auth;
        r.handler = handler;
        routes.put(path, r);
        routesLower.put(path.toLowerCase(), r);
    }

    public synchronized boolean serves(String path) {
        return find(path) != null;
    }

    public synchronized List<String> paths() {
        List<String> list = new ArrayList<String>(routes.keySet());
        Collections.sort(list);
        return list;
    }

    private synchronized Route find(String path) {
        Route r = routes.get(path);
        return r != null ? r : routesLower.get(path.toLowerCase());
    }

    /** Runs the route (under the store lock) and gives the JSON envelope. */
    JsonObject handle(Req req) {
        Route route = find(req.path);
        synchronized (store) {
            try {
                if (req.has("appid") && !APP_ID.equals(req.str("appid"))) {
                    throw new ApiError(ERR_SIGN, "appid错误");
                }
                if (store.signCheck() && !signOk(req.params, req.path)) {
                    throw new ApiError(ERR_SIGN, "签名错误");
                }
                resolveUser(req, route.auth);
                Object data = route.handler.handle(req);
                return envelope(0, "", data);
            } catch (ApiError e) {
                return envelope(e.code, e.getMessage(), null);
            }
        }
    }

    private void resolveUser(Req req, int auth) throws ApiError {
        String token = req.str("token");
        if (auth == NONE) {
            Store.Token t = store.token(token);
            if (t != null && t.state == 0) {
                req.token = token;
                req.user = store.userById(t.userId);
            }
            return;
        }
        if (token.isEmpty()) {
            if (auth == LOGIN) {
                throw new ApiError(ERR_NO_TOKEN, "请先登录");
            }
            return;
        }
        Store.Token t = store.token(token);
        if (t == null || store.userById(t.userId) == null) {
            throw new ApiError(ERR_BAD_TOKEN, "登录已失效，请重新登录");
        }
        if (t.state != 0) {
            throw new ApiError(t.state, t.state == ERR_ELSEWHERE ? "您的账号已在其他设备登录" : "登录已失效，请重新登录");
        }
        req.token = token;
        req.user = store.userById(t.userId);
    }

    public static JsonObject envelope(int code, String msg, Object data) {
        long now = Store.now();
        JsonObject o = new JsonObject();
        o.addProperty("err_code", code);
        o.addProperty("err_msg", msg == null ? "" : msg);
        o.add("data", Json.tree(data));
        o.addProperty("serverTime", now);
        o.addProperty("timeline", now);
        return o;
    }

    /**
     * NorvinixSignUtil's scheme: the parameters without sign, sorted by key, joined "k=v&..."
     * with raw values; h1 = MD5 hex of that (upper- or lower-case accepted);
     * sign = MD5(h1 + SIGN_KEY + path), compared case-insensitively.
     */
    public static boolean signOk(Map<String, String> params, String path) {
        String sign = params.get("sign");
        if (sign == null || sign.isEmpty()) {
            return false;
        }
        String joined = joinForSign(params);
        String h1 = Store.md5(joined);
        return sign.equalsIgnoreCase(Store.md5(h1 + SIGN_KEY + path))
                || sign.equalsIgnoreCase(Store.md5(h1.toUpperCase() + SIGN_KEY + path));
    }

    /** The sign a client would send for these parameters (lower-case inner hash); for tests and the smoke check. */
    public static String sign(Map<String, String> params, String path) {
        return Store.md5(Store.md5(joinForSign(params)) + SIGN_KEY + path);
    }

    private static String joinForSign(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<String, String>(params);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
