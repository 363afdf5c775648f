// Part of the stand-in shop API server (see ShopServer): browsing stores, and adding/dropping favourites.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * ApiService.moreQualityShops, storeDetail, simpleStoreCategoryList, storeGoodsList, storeSupplyList,
 * addFavouriteGoods/Store, dropFavouriteGoods/Store. Only open stores (state "1") are shown. Favourites are rows
 * {userId, type (goods|store), itemId, addTime} of "favorites"; supply posts are the "needs" rows of the store's owner.
 */
final class StoreApi {

    private StoreApi() {
    }

    static void register() {
        ShopServer.on("homepage/moreQualityShops", StoreApi::moreShops);
        ShopServer.on("store/index", StoreApi::detail);
        ShopServer.on("store/scategory", StoreApi::categories);
        ShopServer.on("store/search", StoreApi::goods);
        ShopServer.on("store/my_supply", StoreApi::supply);
        ShopServer.on("my_favorite/add", StoreApi::addFavorite);
        ShopServer.on("my_favorite/drop", StoreApi::dropFavorite);
    }

    private static final String[] KEYS = {"storeId", "storeName", "ownerName", "regionId", "regionName", "address", "zipcode",
            "tel", "mobile", "lng", "lat", "state", "description", "addTime", "creditValue", "praiseRate", "domain", "imQq"};

    /** page, pagePer: MoreShopReturn.ShopEntity rows of the quality stores. */
    static Object moreShops(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : r.pageOf(GoodsApi.qualityStores(r))) list.add(view(r, st));
        return list;
    }

    /** params J{storeId} [F]: StoreDetailReturn.StoreDetailEntity, collected "1"/"0" for the user. */
    static Object detail(Req r) {
        User u = r.optUser();
        JsonObject st = open(r, ShopState.str(r.json(), "storeId")), v = view(r, st);
        v.addProperty("collected", u != null && GoodsApi.favorite(r, u, "store", ShopState.str(st, "storeId")) != null ? "1" : "0");
        return v;
    }

    /** params J{storeId}: the store's own categories [{cateId,cateName,storeId}]. */
    static Object categories(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.state.findAll("storeCategories", "storeId", open(r, ShopState.str(r.json(), "storeId")).get("storeId").getAsString())) {
            list.add(ShopServer.obj("cateId", ShopState.str(c, "cateId"), "cateName", ShopState.str(c, "cateName"), "storeId", ShopState.str(c, "storeId")));
        }
        return list;
    }

    /** storeId, skeyword (in the name), sgcateId (store category), page: the store's goods on sale, newest first. */
    static Object goods(Req r) {
        String storeId = open(r, r.p("storeId")).get("storeId").getAsString(), key = r.p("skeyword").trim(), cate = r.p("sgcateId");
        List<JsonObject> list = GoodsApi.onSale(r, g -> storeId.equals(ShopState.str(g, "storeId"))
                && ShopState.str(g, "goodsName").contains(key) && (cate.isEmpty() || cate.equals(ShopState.str(g, "sCateId"))));
        return GoodsApi.views(r, r.pageOf(GoodsApi.sorted(list, "addTime")));
    }

    /** params J{storeId}, page: the open supply posts of the store's owner (PurchaseListReturn.Purchase), newest first. */
    static Object supply(Req r) {
        JsonObject st = open(r, ShopState.str(r.json(), "storeId"));
        List<JsonObject> rows = new ArrayList<>(), list = new ArrayList<>();
        for (JsonObject n : r.state.findAll("needs", "userId", ShopState.str(st, "userId"))) {
            String status = ShopState.str(n, "status");
            if ("supply".equals(ShopState.str(n, "type")) && ("1".equals(status) || "2".equals(status))) rows.add(n);
        }
        for (JsonObject n : r.pageOf(NeedsApi.newestFirst(rows, "publishTime"))) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "title", "content", "userName", "publishTime", "status", "statusName"}) {
                v.addProperty(k, ShopState.str(n, k));
            }
            list.add(v);
        }
        return list;
    }

    /** params J{type: goods|store, item_id, keyword}: a goods on sale or an open store. */
    static Object addFavorite(Req r) {
        User u = r.auth();
        JsonObject p = r.json();
        String type = type(ShopState.str(p, "type")), itemId = ShopState.str(p, "item_id");
        if ("goods".equals(type)) GoodsApi.goodsOnSale(r, itemId);
        else open(r, itemId);
        if (GoodsApi.favorite(r, u, type, itemId) != null) throw new ApiError("goods".equals(type) ? "您已经收藏过该商品" : "您已经关注过该店铺");
        r.state.add("favorites", ShopServer.obj("userId", u.id(), "type", type, "itemId", itemId, "addTime", ShopState.now()));
        return Reply.ok().msg("goods".equals(type) ? "收藏成功" : "关注成功");
    }

    /** type (goods|store), item_id. */
    static Object dropFavorite(Req r) {
        User u = r.auth();
        String type = type(r.p("type"));
        JsonObject f = GoodsApi.favorite(r, u, type, r.p("item_id"));
        if (f == null) throw new ApiError("goods".equals(type) ? "您没有收藏该商品" : "您没有关注该店铺");
        r.state.remove("favorites", f);
        return Reply.ok().msg("goods".equals(type) ? "取消收藏成功" : "取消关注成功");
    }

    private static String type(String type) {
        if (!"goods".equals(type) && !"store".equals(type)) throw new ApiError("收藏类型错误");
        return type;
    }

    /** The open store, else an error. */
    private static JsonObject open(Req r, String storeId) {
        JsonObject st = r.state.find("stores", "storeId", storeId);
        if (st == null || !"1".equals(ShopState.str(st, "state"))) throw new ApiError("店铺不存在或已关闭");
        return st;
    }

    /** The StoreDetailEntity / MoreShopReturn.ShopEntity keys: the row's, absolute images, and commentNum over its goods. */
    private static JsonObject view(Req r, JsonObject st) {
        JsonObject v = new JsonObject();
        for (String k : KEYS) v.addProperty(k, ShopState.str(st, k));
        for (String k : new String[]{"storeLogo", "storeBanner", "companyLicensePic"}) v.addProperty(k, r.img(ShopState.str(st, k)));
        int comments = 0;
        for (JsonObject g : r.state.findAll("goods", "storeId", ShopState.str(st, "storeId"))) {
            comments += GoodsApi.comments(r, ShopState.str(g, "goodsId")).size();
        }
        v.addProperty("commentNum", String.valueOf(comments));
        return v;
    }
}
