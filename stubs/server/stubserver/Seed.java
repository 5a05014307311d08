// Part of the replacement server standing in for the app's backend: the catalog/seed data file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The read-only seed data: seed.json at the root of the class path (stubs/server/seed.json),
 * organised by top-level keys (car_catalog, car_models, banners, cities, stores, ...). Routes read
 * their own keys through {@link #array(String)} / {@link #object(String)}; the car catalog has
 * indexed look-ups here because both APIs walk it.
 */
public class Seed {

    public static final String RESOURCE = "/seed.json";

    private final JsonObject root;
    private final Map<Integer, JsonObject> nodes = new HashMap<Integer, JsonObject>();
    private final Map<Integer, List<JsonObject>> children = new HashMap<Integer, List<JsonObject>>();
    private final Map<Integer, JsonObject> models = new HashMap<Integer, JsonObject>();

    public Seed(JsonObject root) {
        this.root = root;
        for (JsonElement e : Json.array(root, "car_catalog")) {
            JsonObject n = e.getAsJsonObject();
            int id = Json.integer(n, "id", 0);
            int parent = Json.integer(n, "parent_id", 0);
            nodes.put(id, n);
            List<JsonObject> list = children.get(parent);
            if (list == null) {
                list = new ArrayList<JsonObject>();
                children.put(parent, list);
            }
            list.add(n);
        }
        for (JsonElement e : Json.array(root, "car_models")) {
            JsonObject m = e.getAsJsonObject();
            models.put(Json.integer(m, "id", 0), m);
        }
    }

    static Seed load() {
        InputStream in = Seed.class.getResourceAsStream(RESOURCE);
        try {
            if (in == null) {
                File f = new File("stubs/server/seed.json");
                if (!f.exists()) {
                    System.err.println("[stub-server] seed.json not found on the class path; starting with no seed data");
                    return new Seed(new JsonObject());
                }
                in = new FileInputStream(f);
            }
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            r.close();
            return new Seed(root);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    public JsonObject root() {
        return root;
    }

    public JsonArray array(String key) {
        return Json.array(root, key);
    }

    public JsonObject object(String key) {
        return Json.object(root, key);
    }

    /** The objects of a top-level array as a list. */
    public List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---- car catalog: brand -> series -> displacement -> gearbox (car_catalog), then year/trim (car_models)

    public JsonObject catalogNode(int id) {
        return nodes.get(id);
    }

    public List<JsonObject> catalogChildren(int parentId) {
        List<JsonObject> list = children.get(parentId);
        return list == null ? Collections.<JsonObject>emptyList() : list;
    }

    /** The year/trim models under a catalog node (directly, or anywhere below it). */
    public List<JsonObject> modelsUnder(int nodeId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array("car_models")) {
            JsonObject m = e.getAsJsonObject();
            if (isUnder(Json.integer(m, "catalog_id", 0), nodeId)) {
                out.add(m);
            }
        }
        return out;
    }

    private boolean isUnder(int node, int ancestor) {
        int guard = 0;
        while (guard++ < 16) {
            if (node == ancestor) {
                return true;
            }
            JsonObject n = nodes.get(node);
            if (n == null) {
                return false;
            }
            node = Json.integer(n, "parent_id", 0);
        }
        return false;
    }

    public JsonObject model(int id) {
        return models.get(id);
    }

    /** Brand, series, ... down to the model's catalog node (brand first). */
    public List<JsonObject> pathOf(int modelId) {
        List<JsonObject> path = new ArrayList<JsonObject>();
        JsonObject m = models.get(modelId);
        if (m == null) {
            return path;
        }
        JsonObject n = nodes.get(Json.integer(m, "catalog_id", 0));
        int guard = 0;
        while (n != null && guard++ < 16) {
            path.add(0, n);
            n = nodes.get(Json.integer(n, "parent_id", 0));
        }
        return path;
    }

    /** The car name the garage shows: "大众 朗逸 2016款 1.6L 自动舒适型". */
    public String modelFullName(int modelId) {
        JsonObject m = models.get(modelId);
        if (m == null) {
            return "";
        }
        List<JsonObject> path = pathOf(modelId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < path.size() && i < 2; i++) {
            sb.append(Json.str(path.get(i), "title")).append(' ');
        }
        return sb.append(Json.str(m, "title")).toString();
    }

    public int brandOf(int modelId) {
        List<JsonObject> path = pathOf(modelId);
        return path.isEmpty() ? 0 : Json.integer(path.get(0), "id", 0);
    }

    public JsonObject modelByVin(String vin) {
        for (JsonObject m : models.values()) {
            if (vin != null && vin.equalsIgnoreCase(Json.str(m, "vin"))) {
                return m;
            }
        }
        return null;
    }

    // ---- member levels

    /** The highest member level whose "min" growth points the user has reached. */
    public JsonObject memberLevel(int growing) {
        JsonObject best = null;
        for (JsonObject l : list("member_levels")) {
            if (growing >= Json.integer(l, "min", 0)) {
                best = l;
            }
        }
        return best == null ? Json.obj("level", 1, "name", "铜牌会员", "min", 0, "discount", 1.0) : best;
    }

    /** The growth points the next level starts at (the top level's own start when there is none). */
    public int nextLevelPoints(int growing) {
        int current = Json.integer(memberLevel(growing), "min", 0);
        for (JsonObject l : list("member_levels")) {
            int min = Json.integer(l, "min", 0);
            if (min > growing) {
                return min;
            }
        }
        return Math.max(current, growing);
    }
}
