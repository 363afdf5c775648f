// Part of the stand-in shop API server (see ShopServer): the member centre (counts, favourites, comments, bank accounts, money).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * ApiService.mineInfo, myFavGoods, myFavShops, myComments, getBankInfoList, myMoney, myAccountMoney, applyCashMoney.
 * Favourites are rows {userId,type(goods|store),itemId,addTime} of "favorites"; money moves are rows
 * {userId,type("1" in, "-1" out),money,action,addTime,leftMoney} of "moneyLogs"; the balance is the user's "money".
 */
final class MineApi {

    private static final BigDecimal DRAW_MIN = new BigDecimal(100), DRAW_MAX = new BigDecimal(20000);

    private MineApi() {
    }

    static void register() {
        ShopServer.on("member/index", MineApi::info);
        ShopServer.on("my_favorite/index", MineApi::favorites);
        ShopServer.on("my_comment/index", MineApi::comments);
        ShopServer.on("payment_info/index", MineApi::banks);
        ShopServer.on("my_money/index", MineApi::moneyLogs);
        ShopServer.on("my_money/draw", MineApi::balance);
        ShopServer.on("my_money/addDraw", MineApi::draw);
    }

    /** Counts (as strings) and memberInfo; state/dState: the store and carrier states (-1 none, 0 waiting, 1 open, 2 closed, 3 refused). */
    static Object info(Req r) {
        User u = r.auth();
        JsonObject member = ShopServer.obj("userId", u.id(), "userName", u.name(), "money", u.get("money"),
                "portrait", r.img(u.get("headImg")), "state", r.state.storeState(u), "dState", r.state.carrierState(u));
        return ShopServer.obj("myComments", String.valueOf(r.state.findAll("comments", "buyerId", u.id()).size()),
                "goodsCollected", String.valueOf(favorites(r, u, "goods").size()),
                "storeCollected", String.valueOf(favorites(r, u, "store").size()),
                "myBaojia", String.valueOf(r.state.findAll("quotes", "userId", u.id()).size()),
                "memberInfo", member);
    }

    /** type goods: GoodsEntity rows; type store: MineFavShopsReturn.ShopEntity rows; newest first. */
    static Object favorites(Req r) {
        User u = r.auth();
        String type = r.p("type");
        if (!"goods".equals(type) && !"store".equals(type)) throw new ApiError("类型错误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : NeedsApi.newestFirst(favorites(r, u, type), "addTime")) {
            String itemId = ShopState.str(f, "itemId");
            if ("goods".equals(type)) {
                JsonObject g = r.state.find("goods", "goodsId", itemId);
                if (g == null) continue;
                JsonArray images = g.has("images") && g.get("images").isJsonArray() ? g.getAsJsonArray("images") : new JsonArray();
                JsonObject s = r.state.find("stores", "storeId", ShopState.str(g, "storeId"));
                list.add(ShopServer.obj("goodsId", itemId, "goodsName", ShopState.str(g, "goodsName"),
                        "goodsImage", r.img(images.size() > 0 ? images.get(0).getAsString() : ""),
                        "price", ShopState.str(g, "price"), "storeName", ShopState.str(s, "storeName")));
            } else {
                JsonObject s = r.state.find("stores", "storeId", itemId);
                if (s == null) continue;
                list.add(ShopServer.obj("storeId", itemId, "storeName", ShopState.str(s, "storeName"),
                        "storeImg", r.img(ShopState.str(s, "storeLogo")), "address", ShopState.str(s, "address")));
            }
        }
        return list;
    }

    private static List<JsonObject> favorites(Req r, User u, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : r.state.findAll("favorites", "userId", u.id())) {
            if (type.equals(ShopState.str(f, "type"))) list.add(f);
        }
        return list;
    }

    /** retval {comments: [{comment, evaluatTime, goodsName}]}: the user's comments, newest first. */
    static Object comments(Req r) {
        User u = r.auth();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : NeedsApi.newestFirst(r.state.findAll("comments", "buyerId", u.id()), "evaluationTime")) {
            JsonObject g = r.state.find("goods", "goodsId", ShopState.str(c, "goodsId"));
            list.add(ShopServer.obj("comment", ShopState.str(c, "comment"), "evaluatTime", ShopState.str(c, "evaluationTime"),
                    "goodsName", ShopState.str(g, "goodsName")));
        }
        return ShopServer.obj("comments", list);
    }

    /** The platform's bank accounts for offline payment. */
    static Object banks(Req r) {
        r.auth();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : r.state.rows("bankAccounts")) {
            list.add(ShopServer.obj("bankName", ShopState.str(b, "bankName"), "companyName", ShopState.str(b, "companyName"),
                    "account", ShopState.str(b, "account"), "bankLogo", r.img(ShopState.str(b, "bankLogo"))));
        }
        return list;
    }

    /** type "" all, "1" income, "-1" expense; page, pagePer; newest first. */
    static Object moneyLogs(Req r) {
        User u = r.auth();
        String type = r.p("type").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.state.findAll("moneyLogs", "userId", u.id())) {
            if (type.isEmpty() || type.equals(ShopState.str(m, "type"))) rows.add(m);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : r.pageOf(NeedsApi.newestFirst(rows, "addTime"))) {
            list.add(ShopServer.obj("type", ShopState.str(m, "type"), "money", ShopState.str(m, "money"),
                    "action", ShopState.str(m, "action"), "addTime", ShopState.str(m, "addTime"),
                    "leftMoney", ShopState.str(m, "leftMoney")));
        }
        return list;
    }

    /** retval {money}: the balance. */
    static Object balance(Req r) {
        return ShopServer.obj("money", money(r.auth()).toPlainString());
    }

    /** realName, cardId, bankName, bankCardNo, money (100 to 20000, at most the balance): the balance drops, a "-1" log is added. */
    static Object draw(Req r) {
        User u = r.auth();
        r.need("realName", "联系人");
        r.need("cardId", "身份证号");
        String bank = r.need("bankName", "开户银行");
        String cardNo = r.need("bankCardNo", "银行卡号");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("money", "提现金额"));
        } catch (NumberFormatException e) {
            throw new ApiError("提现金额格式不正确");
        }
        if (amount.stripTrailingZeros().scale() > 2) throw new ApiError("提现金额格式不正确");
        amount = amount.setScale(2, RoundingMode.HALF_UP);
        if (amount.compareTo(DRAW_MIN) < 0 || amount.compareTo(DRAW_MAX) > 0) throw new ApiError("提现金额须在100到20000之间");
        BigDecimal left = money(u).subtract(amount);
        if (left.signum() < 0) throw new ApiError("账户余额不足");
        u.set("money", left.toPlainString());
        r.state.add("moneyLogs", ShopServer.obj("userId", u.id(), "type", "-1", "money", amount.toPlainString(),
                "action", "提现到" + bank + "(尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")",
                "addTime", ShopState.now(), "leftMoney", left.toPlainString()));
        return Reply.ok().msg("提现申请成功");
    }

    private static BigDecimal money(User u) {
        try {
            return new BigDecimal(u.get("money")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }
}
