// Part of the replacement server standing in for the app's backend: the service catalog (maintenance and beauty).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /c/auto/itemgroup (seed service_categories in three parts), /c/auto/maintenance (for each asked
 * category: its title, labour charge and the product groups that fit the car, from seed
 * service_projects; a product with fits_brands fits only those brands), /c/auto/beautify (seed
 * beauty_projects: the 5-seat and 7-seat menus, at shops offering beauty services).
 */
public class ServiceCatalogRoutes implements RouteSet {

    static final String[] PARTS = {"firstPart", "secondPart", "thirdPart"};

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        api.route("/c/auto/itemgroup", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject groups = store.seed().object("service_categories");
                JsonObject out = new JsonObject();
                for (String part : PARTS) {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : Json.array(groups, part)) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        c.addProperty("path", req.abs(Json.str(c, "path")));
                        list.add(c);
                    }
                    out.add(part, list);
                }
                return out;
            }
        });

        // auto_id: catalog model of the car; item_id: "1,5,9"; action is always 2.
        api.route("/c/auto/maintenance", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int autoId = req.integer("auto_id", 0);
                if (store.seed().model(autoId) == null) {
                    throw new ApiError("请先选择车型");
                }
                List<Integer> asked = new ArrayList<Integer>();
                for (String id : req.need("item_id").split(",")) {
                    try {
                        asked.add(Integer.parseInt(id.trim()));
                    } catch (NumberFormatException e) {
                        throw new ApiError("服务项目不正确");
                    }
                }
                // A category with children_ids (e.g. 机油 "1,5") stands for those projects.
                for (String part : PARTS) {
                    for (JsonElement e : Json.array(store.seed().object("service_categories"), part)) {
                        JsonObject c = e.getAsJsonObject();
                        if (asked.contains(Json.integer(c, "id", 0))) {
                            for (String child : Json.str(c, "children_ids").split(",")) {
                                if (!child.trim().isEmpty()) {
                                    asked.add(Integer.parseInt(child.trim()));
                                }
                            }
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject p : store.seed().list("service_projects")) {
                    if (asked.contains(Json.integer(p, "item_id", 0))) {
                        list.add(project(store, p, autoId));
                    }
                }
                return Json.obj("list", list);
            }
        });

        api.route("/c/auto/beautify", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                JsonObject shop = ShopRoutes.shop(store, req.need("shop_id"));
                if (shop == null) {
                    throw new ApiError("门店不存在");
                }
                ShopRoutes.checkServes(shop, 5);
                return store.seed().array("beauty_projects").deepCopy();
            }
        });
    }

    /** The seed project of a category (null if none). */
    public static JsonObject seedProject(Store store, int itemId) {
        for (JsonObject p : store.seed().list("service_projects")) {
            if (Json.integer(p, "item_id", 0) == itemId) {
                return p;
            }
        }
        return null;
    }

    /** A project as the app's ServiceProject reads it: adapter = the product groups fitting the car (empty groups left out). */
    public static JsonObject project(Store store, JsonObject p, int autoId) {
        return Json.obj("item_id", Json.integer(p, "item_id", 0), "title", Json.str(p, "title"),
                "charge", Json.num(p, "charge", 0), "normal", 0, "adapter", groups(store, p, autoId));
    }

    /** The product groups of a seed project that fit the car's brand. */
    public static JsonArray groups(Store store, JsonObject p, int autoId) {
        int brand = store.seed().brandOf(autoId);
        JsonArray groups = new JsonArray();
        for (JsonElement g : Json.array(p, "groups")) {
            JsonArray products = new JsonArray();
            for (JsonElement e : g.getAsJsonArray()) {
                JsonObject prod = e.getAsJsonObject();
                if (!fits(prod, brand)) {
                    continue;
                }
                products.add(Json.obj("id", Json.str(prod, "id"), "fullTitle", Json.str(prod, "fullTitle"),
                        "price", Json.num(prod, "price", 0), "number", Json.integer(prod, "number", 0),
                        "discount", Json.num(prod, "discount", 1)));
            }
            if (products.size() > 0) {
                groups.add(products);
            }
        }
        return groups;
    }

    private static boolean fits(JsonObject product, int brand) {
        if (!product.has("fits_brands")) {
            return true;
        }
        for (JsonElement b : Json.array(product, "fits_brands")) {
            if (b.getAsInt() == brand) {
                return true;
            }
        }
        return false;
    }
}
