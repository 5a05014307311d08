// Part of the replacement server standing in for the app's backend: the older API's garage, car model tree, VIN and photo actions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Older API (/api/auto?ac=...) on the same garage as the current API's /u/auto/...:
 * <ul>
 * <li>ac=userauto&amp;userid= : the user's cars, the default first; "sort" is 0 for the default car
 * (the app reads it as the default mark);</li>
 * <li>ac=adduserauto&amp;userid=&amp;autoid= : add a catalog model; ac=deluserauto and ac=defauto (POST
 * userid, id = garage record id): delete / make default;</li>
 * <li>ac=automodel&amp;parentid=&amp;lv= : the model tree, lv 1 brands (parentid 0), 2 series of a brand,
 * 3 year/trim models under a series; each row {id, name, lv};</li>
 * <li>ac=vin&amp;vin= : the catalog model with that VIN;</li>
 * <li>ac=uploadfile (multipart "file") : keeps the photo, answers {url}; ac=vinocr&amp;url= : reading a
 * VIN from a photo is not done here, so it answers that no VIN was found.</li>
 * </ul>
 */
public class OldCarRoutes implements RouteSet {

    /** Levels of the older model tree. */
    static final int LV_BRAND = 1;
    static final int LV_SERIES = 2;
    static final int LV_MODEL = 3;

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        OldApi api = server.old();

        api.action("userauto", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                List<Store.Car> cars = new ArrayList<Store.Car>();
                for (Store.Car c : store.carsOf(u.id)) {
                    if (c.isDefault) {
                        cars.add(0, c);
                    } else {
                        cars.add(c);
                    }
                }
                JsonArray result = new JsonArray();
                for (Store.Car c : cars) {
                    result.add(car(c));
                }
                return OldApi.ok(result);
            }
        });

        api.action("adduserauto", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                Store.Car c = store.addCar(u, req.needInt("autoid"));
                if (c == null) {
                    throw new ApiError("车型不存在");
                }
                return OldApi.ok(car(c));
            }
        });

        api.action("deluserauto", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                Store.Car c = store.carOf(u.id, req.needInt("id"));
                if (c == null) {
                    throw new ApiError("车辆不存在");
                }
                store.deleteCar(c);
                return OldApi.ok(null);
            }
        });

        api.action("defauto", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Store.User u = OldApi.user(req, store);
                Store.Car c = store.carOf(u.id, req.needInt("id"));
                if (c == null) {
                    throw new ApiError("车辆不存在");
                }
                store.setDefaultCar(c);
                return OldApi.ok(null);
            }
        });

        // Without lv the level follows from parentid (0 brands, a brand its series, a series its models).
        api.action("automodel", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Seed seed = store.seed();
                int parent = req.integer("parentid", 0);
                int lv = req.integer("lv", 0);
                if (lv == 0) {
                    lv = parent == 0 ? LV_BRAND : seed.catalogNode(parent) != null
                            && Json.integer(seed.catalogNode(parent), "parent_id", 0) == 0 ? LV_SERIES : LV_MODEL;
                }
                if (lv != LV_BRAND && seed.catalogNode(parent) == null) {
                    throw new ApiError("车型不存在");
                }
                JsonArray result = new JsonArray();
                if (lv == LV_BRAND) {
                    for (JsonObject n : seed.catalogChildren(0)) {
                        result.add(Json.obj("id", Json.integer(n, "id", 0), "name", Json.str(n, "title"), "lv", LV_BRAND));
                    }
                } else if (lv == LV_SERIES) {
                    for (JsonObject n : seed.catalogChildren(parent)) {
                        result.add(Json.obj("id", Json.integer(n, "id", 0), "name", Json.str(n, "title"), "lv", LV_SERIES));
                    }
                } else if (lv == LV_MODEL) {
                    for (JsonObject m : seed.modelsUnder(parent)) {
                        int id = Json.integer(m, "id", 0);
                        result.add(Json.obj("id", id, "name", seed.modelFullName(id), "lv", LV_MODEL));
                    }
                } else {
                    throw new ApiError("车型层级不正确");
                }
                return OldApi.ok(result);
            }
        });

        api.action("vin", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                String vin = req.need("vin").replace(" ", "").toUpperCase(Locale.ROOT);
                JsonObject m = store.seed().modelByVin(vin);
                if (m == null) {
                    throw new ApiError("没有找到该VIN码对应的车型");
                }
                int id = Json.integer(m, "id", 0);
                return OldApi.ok(Json.obj("auto", store.seed().modelFullName(id), "autoid", id));
            }
        });

        // ScanActivity's photo of the VIN plate (no userid is sent).
        api.action("uploadfile", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                Req.FilePart f = req.files.get("file");
                if (f == null || f.bytes.length == 0) {
                    throw new ApiError("请选择要上传的图片");
                }
                String ext = extension(f);
                String type = ".png".equals(ext) ? "image/png" : ".jpg".equals(ext) || ".jpeg".equals(ext) ? "image/jpeg" : f.contentType;
                String path = store.saveFile(req.integer("userid", 0), "vin", ext, type, f.bytes);
                return OldApi.ok(Json.obj("path", path, "url", req.abs(path)));
            }
        });

        // No text recognition here: a stored photo always reads as "no VIN found".
        api.action("vinocr", new OldApi.Handler() {
            @Override
            public JsonObject handle(Req req) throws ApiError {
                String url = req.need("url");
                String path = url;
                int at = url.indexOf("/uploads/");
                if (at >= 0) {
                    path = url.substring(at);
                }
                if (store.file(path) == null) {
                    throw new ApiError("图片不存在，请重新拍照");
                }
                throw new ApiError("未能从图片中识别出VIN码");
            }
        });
    }

    /** A garage car as EventGetCarStore reads it. */
    public static JsonObject car(Store.Car c) {
        return Json.obj("id", c.id, "auto_id", c.auto_id, "auto", c.auto, "brand_id", c.brand_id,
                "sort", c.isDefault ? 0 : 1, "default", c.isDefault ? 1 : 0,
                "licence", c.licence, "vin", c.vin, "kilo", c.kilo);
    }

    private static String extension(Req.FilePart f) {
        String name = f.filename == null ? "" : f.filename.toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && name.length() - dot <= 5) {
            return name.substring(dot);
        }
        return f.contentType.contains("png") ? ".png" : ".jpg";
    }
}
