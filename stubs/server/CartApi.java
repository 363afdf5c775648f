// Part of the stand-in shop API server (see ShopServer): the cart, checkout (one order per store) and UnionPay trade numbers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * ApiService.cartList, addShopCart, deleteCartGoods, shopCartRecount, accountCenter, accountCenterSubmit, payOrder.
 * Table "carts" {recId,userId,specId,goodsId,storeId,quantity,selected}: selected ("1"/"0") is the selection of the
 * last recount (the cid "recId|qty,..." that ShopCartFragment sends, whose quantities are stored too); a cart
 * checkout (directBuy "0") buys the selected lines. A "buy now" (directBuy "1", cid "specId|qty") is kept in
 * "checkouts" {userId,cid} by accountCenter, because accountCenterSubmit does not send it again.
 * Orders are made as OrderApi describes them.
 */
final class CartApi {

    /** cartList's answer for an empty cart (ShopCartFragment shows its empty view). */
    static final int CART_EMPTY = 1100;
    /** accountCenter's answer when nothing can be bought (AccountingCenterFragment: a dialog, then back). */
    static final int CHECKOUT_BLOCKED = 1115;

    private static final List<String> PAYMENTS = Arrays.asList("alipaymobile", "unionpaymobile", "cod", "offline");

    private CartApi() {
    }

    static void register() {
        ShopServer.on("cart/index", CartApi::list);
        ShopServer.on("cart/add", CartApi::add);
        ShopServer.on("cart/drop", CartApi::drop);
        ShopServer.on("cart/recount", CartApi::recount);
        ShopServer.on("order/index", CartApi::accountCenter);
        ShopServer.on("order/submit", CartApi::submit);
        ShopServer.on("pay/index", CartApi::pay);
    }

    // ---- cart ----

    /** F: the cart grouped by store, ShopCartListReturn [{storeId,storeName,amount,quantity,kinds,goods[GoodsEntity+recId,quantity]}]; 1100 when empty. */
    static Object list(Req r) {
        User u = r.auth();
        List<JsonObject> groups = groups(r, u);
        return groups.isEmpty() ? Reply.fail(CART_EMPTY, "购物车还是空的") : groups;
    }

