// Part of the stand-in shop API server (see ShopServer): orders, as the buyer, the store's seller and the carrier see them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * ApiService.mineOrderList, orderDetail, cancelOrder, confirmOrder, getOrderDetailComment, commentGoods (buyer);
 * sellerOrder, storeOrderDetail, cancelSellerOrder, changePrice, sellerPosted (and modifyLogistics), distributionApply,
 * cancelDistributionApply (seller); getGrabOrderbList, grabOrder, getGrabedOrderList, logisticPosted (carrier).
 *
 * One row of "orders" is the buyer's order, its store's order and, once the store asks for a carrier, a delivery
 * order. Keys: the MineOrder ones (orderId, orderSn, type, sellerName (the store's name), buyerName, status, addTime,
 * paymentCode, orderAmount (= goodsAmount + shippingFee), orderGoodsNum, shippingFee, evaluationStatus ("1" when all
 * goods are commented), distributionStatus, distributionUserId (the carrier's userId), needShipping ("1" delivery,
 * "0" self-pickup), consignee, phoneMob, shippingName ("region address"), orderRemark, invoiceNo, invoiceCompany,
 * shipTime, orderGoods[{recId (unique over all orders), goodsId, specId, goodsName, goodsImage (a path),
 * productAddress, quantity, price, goodsAmount, evaluated "1"/"0", rate, comment}]) plus buyerId, storeId, pid (the
 * payment of one checkout), goodsAmount, regionName, address, and as they happen tn, distributionTime, grabTime,
 * finishedTime, evaluationTime.
 *
 * status (AppUtils.initOrderStatusDescribe): 0 closed, 11 to pay, 10/20 to ship (cash on delivery and paid orders
 * are made 20), 30 shipped, 38 balance due, 40 done. distributionStatus (OrderStatusBtnStorWidget): -1 no carrier
 * asked, 0 asked (open to carriers), 1 a carrier took it.
 */
final class OrderApi {

    static final String CLOSED = "0", SUBMITTED = "10", PENDING = "11", ACCEPTED = "20", SHIPPED = "30", BALANCE_DUE = "38",
            FINISHED = "40";
    static final String NO_CARRIER = "-1", CARRIER_ASKED = "0", CARRIER_TOOK = "1";

    private OrderApi() {
    }

    static void register() {
        ShopServer.on("buyer_order/index", OrderApi::buyerList);
        ShopServer.on("buyer_order/detail", r -> view(r, buyerOrder(r, r.auth(), r.p("orderId"))));
        ShopServer.on("buyer_order/cancel_order", OrderApi::buyerCancel);
        ShopServer.on("buyer_order/confirm_order", OrderApi::confirm);
        ShopServer.on("buyer_order/order_goods_comment_info", OrderApi::commentInfo);
        ShopServer.on("buyer_order/order_goods_comment", OrderApi::comment);
        ShopServer.on("seller_order/index", OrderApi::sellerList);
        ShopServer.on("seller_order/view", r -> view(r, storeOrder(r, r.auth(), ShopState.str(r.json(), "orderId"))));
        ShopServer.on("seller_order/cancel_order", OrderApi::sellerCancel);
        ShopServer.on("seller_order/adjust_fee", OrderApi::changePrice);
        ShopServer.on("seller_order/shipped", OrderApi::sellerShipped);
        ShopServer.on("seller_order/distribution_apply", OrderApi::askCarrier);
        ShopServer.on("seller_order/distribution_cancel", OrderApi::cancelAsk);
        ShopServer.on("take_order/near_order", OrderApi::grabList);
        ShopServer.on("take_order/index", OrderApi::grab);
        ShopServer.on("take_order/my_orders", OrderApi::carrierList);
        ShopServer.on("take_order/shipped", OrderApi::carrierShipped);
    }

    // ---- buyer ----

    /** F, orderTpye ("" all, "11", "20" (10 and 20), "30", "38", "40", "0"), page, pagePer: the user's orders, newest first. */
    static Object buyerList(Req r) {
        User u = r.auth();
        String type = r.p("orderTpye").trim();
        return views(r, r.pageOf(newestFirst(r.state.findAll("orders", "buyerId", u.id()), "addTime", o -> hasStatus(o, type))), null);
    }

    /** F, orderId of the user's order to pay (11): closed (0), its goods back in stock. */
    static Object buyerCancel(Req r) {
        JsonObject o = buyerOrder(r, r.auth(), r.p("orderId"));
        if (!PENDING.equals(s(o, "status"))) throw new ApiError("只能取消待付款的订单");
        close(r, o);
        return Reply.ok().msg("取消成功");
    }

    /** F, params J{orderId} of the user's shipped order (30): done (40). */
    static Object confirm(Req r) {
        JsonObject o = buyerOrder(r, r.auth(), ShopState.str(r.json(), "orderId"));
        if (!SHIPPED.equals(s(o, "status"))) throw new ApiError("只能确认已发货的订单");
        o.addProperty("status", FINISHED);
        o.addProperty("finishedTime", ShopState.now());
        return Reply.ok().msg("确认收货成功");
    }

    /** F, orderId: OrderGoodsListReturn [{recId,orderId,goodsId,goodsName,goodsImage,price,quantity,goodsAmount,evaluated,rate,comment}]. */
    static Object commentInfo(Req r) {
        JsonObject o = buyerOrder(r, r.auth(), r.p("orderId"));
        JsonArray list = new JsonArray();
        for (JsonObject g : goods(o)) {
            JsonObject v = goodsView(r, g);
            v.addProperty("orderId", s(o, "orderId"));
            list.add(v);
        }
        return list;
    }

    /**
     * F, recId (a goods line of the user's done order, once), comment (not blank), score (1 to 5, "4.0" as the rating
     * bar gives it): a row of "comments" for the goods; the line keeps evaluated "1", rate, comment; the order's
     * evaluationStatus turns "1" when all its lines are commented.
     */
    static Object comment(Req r) {
        User u = r.auth();
        String recId = r.need("recId", "订单商品");
        JsonObject order = null, line = null;
        for (JsonObject o : r.state.findAll("orders", "buyerId", u.id())) {
            for (JsonObject g : goods(o)) {
                if (recId.equals(s(g, "recId"))) {
                    order = o;
                    line = g;
                }
            }
        }
        if (line == null) throw new ApiError("订单商品不存在");
        if (!FINISHED.equals(s(order, "status"))) throw new ApiError("交易完成后才能评价");
        if ("1".equals(s(line, "evaluated"))) throw new ApiError("该商品已评价");
        String text = r.p("comment").trim();
        if (text.isEmpty()) throw new ApiError("请填写评价内容");
        long score;
        try {
            score = Math.round(Double.parseDouble(r.p("score").trim()));
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score < 1 || score > 5) throw new ApiError("请选择评分");
        String now = ShopState.now();
        r.state.add("comments", ShopServer.obj("recId", r.state.nextId("comments", "recId"), "goodsId", s(line, "goodsId"),
                "buyerId", u.id(), "buyerName", u.name(), "comment", text, "evaluationTime", now, "rate", String.valueOf(score),
                "anonymous", "0"));
        line.addProperty("evaluated", "1");
        line.addProperty("rate", String.valueOf(score));
        line.addProperty("comment", text);
        if (goods(order).stream().allMatch(g -> "1".equals(s(g, "evaluated")))) {
            order.addProperty("evaluationStatus", "1");
            order.addProperty("evaluationTime", now);
        }
        return Reply.ok().msg("评价成功");
    }

    private static JsonObject buyerOrder(Req r, User u, String orderId) {
        JsonObject o = r.state.find("orders", "orderId", orderId);
        if (o == null || !u.id().equals(s(o, "buyerId"))) throw new ApiError("订单不存在");
        return o;
    }

    // ---- seller (the store of the logged-in user) ----

    /**
     * F, params J{type}: StoreOrderManageFragment's tabs "" all, "0" 待付款 (11 and 38), "10" 待发货 (to ship, no
     * carrier asked), "20" 待取货 (to ship, a carrier asked or on its way); another value is taken as a status.
     * All the store's orders of that kind, newest first (no paging: the fragment sends none).
     */
    static Object sellerList(Req r) {
        JsonObject store = ownStore(r, r.auth());
        String type = ShopState.str(r.json(), "type").trim();
        Predicate<JsonObject> test;
        switch (type) {
            case "0": test = o -> PENDING.equals(s(o, "status")) || BALANCE_DUE.equals(s(o, "status")); break;
            case "10": test = o -> toShip(o) && NO_CARRIER.equals(s(o, "distributionStatus")); break;
            case "20": test = o -> toShip(o) && !NO_CARRIER.equals(s(o, "distributionStatus")); break;
            default: test = o -> hasStatus(o, type);
        }
        return views(r, newestFirst(r.state.findAll("orders", "storeId", s(store, "storeId")), "addTime", test), null);
    }

    /** F, orderId of the store's order to pay (11): closed (0), its goods back in stock. */
    static Object sellerCancel(Req r) {
        JsonObject o = storeOrder(r, r.auth(), r.p("orderId"));
        if (!PENDING.equals(s(o, "status"))) throw new ApiError("只能取消待付款的订单");
        close(r, o);
        return Reply.ok().msg("取消成功");
    }

    /** F, orderId of the store's order to pay (11), goodsAmount (more than 0, 2 decimals at most): orderAmount = it + shippingFee. */
    static Object changePrice(Req r) {
        JsonObject o = storeOrder(r, r.auth(), r.p("orderId"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("goodsAmount", "商品金额"));
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的金额");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) throw new ApiError("请输入正确的金额");
        if (!PENDING.equals(s(o, "status"))) throw new ApiError("只能修改待付款订单的价格");
        amount = amount.setScale(2);
        o.addProperty("goodsAmount", amount.toPlainString());
        o.addProperty("orderAmount", amount.add(CartApi.money(s(o, "shippingFee"))).toPlainString());
        return Reply.ok().msg("改价成功");
    }

    /**
     * F, orderId, invoiceNo, invoiceCompany (both needed): the store ships an order to ship (10/20) itself → 30; on a
     * shipped order (30) it changes the logistics. Refused once a carrier was asked.
     */
    static Object sellerShipped(Req r) {
        JsonObject o = storeOrder(r, r.auth(), r.p("orderId"));
        String company = r.need("invoiceCompany", "物流公司"), no = r.need("invoiceNo", "运单号");
        if (!NO_CARRIER.equals(s(o, "distributionStatus"))) throw new ApiError("该订单已申请平台物流配送,不能自行发货");
        boolean modify = SHIPPED.equals(s(o, "status"));
        if (!modify && !toShip(o)) throw new ApiError("该订单当前不能发货");
        if (!modify) {
            o.addProperty("status", SHIPPED);
            o.addProperty("shipTime", ShopState.now());
        }
        o.addProperty("invoiceCompany", company);
        o.addProperty("invoiceNo", no);
        return Reply.ok().msg(modify ? "修改成功" : "发货成功");
    }

    /** F, orderId of the store's order to ship (10/20) with delivery and no carrier asked: distributionStatus 0 (open to carriers). */
    static Object askCarrier(Req r) {
        JsonObject o = storeOrder(r, r.auth(), r.p("orderId"));
        if (!toShip(o)) throw new ApiError("只有待发货的订单可以申请配送");
        if (!"1".equals(s(o, "needShipping"))) throw new ApiError("自提订单无需配送");
        if (!NO_CARRIER.equals(s(o, "distributionStatus"))) throw new ApiError("该订单已申请过配送");
        o.addProperty("distributionStatus", CARRIER_ASKED);
        o.addProperty("distributionTime", ShopState.now());
        return Reply.ok().msg("申请成功");
    }

    /** F, orderId of the store's order asked for a carrier that no carrier took yet: back to -1. */
    static Object cancelAsk(Req r) {
        JsonObject o = storeOrder(r, r.auth(), r.p("orderId"));
        if (CARRIER_TOOK.equals(s(o, "distributionStatus"))) throw new ApiError("物流已接单,不能撤销申请");
        if (!CARRIER_ASKED.equals(s(o, "distributionStatus"))) throw new ApiError("该订单没有申请配送");
        o.addProperty("distributionStatus", NO_CARRIER);
        o.remove("distributionTime");
        return Reply.ok().msg("取消申请成功");
    }

    private static JsonObject ownStore(Req r, User u) {
        JsonObject store = r.state.find("stores", "userId", u.id());
        if (store == null) throw new ApiError("您还没有店铺");
        return store;
    }

    private static JsonObject storeOrder(Req r, User u, String orderId) {
        JsonObject o = r.state.find("orders", "orderId", orderId);
        if (o == null || !s(ownStore(r, u), "storeId").equals(s(o, "storeId"))) throw new ApiError("订单不存在");
        return o;
    }

    // ---- carrier (an approved carrier, ShopState.carrierState 1) ----

    /** F, page, pagePer: GrabListReturn rows of the orders to ship open to carriers, the store nearest the carrier first. */
    static Object grabList(Req r) {
        User u = carrier(r);
        JsonObject me = r.state.find("carriers", "userId", u.id());
        List<JsonObject> open = newestFirst(r.state.rows("orders"), "distributionTime",
                o -> toShip(o) && CARRIER_ASKED.equals(s(o, "distributionStatus")) && s(o, "distributionUserId").isEmpty());
        open.sort(Comparator.comparingDouble(o -> distance(me, r.state.find("stores", "storeId", s(o, "storeId")))));
        return views(r, r.pageOf(open), null);
    }

    /** F, orderId of an order open to carriers: it becomes the carrier's (distributionStatus 1, distributionUserId). */
    static Object grab(Req r) {
        User u = carrier(r);
        JsonObject o = r.state.find("orders", "orderId", r.need("orderId", "订单"));
        if (o == null) throw new ApiError("订单不存在");
        if (CARRIER_TOOK.equals(s(o, "distributionStatus"))) throw new ApiError("该订单已被抢");
        if (!toShip(o) || !CARRIER_ASKED.equals(s(o, "distributionStatus"))) throw new ApiError("该订单未申请配送或已撤销申请");
        o.addProperty("distributionStatus", CARRIER_TOOK);
        o.addProperty("distributionUserId", u.id());
        o.addProperty("grabTime", ShopState.now());
        return Reply.ok().msg("抢单成功");
    }

    /** F, orderTpye ("" all, "20" to ship (10 and 20), "30", "40"), page, pagePer: the carrier's orders, addTime = when it took them, latest first. */
    static Object carrierList(Req r) {
        User u = carrier(r);
        String type = r.p("orderTpye").trim();
        return views(r, r.pageOf(newestFirst(r.state.findAll("orders", "distributionUserId", u.id()), "grabTime",
                o -> hasStatus(o, type))), "grabTime");
    }

    /** F, orderId of the carrier's order to ship, invoiceCompany, invoiceNo (both needed): shipped (30). */
    static Object carrierShipped(Req r) {
        User u = carrier(r);
        JsonObject o = r.state.find("orders", "orderId", r.p("orderId"));
        if (o == null || !u.id().equals(s(o, "distributionUserId"))) throw new ApiError("订单不存在");
        String company = r.need("invoiceCompany", "物流公司"), no = r.need("invoiceNo", "运单号");
        if (!toShip(o)) throw new ApiError("该订单已发货");
        o.addProperty("status", SHIPPED);
        o.addProperty("shipTime", ShopState.now());
        o.addProperty("invoiceCompany", company);
        o.addProperty("invoiceNo", no);
        return Reply.ok().msg("发货成功");
    }

    private static User carrier(Req r) {
        User u = r.auth();
        if (r.state.carrierState(u) != 1) throw new ApiError("您还不是认证的物流商");
        return u;
    }

    /** Squared degrees between a carrier's and a store's point (far when either is unknown). */
    private static double distance(JsonObject a, JsonObject b) {
        try {
            double dx = Double.parseDouble(s(a, "lng")) - Double.parseDouble(s(b, "lng"));
            double dy = Double.parseDouble(s(a, "lat")) - Double.parseDouble(s(b, "lat"));
            return dx * dx + dy * dy;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    // ---- shared ----

    private static final String[] KEYS = {"orderId", "orderSn", "type", "sellerName", "buyerName", "status", "addTime", "paymentCode",
            "orderAmount", "orderGoodsNum", "shippingFee", "evaluationStatus", "distributionStatus", "distributionUserId", "needShipping",
            "consignee", "phoneMob", "shippingName", "orderRemark", "invoiceNo", "invoiceCompany", "shipTime", "regionName", "address"};

    /** MineOrder (GrabOrderEntity) of a row: the keys above and its goods with image URLs. */
    static JsonObject view(Req r, JsonObject o) {
        JsonObject v = new JsonObject();
        for (String k : KEYS) v.addProperty(k, s(o, k));
        JsonArray goods = new JsonArray();
        for (JsonObject g : goods(o)) goods.add(goodsView(r, g));
        v.add("orderGoods", goods);
        return v;
    }

    /** The views of the rows; with a timeKey, addTime shows that time (the carrier's list: when it took the order). */
    private static List<JsonObject> views(Req r, List<JsonObject> rows, String timeKey) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject v = view(r, o);
            if (timeKey != null) v.addProperty("addTime", s(o, timeKey));
            list.add(v);
        }
        return list;
    }

    private static JsonObject goodsView(Req r, JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("goodsImage", r.img(s(g, "goodsImage")));
        return v;
    }

    private static List<JsonObject> goods(JsonObject o) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement goods = o.get("orderGoods");
        if (goods != null && goods.isJsonArray()) {
            for (JsonElement e : goods.getAsJsonArray()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A list filter of status codes: "" all, "20" the orders to ship (10 and 20), another code itself. */
    private static boolean hasStatus(JsonObject o, String type) {
        return type.isEmpty() || (ACCEPTED.equals(type) ? toShip(o) : type.equals(s(o, "status")));
    }

    private static boolean toShip(JsonObject o) {
        return SUBMITTED.equals(s(o, "status")) || ACCEPTED.equals(s(o, "status"));
    }

    /** The rows passing the test, latest key (a time) first, then the larger orderId. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows, String key, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows) if (test.test(o)) list.add(o);
        list.sort(Comparator.comparing((JsonObject o) -> s(o, key)).thenComparingLong(o -> Req.intOf(s(o, "orderId"), 0)).reversed());
        return list;
    }

    /** Closes an order (0) and puts its goods back in stock. */
    private static void close(Req r, JsonObject o) {
        o.addProperty("status", CLOSED);
        for (JsonObject g : goods(o)) {
            JsonObject row = r.state.find("goods", "goodsId", s(g, "goodsId"));
            if (row != null) moveStock(row, Req.intOf(s(g, "quantity"), 0));
        }
    }

    /** stock += delta and soldNum -= delta (a sale is a negative delta). */
    static void moveStock(JsonObject goods, int delta) {
        goods.addProperty("stock", String.valueOf(Req.intOf(s(goods, "stock"), 0) + delta));
        goods.addProperty("soldNum", String.valueOf(Math.max(0, Req.intOf(s(goods, "soldNum"), 0) - delta)));
    }

    /** max(recId of all order lines) + 1. */
    static String nextRecId(Req r) {
        long max = 0;
        for (JsonObject o : r.state.rows("orders")) {
            for (JsonObject g : goods(o)) max = Math.max(max, Req.intOf(s(g, "recId"), 0));
        }
        return String.valueOf(max + 1);
    }

    private static String s(JsonObject o, String key) {
        return ShopState.str(o, key);
    }
}
