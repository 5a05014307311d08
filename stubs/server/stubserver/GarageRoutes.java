// Part of the replacement server standing in for the app's backend: the car catalog and the user's garage.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * /c/auto/catalog (children of parent_id: brands at 0, then series, displacement, gearbox),
 * /c/auto/lists (year/trim models under a catalog node), /u/auto/lists, /u/auto/create,
 * /u/auto/delete, /u/auto/update.
 */
public class GarageRoutes implements RouteSet {

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        api.route("/c/auto/catalog", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int parent = req.integer("parent_id", 0);
                int limit = req.integer("limit", 1000);
                JsonArray list = new JsonArray();
                for (JsonObject n : store.seed().catalogChildren(parent)) {
                    if (list.size() >= limit) {
                        break;
                    }
                    list.add(Json.obj("id", Json.integer(n, "id", 0), "parent_id", parent,
                            "title", Json.str(n, "title"), "spell", Json.str(n, "spell")));
                }
                JsonArray hot = new JsonArray();
                if (parent == 0) {
                    for (JsonObject n : store.seed().catalogChildren(0)) {
                        if (Json.bool(n, "hot")) {
                            hot.add(Json.obj("id", Json.integer(n, "id", 0), "title", Json.str(n, "title"),
                                    "path", req.abs(Json.str(n, "logo"))));
                        }
                    }
                }
                return Json.obj("list", list, "hot", Json.obj("list", hot));
            }
        });

        api.route("/c/auto/lists", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int node = req.needInt("catalog_id");
                JsonArray list = new JsonArray();
                for (JsonObject m : store.seed().modelsUnder(node)) {
                    list.add(Json.obj("id", Json.integer(m, "id", 0), "title", Json.str(m, "title")));
                }
                return Json.obj("list", list);
            }
        });

        api.route("/u/auto/lists", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                JsonArray list = new JsonArray();
                for (Store.Car c : store.carsOf(req.user().id)) {
                    list.add(autoInfo(c, req));
                }
                return Json.obj("list", list);
            }
        });

        api.route("/u/auto/create", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Car c = store.addCar(req.user(), req.needInt("auto_id"));
                if (c == null) {
                    throw new ApiError("车型不存在");
                }
                return autoInfo(c, req);
            }
        });

        api.route("/u/auto/delete", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Car c = store.carOf(req.user().id, req.needInt("id"));
                if (c == null) {
                    throw new ApiError("车辆不存在");
                }
                store.deleteCar(c);
                return null;
            }
        });

        // default=1 makes the car the default; auto_img sets its photo (base + uploaded path).
        api.route("/u/auto/update", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Car c = store.carOf(req.user().id, req.needInt("id"));
                if (c == null) {
                    throw new ApiError("车辆不存在");
                }
                if ("1".equals(req.str("default"))) {
                    store.setDefaultCar(c);
                }
                if (req.has("auto_img")) {
                    c.auto_img = req.str("auto_img");
                }
                return autoInfo(c, req);
            }
        });
    }

    /** A garage car as the app's AutoInfo reads it. */
    public static JsonObject autoInfo(Store.Car c, Req req) {
        return Json.obj("id", String.valueOf(c.id), "user_id", c.user_id, "auto_id", c.auto_id, "auto", c.auto,
                "vin", c.vin, "licence", c.licence, "kilo", c.kilo, "buy_date", c.buy_date,
                "mot_date", c.mot_date, "color", c.color, "insurance_expire", c.insurance_expire,
                "timeline", c.timeline, "tire_size", c.tire_size, "tire_tread", c.tire_tread,
                "tire_date", c.tire_date, "insurance", c.insurance, "auto_img", req.abs(c.auto_img),
                "default", c.isDefault ? 1 : 0, "brand_id", c.brand_id);
    }
}
