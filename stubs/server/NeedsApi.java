// Part of the stand-in shop API server (see ShopServer): supply and demand posts (table "needs") and quotes (table "quotes").
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ApiService.purchaseList, supplyList, postSupplyAndProvide, mineNeeds, mineProvide, submitOrder, viewPrice, myOffer.
 * A post has type "purchase" or "supply" and status "1" (open), "2" (open, quoted) or "3" (closed).
 */
final class NeedsApi {

    private NeedsApi() {
    }

    static void register() {
        ShopServer.on("homepage/quoted", NeedsApi::quoted);
        ShopServer.on("member/ajaxPublish", NeedsApi::publish);
        ShopServer.on("purchase/index", r -> mine(r, "purchase"));
        ShopServer.on("supply/index", r -> mine(r, "supply"));
        ShopServer.on("member/ajaxPrice", NeedsApi::quote);
        ShopServer.on("purchase/view_price", NeedsApi::viewPrice);
        ShopServer.on("my_baojia/index", NeedsApi::myOffer);
    }

    /** params J{type: purchase|supply}, page, pagePer: the open posts of that type, newest first. */
    static Object quoted(Req r) {
        String type = type(ShopState.str(r.json(), "type"));
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject n : newestFirst(r.state.findAll("needs", "type", type), "publishTime")) {
            if (isOpen(n)) open.add(n);
        }
        return views(r.pageOf(open));
    }

    /** type (purchase|supply), content, contact, title, phone. An empty title takes the start of the content. */
    static Object publish(Req r) {
        User u = r.auth();
        String type = type(r.p("type"));
        String content = r.need("content", "内容");
        String title = r.p("title").trim();
        if (title.isEmpty()) title = content.length() > 20 ? content.substring(0, 20) + "…" : content;
        JsonObject n = ShopServer.obj("id", r.state.nextId("needs", "id"), "userId", u.id(), "type", type,
                "title", title, "content", content, "contact", r.p("contact", u.name()),
                "phone", r.p("phone", u.get("phoneMobile")), "userName", u.name(), "publishTime", ShopState.now(),
                "status", "1", "statusName", "purchase".equals(type) ? "求购中" : "供应中");
        r.state.add("needs", n);
        return Reply.ok().msg("发布成功");
    }

    /** page, pagePer: the user's own posts of the type, any status, newest first. */
    static Object mine(Req r, String type) {
        User u = r.auth();
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject n : r.state.findAll("needs", "userId", u.id())) {
            if (type.equals(ShopState.str(n, "type"))) own.add(n);
        }
        return views(r.pageOf(newestFirst(own, "publishTime")));
    }

    /** type "purchase", content, id: the user quotes on an open purchase post of someone else. */
    static Object quote(Req r) {
        User u = r.auth();
        JsonObject n = r.state.find("needs", "id", r.p("id"));
        if (n == null || !"purchase".equals(ShopState.str(n, "type"))) throw new ApiError("该求购信息不存在");
        String content = r.need("content", "报价内容");
        if (!isOpen(n)) throw new ApiError("该求购已结束");
        if (u.id().equals(ShopState.str(n, "userId"))) throw new ApiError("不能给自己的求购报价");
        r.state.add("quotes", ShopServer.obj("id", r.state.nextId("quotes", "id"), "needId", ShopState.str(n, "id"),
                "userId", u.id(), "userName", u.name(), "content", content, "publishTime", ShopState.now()));
        n.addProperty("status", "2");
        n.addProperty("statusName", "已报价");
        return Reply.ok().msg("报价成功");
    }

    /** id: the quotes received on the user's own purchase post, newest first. */
    static Object viewPrice(Req r) {
        User u = r.auth();
        JsonObject n = r.state.find("needs", "id", r.p("id"));
        if (n == null || !"purchase".equals(ShopState.str(n, "type"))) throw new ApiError("该求购信息不存在");
        if (!u.id().equals(ShopState.str(n, "userId"))) throw new ApiError("只能查看自己求购的报价");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : newestFirst(r.state.findAll("quotes", "needId", ShopState.str(n, "id")), "publishTime")) {
            list.add(ShopServer.obj("content", ShopState.str(q, "content"), "userName", ShopState.str(q, "userName"),
                    "publishTime", ShopState.str(q, "publishTime")));
        }
        return list;
    }

    /** The user's quotes with the title of the purchase each was given on, newest first. */
    static Object myOffer(Req r) {
        User u = r.auth();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : newestFirst(r.state.findAll("quotes", "userId", u.id()), "publishTime")) {
            JsonObject n = r.state.find("needs", "id", ShopState.str(q, "needId"));
            list.add(ShopServer.obj("title", ShopState.str(n, "title"), "content", ShopState.str(q, "content"),
                    "publishTime", ShopState.str(q, "publishTime")));
        }
        return list;
    }

    private static String type(String type) {
        if (!"purchase".equals(type) && !"supply".equals(type)) throw new ApiError("类型错误");
        return type;
    }

    private static boolean isOpen(JsonObject n) {
        String s = ShopState.str(n, "status");
        return "1".equals(s) || "2".equals(s);
    }

    /** Sorted by the time key, then by id, both descending (rows alike in both: the last added first). */
    static List<JsonObject> newestFirst(List<JsonObject> rows, String timeKey) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject o) -> ShopState.str(o, timeKey))
                .thenComparingLong(o -> Req.intOf(ShopState.str(o, "id"), 0)).reversed());
        return rows;
    }

    /** The keys of MineNeedsReturn.MineNeeds / PurchaseListReturn.Purchase. */
    private static List<JsonObject> views(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "title", "content", "userName", "publishTime", "status", "statusName"}) {
                v.addProperty(k, ShopState.str(n, k));
            }
            list.add(v);
        }
        return list;
    }
}
