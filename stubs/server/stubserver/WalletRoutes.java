// Part of the replacement server standing in for the app's backend: messages, coupons, U-coins and invoices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * /u/message/lists, /u/message/update, /u/Coupon/lists, /u/Coupon/read, /u/Ub/log,
 * /u/invoice/lists, /u/invoice/create, /u/invoice/update, /u/invoice/delete.
 */
public class WalletRoutes implements RouteSet {

    static final int MESSAGE_PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        // Newest first, pages of 10 (page 1-based).
        api.route("/u/message/lists", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                List<Store.Message> all = new ArrayList<Store.Message>(store.messagesOf(req.user().id));
                Collections.sort(all, new Comparator<Store.Message>() {
                    @Override
                    public int compare(Store.Message a, Store.Message b) {
                        return a.sendtime != b.sendtime ? (a.sendtime > b.sendtime ? -1 : 1) : b.id - a.id;
                    }
                });
                int page = Math.max(1, req.integer("page", 1));
                int pages = Math.max(1, (all.size() + MESSAGE_PAGE_SIZE - 1) / MESSAGE_PAGE_SIZE);
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * MESSAGE_PAGE_SIZE; i < all.size() && i < page * MESSAGE_PAGE_SIZE; i++) {
                    Store.Message m = all.get(i);
                    list.add(Json.obj("id", String.valueOf(m.id), "title", m.title, "content", m.content,
                            "contenturl", req.abs(m.contenturl), "imageUrl", req.abs(m.imageUrl),
                            "sendtime", m.sendtime, "bRead", m.bRead));
                }
                return Json.obj("list", list, "pages", pages);
            }
        });

        api.route("/u/message/update", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Message m = store.message(req.needInt("messageId"));
                if (m == null || m.user_id != req.user().id) {
                    throw new ApiError("消息不存在");
                }
                m.bRead = 1;
                return null;
            }
        });

        // Both the coupon wallet (limit, use_status 1/2/3) and the order screen (user_id, use_status=1).
        api.route("/u/Coupon/lists", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                int status = req.integer("use_status", 0);
                int limit = req.integer("limit", 1000);
                JsonArray list = new JsonArray();
                for (Store.Coupon c : store.couponsOf(req.user().id)) {
                    if ((status == 0 || c.use_status == status) && list.size() < limit) {
                        list.add(coupon(c));
                    }
                }
                return Json.obj("list", list);
            }
        });

        api.route("/u/Coupon/read", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Coupon c = store.couponOf(req.user().id, req.needInt("id"));
                if (c == null) {
                    throw new ApiError("优惠券不存在");
                }
                return coupon(c);
            }
        });

        api.route("/u/Ub/log", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.User u = req.user();
                int limit = req.integer("limit", 1000);
                List<Store.UbLog> logs = store.ubLogsOf(u.id);
                JsonArray list = new JsonArray();
                for (int i = logs.size() - 1; i >= 0 && list.size() < limit; i--) {
                    Store.UbLog l = logs.get(i);
                    list.add(Json.obj("remark", l.remark, "timeline", l.timeline, "ub", String.valueOf(l.ub), "type", l.type));
                }
                return Json.obj("ub", u.ub, "list", list);
            }
        });

        api.route("/u/invoice/lists", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                JsonArray list = new JsonArray();
                for (Store.Invoice i : store.invoicesOf(req.user().id)) {
                    list.add(invoice(i));
                }
                return Json.obj("list", list);
            }
        });

        api.route("/u/invoice/create", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Invoice i = new Store.Invoice();
                i.user_id = req.user().id;
                fillInvoice(i, req);
                i.id = store.nextId("invoice");
                store.invoices.add(i);
                return invoice(i);
            }
        });

        api.route("/u/invoice/update", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Invoice i = store.invoiceOf(req.user().id, req.needInt("id"));
                if (i == null) {
                    throw new ApiError("发票信息不存在");
                }
                fillInvoice(i, req);
                return invoice(i);
            }
        });

        api.route("/u/invoice/delete", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Store.Invoice i = store.invoiceOf(req.user().id, req.needInt("id"));
                if (i == null) {
                    throw new ApiError("发票信息不存在");
                }
                store.invoices.remove(i);
                return null;
            }
        });
    }

    /** One coupon with the keys of both readers (order screen's CouponInfo and the wallet's DiscountCouponInfo). */
    public static JsonObject coupon(Store.Coupon c) {
        return Json.obj("id", c.id, "coupon_id", c.coupon_id, "name", c.name, "number", c.number,
                "price", c.price, "starttime", c.starttime, "endtime", c.endtime,
                "object_type", c.object_type, "coupon_type", c.coupon_type, "cond_param_1", c.cond_param_1,
                "return_param_1", c.return_param_1, "return_param_2", c.return_param_2,
                "return_param_3", c.return_param_3, "use_status", String.valueOf(c.use_status),
                "color", c.color, "available_range", c.available_range);
    }

    public static JsonObject invoice(Store.Invoice i) {
        return Json.obj("id", i.id, "user_id", i.user_id, "type", i.type, "title", i.title,
                "tax_no", i.tax_no, "bank", i.bank, "bank_account", i.bank_account,
                "company_cell", i.company_cell, "company_address", i.company_address,
                "cnee_name", i.cnee_name, "cnee_cell", i.cnee_cell, "cnee_address", i.cnee_address);
    }

    /** Type 1 normal or 2 VAT special (which needs the taxpayer number); the VAT fields are kept only for type 2. */
    private static void fillInvoice(Store.Invoice i, Req req) throws ApiError {
        int type = req.needInt("type");
        if (type != 1 && type != 2) {
            throw new ApiError("发票类型不正确");
        }
        String title = req.need("title");
        if (type == 2 && !req.has("tax_no")) {
            throw new ApiError("请填写纳税人识别号");
        }
        i.type = type;
        i.title = title;
        i.tax_no = type == 2 ? req.str("tax_no") : "";
        i.bank = type == 2 ? req.str("bank") : "";
        i.bank_account = type == 2 ? req.str("bank_account") : "";
        i.company_cell = type == 2 ? req.str("company_cell") : "";
        i.company_address = type == 2 ? req.str("company_address") : "";
        i.cnee_name = req.str("cnee_name");
        i.cnee_cell = req.str("cnee_cell");
        i.cnee_address = req.str("cnee_address");
    }
}
