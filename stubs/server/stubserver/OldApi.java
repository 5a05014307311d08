// Part of the replacement server standing in for the app's backend: the older API's actions and reply format.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older app's API: one dispatcher, GET or POST /api/auto?ac=&lt;action&gt;&amp;..., with the
 * parameters in the query string and/or a form body. Replies are HTTP 200 JSON
 * {"code":1,"msg":"","result":...} (code 1 success, 2 business error with the text in msg), plus
 * whatever top-level keys an event's parse() reads (pages, count, ...). The client replaces every
 * "null" in the text before parsing, so replies never hold JSON null or the word "null".
 * <p>
 * The user is the one named by the userid parameter (the older app sends no token). A later area
 * adds actions from its own {@link RouteSet}:
 * <pre>
 * old.action("orders", new OldApi.Handler() {
 *     public JsonObject handle(Req req) throws ApiError {
 *         Store.User u = OldApi.user(req, store);
 *         JsonObject reply = OldApi.ok(list);
 *         reply.addProperty("pages", 1);
 *         return reply;
 *     }
 * });
 * </pre>
 */
public class OldApi {

    public static final String PATH = "/api/auto";

    public interface Handler {
        /** The whole reply object; throw {@link ApiError} for code 2 with its message. */
        JsonObject handle(Req req) throws ApiError;
    }

    private final Store store;
    private final Map<String, Handler> actions = new HashMap<String, Handler>();

    OldApi(Store store) {
        this.store = store;
    }

    /** Adds (or replaces) the handler of an ac value (matched case-insensitively). */
    public synchronized void action(String ac, Handler handler) {
        actions.put(ac.toLowerCase(), handler);
    }

    public synchronized boolean serves(String ac) {
        return ac != null && actions.containsKey(ac.toLowerCase());
    }

    public synchronized List<String> names() {
        List<String> list = new ArrayList<String>(actions.keySet());
        Collections.sort(list);
        return list;
    }

    /** {"code":1,"msg":"","result":result} (no result key when result is null). */
    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "");
        if (result != null) {
            o.add("result", Json.tree(result));
        }
        return o;
    }

    /** {"code":2,"msg":msg}. */
    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 2);
        o.addProperty("msg", msg == null ? "" : msg);
        return o;
    }

    /** The user named by the userid parameter. */
    public static Store.User user(Req req, Store store) throws ApiError {
        int id = req.integer("userid", 0);
        Store.User u = id == 0 ? null : store.userById(id);
        if (u == null) {
            throw new ApiError("请先登录");
        }
        req.user = u;
        return u;
    }

    synchronized Handler find(String ac) {
        return ac == null ? null : actions.get(ac.toLowerCase());
    }

    /** Runs the action under the store lock; null when no action has that name. */
    JsonObject handle(Req req) {
        Handler h = find(req.str("ac"));
        if (h == null) {
            return null;
        }
        JsonObject reply;
        synchronized (store) {
            try {
                reply = h.handle(req);
            } catch (ApiError e) {
                reply = fail(e.getMessage());
            }
        }
        if (reply == null) {
            reply = ok(null);
        }
        return reply;
    }
}
