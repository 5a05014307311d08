// Part of the replacement server standing in for the app's backend: stores, districts, booking slots and fuel stations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * /h/shop/lists (city, district, beauty shops only with beautify=1, distance from cur_lat/cur_lng,
 * paged), /h/shop/nearby (all shops of the city in the district, nearest first), /s/district/lists,
 * /h/shop/shoptime (a shop's slots of a day; a slot is full when capacity bookings hold it),
 * /s/oilstation/nearby (seed stations nearest first). Shops are seed "stores".
 */
public class ShopRoutes implements RouteSet {

    static final int DEFAULT_PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        // Nearest first when the position is known, else best star first; page is 1-based.
        api.route("/h/shop/lists", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int city = req.integer("city", 289);
                int district = req.integer("district_id", 0);
                boolean beauty = req.integer("beautify", 0) == 1;
                double lat = req.num("cur_lat", 0);
                double lng = req.num("cur_lng", 0);
                List<JsonObject> shops = shops(store, city, district, beauty);
                sortShops(shops, lat, lng);
                int limit = req.integer("limit", DEFAULT_PAGE_SIZE);
                if (limit <= 0) {
                    limit = DEFAULT_PAGE_SIZE;
                }
                int page = Math.max(1, req.integer("page", 1));
                int pages = (int) ((shops.size() + (long) limit - 1) / limit);
                JsonArray list = new JsonArray();
                long from = (long) (page - 1) * limit;
                for (long i = from; i < shops.size() && i < from + limit; i++) {
                    list.add(storeInfo(store, shops.get((int) i), req, lat, lng));
                }
                return Json.obj("list", list, "pages", Math.max(1, pages));
            }
        });

        // Every shop of the city (common parameter) in the district, nearest first.
        api.route("/h/shop/nearby", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                double lat = req.num("lat", 0);
                double lng = req.num("lng", 0);
                List<JsonObject> shops = shops(store, req.integer("city", 289), req.integer("district_id", 0), false);
                sortShops(shops, lat, lng);
                int limit = req.integer("limit", 0);
                JsonArray out = new JsonArray();
                for (JsonObject s : shops) {
                    if (limit > 0 && out.size() >= limit) {
                        break;
                    }
                    out.add(storeInfo(store, s, req, lat, lng));
                }
                return out;
            }
        });

        api.route("/s/district/lists", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int parent = req.integer("parentid", 289);
                JsonArray list = new JsonArray();
                for (JsonObject c : store.seed().list("cities")) {
                    if (Json.integer(c, "id", 0) == parent) {
                        for (JsonElement e : Json.array(c, "districts")) {
                            JsonObject d = e.getAsJsonObject();
                            list.add(Json.obj("id", Json.integer(d, "id", 0), "title", Json.str(d, "title")));
                        }
                    }
                }
                return Json.obj("list", list);
            }
        });

        // date is "yyyy-M-d"; type 1 maintenance, 5 beauty. Days before tomorrow have no free slot.
        api.route("/h/shop/shoptime", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                JsonObject shop = shop(store, req.need("shop_id"));
                if (shop == null) {
                    throw new ApiError("门店不存在");
                }
                int type = req.integer("type", 1);
                checkServes(shop, type);
                String day = day(req.need("date"));
                if (day == null) {
                    throw new ApiError("日期格式不正确");
                }
                boolean open = isBookableDay(day);
                String shopId = Json.str(shop, "id");
                int capacity = Json.integer(shop, "capacity", 1);
                JsonArray list = new JsonArray();
                for (JsonElement e : Json.array(shop, "slots")) {
                    String time = e.getAsString();
                    boolean free = open && store.slotTaken(shopId, day, time, type) < capacity;
                    list.add(Json.obj("shop_id", shopId, "title", time, "time", time, "enable", free ? 1 : 0));
                }
                return Json.obj("list", list);
            }
        });

        // distance: the radius in metres (the app sends 2147483647: no limit). Unknown position: seed order, distance 0.
        api.route("/s/oilstation/nearby", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                final double lat = req.num("lat", 0);
                final double lng = req.num("lng", 0);
                double radiusKm = req.num("distance", Integer.MAX_VALUE) / 1000.0;
                boolean located = lat != 0 || lng != 0;
                List<JsonObject> stations = store.seed().list("oil_stations");
                if (located) {
                    Collections.sort(stations, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Double.compare(km(lat, lng, Json.num(a, "lat", 0), Json.num(a, "lng", 0)),
                                    km(lat, lng, Json.num(b, "lat", 0), Json.num(b, "lng", 0)));
                        }
                    });
                }
                JsonArray out = new JsonArray();
                for (JsonObject s : stations) {
                    double d = located ? km(lat, lng, Json.num(s, "lat", 0), Json.num(s, "lng", 0)) : 0;
                    if (d > radiusKm) {
                        continue;
                    }
                    out.add(Json.obj("id", Json.integer(s, "id", 0), "name", Json.str(s, "name"),
                            "address", Json.str(s, "address"), "distance", round2(d),
                            "lat", Json.num(s, "lat", 0), "lng", Json.num(s, "lng", 0),
                            "activated", Json.integer(s, "activated", 0)));
                }
                return out;
            }
        });
    }

    // ---- shops ----

    /** Seed shops of a city (district 0 = all; beauty = only shops offering beauty services). */
    public static List<JsonObject> shops(Store store, int city, int district, boolean beauty) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : store.seed().list("stores")) {
            if (Json.integer(s, "city", 0) == city
                    && (district == 0 || Json.integer(s, "district_id", 0) == district)
                    && (!beauty || Json.integer(s, "beautify", 0) == 1)) {
                out.add(s);
            }
        }
        return out;
    }

    public static JsonObject shop(Store store, String id) {
        for (JsonObject s : store.seed().list("stores")) {
            if (Json.str(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** Maintenance (1) is done at every shop, beauty (5) only where beautify is 1. */
    public static void checkServes(JsonObject shop, int type) throws ApiError {
        if (type == 5) {
            if (Json.integer(shop, "beautify", 0) != 1) {
                throw new ApiError("该门店暂不提供美容服务");
            }
        } else if (type != 1) {
            throw new ApiError("服务类型不正确");
        }
    }

    /** Nearest first when a position is given, else more stars first; ties by id. */
    static void sortShops(List<JsonObject> shops, final double lat, final double lng) {
        final boolean located = lat != 0 || lng != 0;
        Collections.sort(shops, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = located ? Double.compare(distance(a, lat, lng), distance(b, lat, lng))
                        : Json.integer(b, "star", 0) - Json.integer(a, "star", 0);
                return c != 0 ? c : Json.integer(a, "id", 0) - Json.integer(b, "id", 0);
            }
        });
    }

    private static double distance(JsonObject shop, double lat, double lng) {
        return km(lat, lng, Double.parseDouble(Json.str(shop, "lat", "0")), Double.parseDouble(Json.str(shop, "lng", "0")));
    }

    /**
     * A shop as the app's StoreInfo reads it (distance in km, 0 when the position is unknown;
     * lowest_price: the cheapest item of the beauty menu at shops offering it, else "").
     */
    public static JsonObject storeInfo(Store store, JsonObject s, Req req, double lat, double lng) {
        double d = lat != 0 || lng != 0 ? distance(s, lat, lng) : 0;
        String lowest = "";
        if (Json.integer(s, "beautify", 0) == 1) {
            double min = Double.MAX_VALUE;
            for (JsonObject seat : store.seed().list("beauty_projects")) {
                for (JsonElement e : Json.array(seat, "items")) {
                    min = Math.min(min, Double.parseDouble(Json.str(e.getAsJsonObject(), "price", "0")));
                }
            }
            lowest = min == Double.MAX_VALUE ? "" : Json.money(min);
        }
        return Json.obj("id", Json.str(s, "id"), "title", Json.str(s, "title"), "address", Json.str(s, "address"),
                "distance", round2(d), "lat", Json.str(s, "lat"), "lng", Json.str(s, "lng"),
                "shrink_img", req.abs(Json.str(s, "cover")), "star", String.valueOf(Json.integer(s, "star", 0)),
                "lowest_price", lowest, "phone", Json.str(s, "phone"),
                "district_id", Json.integer(s, "district_id", 0));
    }

    // ---- geometry ----

    /** Great-circle distance in km. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- days ----

    /** "2024-3-7" or "2024-03-07" to "2024-03-07"; null when it is no calendar day. */
    public static String day(String date) {
        String[] p = date.trim().split("-");
        if (p.length != 3) {
            return null;
        }
        try {
            int y = Integer.parseInt(p[0]);
            int m = Integer.parseInt(p[1]);
            int d = Integer.parseInt(p[2]);
            Calendar c = Calendar.getInstance();
            c.setLenient(false);
            c.clear();
            c.set(y, m - 1, d);
            c.getTime();
            return String.format("%04d-%02d-%02d", y, m, d);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Bookings start tomorrow. */
    public static boolean isBookableDay(String day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return day.compareTo(tomorrow) >= 0;
    }

    /** Epoch seconds of a day ("yyyy-MM-dd") and time ("09:00") in this server's time zone. */
    public static long epoch(String day, String time) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " " + time);
            return d.getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
