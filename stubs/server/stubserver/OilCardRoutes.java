// Part of the replacement server standing in for the app's backend: the user's bound oil cards.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * /u/oilcard/lists (the user's cards of a kind, optionally only one status; bindings waiting
 * {@link Store#OIL_CARD_REVIEW_DELAY} are reviewed first), /u/OilCard/create (a binding request:
 * status "1" pending until reviewed by {@link Store#reviewOilCard}), /u/OilCard/delete (unbind).
 * Card kinds are seed card_types (card_desc_id 2 and 4).
 */
public class OilCardRoutes implements RouteSet {

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        api.route("/u/oilcard/lists", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int userId = req.user().id;
                store.reviewDueOilCards(userId);
                int kind = req.integer("card_desc_id", 0);
                String status = req.str("status");
                JsonArray list = new JsonArray();
                for (Store.OilCard c : store.oilCardsOf(userId)) {
                    if ((kind == 0 || c.card_desc_id == kind) && (status.isEmpty() || status.equals(c.status))) {
                        list.add(Json.obj("id", c.id, "oil_card_id", c.oil_card_id, "status", c.status,
                                "card_desc_id", c.card_desc_id, "amount", Json.money(c.amount), "timeline", c.timeline));
                    }
                }
                return Json.obj("list", list);
            }
        });

        api.route("/u/OilCard/create", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.User u = req.user();
                JsonObject kind = cardType(store, req.integer("card_desc_id", 0));
                if (kind == null) {
                    throw new ApiError("油卡类型不正确");
                }
                String number = OrderRoutes.val(req.str("oil_card_id"));
                if (number.isEmpty()) {
                    throw new ApiError("请输入油卡卡号");
                }
                int cardDescId = Json.integer(kind, "card_desc_id", 0);
                for (Store.OilCard c : store.oilCards) {
                    // A number another user bound only blocks while not rejected.
                    if (c.card_desc_id == cardDescId && c.oil_card_id.equals(number) && (c.user_id == u.id || !"3".equals(c.status))) {
                        throw new ApiError(c.user_id == u.id ? "该油卡已绑定" : "该油卡已被其他用户绑定");
                    }
                }
                Store.OilCard c = new Store.OilCard();
                c.id = store.nextId("oilcard");
                c.user_id = u.id;
                c.card_desc_id = cardDescId;
                c.oil_card_id = number;
                c.status = "1";
                c.timeline = Store.now();
                store.oilCards.add(c);
                return null;
            }
        });

        api.route("/u/OilCard/delete", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.OilCard c = userCard(store, req.user().id, req.integer("card_desc_id", 0),
                        OrderRoutes.val(req.str("oil_card_id")));
                if (c == null) {
                    throw new ApiError("油卡不存在");
                }
                store.oilCards.remove(c);
                return null;
            }
        });
    }

    /** The seed card kind (null if none). */
    public static JsonObject cardType(Store store, int cardDescId) {
        for (JsonObject t : store.seed().list("card_types")) {
            if (Json.integer(t, "card_desc_id", 0) == cardDescId) {
                return t;
            }
        }
        return null;
    }

    public static Store.OilCard userCard(Store store, int userId, int cardDescId, String number) {
        for (Store.OilCard c : store.oilCardsOf(userId)) {
            if (c.card_desc_id == cardDescId && c.oil_card_id.equals(number)) {
                return c;
            }
        }
        return null;
    }
}