    private static List<JsonObject> groups(Req r, User u) {
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonObject line : r.state.findAll("carts", "userId", u.id())) {
            JsonObject g = r.state.find("goods", "specId", s(line, "specId"));
            if (g == null) { // the goods was deleted by its seller
                r.state.remove("carts", line);
                continue;
            }
            JsonObject group = byStore.computeIfAbsent(s(g, "storeId"), id -> ShopServer.obj("storeId", id,
                    "storeName", s(GoodsApi.store(r, g), "storeName"), "amount", 0, "quantity", 0, "kinds", 0, "goods", new JsonArray()));
            int qty = Req.intOf(s(line, "quantity"), 1);
            BigDecimal subtotal = money(s(g, "price")).multiply(BigDecimal.valueOf(qty));
            JsonObject v = GoodsApi.view(r, g);
            v.addProperty("recId", s(line, "recId"));
            v.addProperty("quantity", String.valueOf(qty));
            v.addProperty("subtotal", subtotal);
            group.getAsJsonArray("goods").add(v);
            group.addProperty("amount", group.get("amount").getAsBigDecimal().add(subtotal));
            group.addProperty("quantity", group.get("quantity").getAsInt() + qty);
            group.addProperty("kinds", group.get("kinds").getAsInt() + 1);
        }
        return new ArrayList<>(byStore.values());
    }

    /** F, specId, quantity (at least 1): a new line, or more of the same spec; the line's quantity stays within the stock. */
    static Object add(Req r) {
        User u = r.auth();
        JsonObject g = r.state.find("goods", "specId", r.need("specId", "商品规格"));
        int qty = Req.intOf(r.p("quantity"), 0);
        if (qty < 1) throw new ApiError("请输入有效的数量");
        if (g == null) throw new ApiError("商品不存在");
        GoodsApi.goodsOnSale(r, s(g, "goodsId"));
        if (u.id().equals(s(GoodsApi.store(r, g), "userId"))) throw new ApiError("不能购买自己店铺的商品");
        JsonObject line = null;
        for (JsonObject c : r.state.findAll("carts", "userId", u.id())) {
            if (s(c, "specId").equals(s(g, "specId"))) line = c;
        }
        int had = line == null ? 0 : Req.intOf(s(line, "quantity"), 0), stock = Req.intOf(s(g, "stock"), 0);
        if (had + qty > stock) {
            throw new ApiError(had > 0 ? "库存不足,购物车中已有" + had + "件,库存" + stock + "件" : "库存不足,最多可购买" + stock + "件");
        }
        if (line == null) {
            line = r.state.add("carts", ShopServer.obj("recId", r.state.nextId("carts", "recId"), "userId", u.id(),
                    "specId", s(g, "specId"), "goodsId", s(g, "goodsId"), "storeId", s(g, "storeId"), "quantity", "0", "selected", "0"));
        }
        line.addProperty("quantity", String.valueOf(had + qty));
        return Reply.ok().msg("添加成功");
    }

    /** F, recId (one, or several joined by ","): the lines leave the cart; retval: the cart as cartList gives it. */
    static Object drop(Req r) {
        User u = r.auth();
        List<JsonObject> lines = new ArrayList<>();
        for (String recId : r.need("recId", "购物车商品").split(",")) lines.add(ownLine(r, u, recId.trim()));
        for (JsonObject line : lines) r.state.remove("carts", line);
        return Reply.ok(groups(r, u)).msg("删除成功");
    }

    /**
     * F, cid "recId|qty,recId|qty" (the selected lines with the quantities shown): stores those quantities and the
     * selection (lines not named are unselected); retval {quantity, amount: Σ price × qty, "0.00" form}.
     */
    static Object recount(Req r) {
        User u = r.auth();
        Map<JsonObject, Integer> chosen = new LinkedHashMap<>();
        for (String pair : r.need("cid", "结算商品").split(",")) {
            String[] rq = pair.split("\\|");
            JsonObject line = ownLine(r, u, rq[0].trim());
            JsonObject g = r.state.find("goods", "specId", s(line, "specId"));
            int qty = rq.length > 1 ? Req.intOf(rq[1], 0) : 0, stock = Req.intOf(s(g, "stock"), 0);
            if (qty < 1) throw new ApiError("购买数量至少为1件");
            if (qty > stock) throw new ApiError(s(g, "goodsName") + "库存不足,最多可购买" + stock + "件");
            chosen.put(line, qty);
        }
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        int quantity = 0;
        for (JsonObject line : r.state.findAll("carts", "userId", u.id())) {
            Integer qty = chosen.get(line);
            line.addProperty("selected", qty != null ? "1" : "0");
            if (qty == null) continue;
            line.addProperty("quantity", String.valueOf(qty));
            amount = amount.add(money(s(r.state.find("goods", "specId", s(line, "specId")), "price")).multiply(BigDecimal.valueOf(qty)));
            quantity += qty;
        }
        return ShopServer.obj("quantity", String.valueOf(quantity), "amount", amount.toPlainString());
    }

    private static JsonObject ownLine(Req r, User u, String recId) {
        JsonObject line = r.state.find("carts", "recId", recId);
        if (line == null || !u.id().equals(s(line, "userId"))) throw new ApiError("购物车中没有该商品");
        return line;
    }

    // ---- checkout ----

    /** A goods and how many of it are bought; cart is the cart line it comes from (null for a direct buy). */
    private static final class Line {
        final JsonObject goods, cart;
        final int qty;

        Line(JsonObject goods, int qty, JsonObject cart) {
            this.goods = goods;
            this.qty = qty;
            this.cart = cart;
        }

        BigDecimal amount() {
            return money(s(goods, "price")).multiply(BigDecimal.valueOf(qty));
        }
    }

    /**
     * The lines being bought: direct buy "specId|qty[,..]", else the cart's selected lines. Each must be on sale, of
     * someone else's store, within stock; else code 1115 with the reason.
     */
    private static List<Line> lines(Req r, User u, boolean direct, String cid) {
        List<Line> lines = new ArrayList<>();
        if (direct) {
            for (String item : cid.isEmpty() ? new String[0] : cid.split(",")) {
                String[] sq = item.split("\\|");
                JsonObject g = r.state.find("goods", "specId", sq[0].trim());
                if (g == null) throw new ApiError(CHECKOUT_BLOCKED, "商品不存在");
                int qty = sq.length > 1 ? Req.intOf(sq[1], 0) : 0;
                if (qty < 1) throw new ApiError(CHECKOUT_BLOCKED, "购买数量至少为1件");
                lines.add(new Line(g, qty, null));
            }
        } else {
            for (JsonObject c : r.state.findAll("carts", "userId", u.id())) {
                JsonObject g = r.state.find("goods", "specId", s(c, "specId"));
                if ("1".equals(s(c, "selected")) && g != null) lines.add(new Line(g, Req.intOf(s(c, "quantity"), 1), c));
            }
        }
        if (lines.isEmpty()) throw new ApiError(CHECKOUT_BLOCKED, "没有要结算的商品,请先选择商品");
        for (Line l : lines) {
            String name = s(l.goods, "goodsName");
            if (!GoodsApi.is(l.goods, "ifShow") || !"1".equals(s(GoodsApi.store(r, l.goods), "state"))) {
                throw new ApiError(CHECKOUT_BLOCKED, name + "已下架,请重新选择商品");
            }
            if (u.id().equals(s(GoodsApi.store(r, l.goods), "userId"))) throw new ApiError(CHECKOUT_BLOCKED, "不能购买自己店铺的商品");
            if (l.qty > Req.intOf(s(l.goods, "stock"), 0)) {
                throw new ApiError(CHECKOUT_BLOCKED, name + "库存不足,仅剩" + s(l.goods, "stock") + "件");
            }
        }
        return lines;
    }

    private static Map<String, List<Line>> byStore(List<Line> lines) {
        Map<String, List<Line>> map = new LinkedHashMap<>();
        for (Line l : lines) map.computeIfAbsent(s(l.goods, "storeId"), k -> new ArrayList<>()).add(l);
        return map;
    }

    /** The shipping choices sent, JSON [ShippingEntity{storeId, needShipping 1/0, shippingId (addrId), storeAddress}], by storeId. */
    private static Map<String, JsonObject> choices(String json) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        json = json.trim();
        if (json.isEmpty()) return map;
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                map.put(s(e.getAsJsonObject(), "storeId"), e.getAsJsonObject());
            }
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError("参数格式错误");
        }
        return map;
    }

    /** needShipping of a store: "1" (delivery, the default) unless its choice says 0 (self-pickup). */
    private static String needShipping(JsonObject choice) {
        return choice == null || !"0".equals(s(choice, "needShipping")) ? "1" : "0";
    }

    /** The user's address picked for a store (shippingId, else the addrId inside storeAddress), or null. */
    private static JsonObject address(Req r, User u, JsonObject choice) {
        if (choice == null) return null;
        String addrId = s(choice, "shippingId");
        if (addrId.isEmpty() && s(choice, "storeAddress").startsWith("{")) {
            try {
                addrId = s(JsonParser.parseString(s(choice, "storeAddress")).getAsJsonObject(), "addrId");
            } catch (JsonParseException | IllegalStateException ignored) {
            }
        }
        JsonObject a = r.state.find("addresses", "addrId", addrId);
        return a != null && u.id().equals(s(a, "userId")) ? a : null;
    }

    /**
     * F, directBuy ("1" buy now with cid "specId|qty", else the cart's selection), shipping ("" at first, then the JSON
     * list of ShippingEntity): AccountingCenterReturn retval {goodsAmount, freightAll, quantity, allAmount,
     * address: the user's addresses, storeArr[{storeId, storeName, freightPrice (the store's, 0 for self-pickup),
     * needShipping, shippingId, storeAddress: the chosen address as JSON text or "", goodsArr[..]}]}.
     */
    static Object accountCenter(Req r) {
        User u = r.auth();
        boolean direct = "1".equals(r.p("directBuy"));
        String cid = r.p("cid").trim();
        if (direct) {
            JsonObject kept = r.state.find("checkouts", "userId", u.id());
            if (kept == null) kept = r.state.add("checkouts", ShopServer.obj("userId", u.id()));
            kept.addProperty("cid", cid);
        }
        Map<String, JsonObject> choices = choices(r.p("shipping"));
        BigDecimal goodsAll = BigDecimal.ZERO.setScale(2), freightAll = BigDecimal.ZERO.setScale(2);
        int quantity = 0;
        List<JsonObject> stores = new ArrayList<>();
        for (Map.Entry<String, List<Line>> e : byStore(lines(r, u, direct, cid)).entrySet()) {
            JsonObject st = r.state.find("stores", "storeId", e.getKey()), choice = choices.get(e.getKey());
            String need = needShipping(choice);
            BigDecimal freight = "1".equals(need) ? money(s(st, "freightPrice")) : BigDecimal.ZERO.setScale(2);
            JsonArray goodsArr = new JsonArray();
            for (Line l : e.getValue()) {
                JsonObject v = GoodsApi.view(r, l.goods);
                v.addProperty("quantity", String.valueOf(l.qty));
                v.addProperty("goodsAmount", l.amount().toPlainString());
                v.addProperty("subtotal", l.amount().toPlainString());
                v.addProperty("productAddress", productAddress(st));
                goodsArr.add(v);
                goodsAll = goodsAll.add(l.amount());
                quantity += l.qty;
            }
            freightAll = freightAll.add(freight);
            JsonObject a = address(r, u, choice);
            stores.add(ShopServer.obj("storeId", e.getKey(), "storeName", s(st, "storeName"), "freightPrice", freight.toPlainString(),
                    "needShipping", need, "shippingId", a == null ? "" : s(a, "addrId"),
                    "storeAddress", a == null ? "" : ShopServer.GSON.toJson(addressView(a)), "goodsArr", goodsArr));
        }
        return ShopServer.obj("goodsAmount", goodsAll.toPlainString(), "freightAll", freightAll.toPlainString(),
                "quantity", String.valueOf(quantity), "allAmount", goodsAll.add(freightAll).toPlainString(),
                "address", ProfileApi.addressList(r, u), "storeArr", stores);
    }

    /**
     * F, cid (JSON list of ShippingEntity, as accountCenter's shipping), order_remark, payment_code (alipaymobile,
     * unionpaymobile, cod, offline), directBuy: one order per store of the lines accountCenter showed, status 11
     * (to pay) or 20 for cod; the cart lines bought leave the cart; stock goes down. retval {pid}: the payment of
     * these orders (payOrder takes it).
     */
    static Object submit(Req r) {
        User u = r.auth();
        boolean direct = "1".equals(r.p("directBuy"));
        String payment = r.p("payment_code");
        if (!PAYMENTS.contains(payment)) throw new ApiError("请选择支付方式");
        Map<String, JsonObject> choices = choices(r.p("cid"));
        JsonObject kept = direct ? r.state.find("checkouts", "userId", u.id()) : null;
        if (direct && kept == null) throw new ApiError(CHECKOUT_BLOCKED, "没有要结算的商品,请重新下单");
        Map<String, List<Line>> byStore = byStore(lines(r, u, direct, direct ? s(kept, "cid") : ""));
        for (String storeId : byStore.keySet()) {
            JsonObject choice = choices.get(storeId);
            if ("1".equals(needShipping(choice)) && address(r, u, choice) == null) throw new ApiError("请选择配送地址");
        }
        String pid = r.state.nextId("orders", "pid"), remark = r.p("order_remark").trim();
        long recId = Long.parseLong(OrderApi.nextRecId(r));
        for (Map.Entry<String, List<Line>> e : byStore.entrySet()) {
            JsonObject st = r.state.find("stores", "storeId", e.getKey()), choice = choices.get(e.getKey()), a = address(r, u, choice);
            String need = needShipping(choice), orderId = r.state.nextId("orders", "orderId");
            BigDecimal goodsAmount = BigDecimal.ZERO.setScale(2);
            BigDecimal fee = "1".equals(need) ? money(s(st, "freightPrice")) : BigDecimal.ZERO.setScale(2);
            JsonArray orderGoods = new JsonArray();
            int count = 0;
            for (Line l : e.getValue()) {
                JsonArray images = l.goods.has("images") ? l.goods.getAsJsonArray("images") : new JsonArray();
                orderGoods.add(ShopServer.obj("recId", String.valueOf(recId++), "goodsId", s(l.goods, "goodsId"),
                        "specId", s(l.goods, "specId"), "goodsName", s(l.goods, "goodsName"),
                        "goodsImage", images.size() > 0 ? images.get(0).getAsString() : "", "productAddress", productAddress(st),
                        "quantity", String.valueOf(l.qty), "price", s(l.goods, "price"), "goodsAmount", l.amount().toPlainString(),
                        "evaluated", "0", "rate", "", "comment", ""));
                OrderApi.moveStock(l.goods, -l.qty);
                if (l.cart != null) r.state.remove("carts", l.cart);
                goodsAmount = goodsAmount.add(l.amount());
                count += l.qty;
            }
            String region = a == null ? "" : s(a, "regionName"), street = a == null ? "" : s(a, "address");
            r.state.add("orders", ShopServer.obj("orderId", orderId,
                    "orderSn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", Long.parseLong(orderId)),
                    "pid", pid, "type", "material", "buyerId", u.id(), "buyerName", u.name(), "storeId", e.getKey(),
                    "sellerName", s(st, "storeName"), "status", "cod".equals(payment) ? OrderApi.ACCEPTED : OrderApi.PENDING,
                    "addTime", ShopState.now(), "paymentCode", payment, "goodsAmount", goodsAmount.toPlainString(),
                    "shippingFee", fee.toPlainString(), "orderAmount", goodsAmount.add(fee).toPlainString(),
                    "orderGoodsNum", String.valueOf(count), "evaluationStatus", "0", "distributionStatus", OrderApi.NO_CARRIER,
                    "distributionUserId", "", "needShipping", need,
                    "consignee", a == null ? u.get("realName") : s(a, "consignee"), "phoneMob", a == null ? u.get("phoneMobile") : s(a, "phoneMob"),
                    "regionName", region, "address", street, "shippingName", a == null ? "" : region + " " + street,
                    "orderRemark", remark, "invoiceNo", "", "invoiceCompany", "", "shipTime", "", "orderGoods", orderGoods));
        }
        if (kept != null) r.state.remove("checkouts", kept);
        return Reply.ok(ShopServer.obj("pid", pid)).msg("订单提交成功");
    }

    /** "region address" of a store: where its goods are sent from (productAddress). */
    static String productAddress(JsonObject store) {
        return (s(store, "regionName") + " " + s(store, "address")).trim();
    }

    private static JsonObject addressView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("userId");
        return v;
    }

    // ---- payment ----

    /**
     * F, orderId: an orderSn (the order lists) or a pid (checkout) of the user's orders to pay (status 11 or 38):
     * retval {params{tn}}, a new UnionPay trade number kept on those orders as "tn". Nothing is ever paid here: the
     * UnionPay stand-in answers unpaid.
     */
    static Object pay(Req r) {
        User u = r.auth();
        String id = r.need("orderId", "订单");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : r.state.findAll("orders", "buyerId", u.id())) {
            if (id.equals(s(o, "orderSn"))) orders.add(o);
        }
        if (orders.isEmpty()) {
            for (JsonObject o : r.state.findAll("orders", "buyerId", u.id())) {
                if (id.equals(s(o, "pid"))) orders.add(o);
            }
        }
        if (orders.isEmpty()) throw new ApiError("订单不存在");
        for (JsonObject o : orders) {
            if (!OrderApi.PENDING.equals(s(o, "status")) && !OrderApi.BALANCE_DUE.equals(s(o, "status"))) {
                throw new ApiError("订单" + s(o, "orderSn") + "不是待付款状态");
            }
        }
        String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%07d", ThreadLocalRandom.current().nextInt(10000000));
        for (JsonObject o : orders) o.addProperty("tn", tn);
        return ShopServer.obj("params", ShopServer.obj("tn", tn));
    }

    // ---- helpers ----

    static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim()).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private static String s(JsonObject o, String key) {
        return ShopState.str(o, key);
    }
}
