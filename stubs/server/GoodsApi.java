// Part of the stand-in shop API server (see ShopServer): browsing goods (home page, search, lists, detail, comments, H5 pages).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * ApiService.homePageIndex, searchConditions, searchConditionsWeb, queryHotGoods, searchGoods, moreNewGoods,
 * moreQualityGoods, saleRankingList, specialPriceList, preSaleList, checkSecrect, goodsDetail, getCommentDetailList,
 * and the H5 pages (goods_desc, goods_report, goods_trace, help, buy_license). Goods are on sale when ifShow is "1"
 * and their store is open (state "1"); type "sale" has activeStart/activeEnd, type "presell" presellTime/presellTimeEnd.
 */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register() {
        ShopServer.on("homepage/index", GoodsApi::homePage);
        ShopServer.on("homepage/moreNewGoods", r -> views(r, r.pageOf(sorted(onSale(r, g -> is(g, "isNew")), "addTime"))));
        ShopServer.on("homepage/moreQualityGoods", r -> views(r, r.pageOf(sorted(onSale(r, g -> is(g, "isQuality")), "soldNum"))));
        ShopServer.on("search/goods", GoodsApi::conditions);
        ShopServer.on("gcategory/index", r -> r.state.rows("categories"));
        ShopServer.on("search/hotgoods", GoodsApi::hotGoods);
        ShopServer.on("search/goodsSearched", GoodsApi::search);
        ShopServer.on("sales/index", GoodsApi::ranking);
        ShopServer.on("spec_price/index", r -> saleRows(r, "sale"));
        ShopServer.on("presell/index", r -> saleRows(r, "presell"));
        ShopServer.on("presell/captcha", GoodsApi::captcha);
        ShopServer.on("goods/index", GoodsApi::detail);
        ShopServer.on("goods/goods_commnet", GoodsApi::commentList);
        ShopServer.on("goods/goods_desc", GoodsApi::descPage);
        ShopServer.on("goods/goods_report", GoodsApi::reportPage);
        ShopServer.on("goods/goods_trace", GoodsApi::tracePage);
        ShopServer.on("help/index", GoodsApi::helpPage);
        ShopServer.on("license/buy_license*", GoodsApi::buyLicensePage);
    }

    // ---- home page and lists ----

    /** HomePageIndex, both inside retval and at top level (HomePageIndexReturn reads retval). */
    static Object homePage(Req r) {
        List<JsonObject> cats = new ArrayList<>(), shops = new ArrayList<>(), ads = new ArrayList<>();
        for (JsonObject c : r.state.rows("categories")) {
            cats.add(ShopServer.obj("id", s(c, "cateId"), "categoryName", s(c, "cateName")));
        }
        for (JsonObject st : first(qualityStores(r), 6)) {
            shops.add(ShopServer.obj("id", s(st, "storeId"), "img", r.img(s(st, "storeLogo")), "name", s(st, "storeName")));
        }
        for (JsonObject a : r.state.rows("ads")) {
            ads.add(ShopServer.obj("url", r.img(s(a, "image")), "link", r.img(s(a, "link")), "title", s(a, "title")));
        }
        JsonObject index = ShopServer.obj("ads", ads, "goodsCategory", cats,
                "newGoods", views(r, first(sorted(onSale(r, g -> is(g, "isNew")), "addTime"), 6)),
                "qualityGoods", views(r, first(sorted(onSale(r, g -> is(g, "isQuality")), "soldNum"), 6)),
                "qualityShops", shops, "newOrders", newOrders(r));
        Reply reply = Reply.ok(index);
        for (Map.Entry<String, JsonElement> e : index.entrySet()) reply.with(e.getKey(), e.getValue());
        return reply;
    }

    /** The open stores, best credit first (the home page's and moreQualityShops' "quality shops"). */
    static List<JsonObject> qualityStores(Req r) {
        List<JsonObject> list = r.state.findAll("stores", "state", "1");
        list.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "creditValue")).reversed());
        return list;
    }

    /** A line about the latest order ("" without orders). */
    private static String newOrders(Req r) {
        List<JsonObject> orders = sorted(r.state.rows("orders"), "addTime");
        if (orders.isEmpty()) return "";
        JsonObject o = orders.get(0);
        JsonElement goods = o.get("orderGoods");
        String what = goods != null && goods.isJsonArray() && goods.getAsJsonArray().size() > 0
                ? "购买了 " + s(goods.getAsJsonArray().get(0).getAsJsonObject(), "goodsName") : "下了订单 " + s(o, "orderSn");
        return "最新订单: " + mask(s(o, "buyerName")) + " 于 " + s(o, "addTime") + " " + what;
    }

    /** retval{systemType: the categories, other: the filters}, items {id,name,child[{id,name}]}. */
    static Object conditions(Req r) {
        List<JsonObject> system = new ArrayList<>();
        for (JsonObject c : r.state.rows("categories")) {
            List<JsonObject> child = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("children")) {
                child.add(ShopServer.obj("id", s(e.getAsJsonObject(), "cateId"), "name", s(e.getAsJsonObject(), "cateName")));
            }
            system.add(ShopServer.obj("id", s(c, "cateId"), "name", s(c, "cateName"), "child", child));
        }
        return ShopServer.obj("systemType", system, "other", r.state.rows("searchOther"));
    }

    /** The 8 most sold goods: [{goodsId,goodsName}]. */
    static Object hotGoods(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : first(sorted(onSale(r, g -> true), "soldNum"), 8)) {
            list.add(ShopServer.obj("goodsId", s(g, "goodsId"), "goodsName", s(g, "goodsName")));
        }
        return list;
    }

    /**
     * conditionJson {goodsName?, systemType? (a parent or child category id), sortType?, <searchOther id>: <child id>}.
     * sortType (GoodsListFragment): 1 oldest / 2 newest first, 3 most sold, 5 price high to low / 6 low to high,
     * 7 or none "综合" (quality goods first, then most sold).
     */
    static Object search(Req r) {
        JsonObject c;
        try {
            String json = r.p("conditionJson").trim();
            c = json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError("参数格式错误");
        }
        String name = s(c, "goodsName").trim(), cate = s(c, "systemType");
        List<JsonObject> list = onSale(r, g -> s(g, "goodsName").contains(name)
                && (cate.isEmpty() || cate.equals(s(g, "cateId")) || cate.equals(parentCate(r, s(g, "cateId")))));
        for (JsonObject other : r.state.rows("searchOther")) {
            String want = s(c, s(other, "id"));
            if (!want.isEmpty()) list.removeIf(g -> !want.equals(s(g, s(other, "id"))));
        }
        switch (s(c, "sortType")) {
            case "1": list.sort(Comparator.comparing(g -> s(g, "addTime"))); break;
            case "2": list = sorted(list, "addTime"); break;
            case "3": list = sorted(list, "soldNum"); break;
            case "5": list = sorted(list, "price"); break;
            case "6": list.sort(Comparator.comparingDouble(g -> num(g, "price"))); break;
            default: list = sorted(sorted(list, "soldNum"), "isQuality");
        }
        return views(r, r.pageOf(list));
    }

    /** page, pagePer: RankingListReturn rows by soldNum, rank counted over all pages. */
    static Object ranking(Req r) {
        List<JsonObject> all = sorted(onSale(r, g -> true), "soldNum"), list = new ArrayList<>();
        int rank = (r.page() - 1) * r.pagePer();
        for (JsonObject g : r.pageOf(all)) {
            JsonObject v = ShopServer.obj("rank", String.valueOf(++rank), "comments", String.valueOf(comments(r, s(g, "goodsId")).size()),
                    "storeName", s(store(r, g), "storeName"));
            for (String k : new String[]{"specId", "goodsId", "goodsWeight", "goodsName", "price", "stock", "soldNum", "storeId"}) {
                v.addProperty(k, s(g, k));
            }
            list.add(v);
        }
        return list;
    }

    /** PreSellReturn rows of the goods of the type, with the expired flags computed from now. */
    static Object saleRows(Req r, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : onSale(r, g -> type.equals(s(g, "type")))) {
            JsonObject v = view(r, g);
            for (String k : new String[]{"saleStock", "presellStock", "inTime", "produceTime"}) {
                if (g.has(k)) v.addProperty(k, s(g, k));
            }
            list.add(v);
        }
        return list;
    }

    /** presellCaptchaCode: code 0 when it is the seed's code. */
    static Object captcha(Req r) {
        String code = r.need("presellCaptchaCode", "预售码");
        if (!code.equals(r.state.setting("presellCaptchaCode"))) throw new ApiError("预售码错误");
        return Reply.ok().msg("验证成功");
    }

    // ---- goods detail and comments ----

    /** goodsId [F]: retval{goodsInfo, comments{commNums, comment: the 3 latest}, recoGoods}. */
    static Object detail(Req r) {
        User u = r.optUser();
        JsonObject g = goodsOnSale(r, r.p("goodsId"));
        JsonObject st = store(r, g), info = view(r, g);
        List<String> images = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("images")) images.add(r.img(e.getAsString()));
        info.add("images", ShopServer.GSON.toJsonTree(images));
        info.addProperty("defaultImage", images.isEmpty() ? r.img("") : images.get(0));
        info.addProperty("title", s(g, "title"));
        info.addProperty("storeLogo", r.img(s(st, "storeLogo")));
        info.addProperty("storeAddress", s(st, "regionName") + " " + s(st, "address"));
        for (String k : new String[]{"inTime", "produceTime"}) info.addProperty(k, s(g, k));
        info.addProperty("collected", u != null && favorite(r, u, "goods", s(g, "goodsId")) != null ? "1" : "0");
        List<JsonObject> all = comments(r, s(g, "goodsId"));
        String cate = parentCate(r, s(g, "cateId"));
        List<JsonObject> reco = first(sorted(onSale(r, o -> o != g && (s(o, "storeId").equals(s(g, "storeId"))
                || cate.equals(parentCate(r, s(o, "cateId"))))), "soldNum"), 6);
        return ShopServer.obj("goodsInfo", info, "comments", ShopServer.obj("commNums", String.valueOf(all.size()),
                "comment", commentViews(r, first(all, 3))), "recoGoods", views(r, reco));
    }

    /** goodsId, type ("" all, "1" good: rate 4-5, "2" normal: 3, "3" bad: 1-2), page: retval{commNums, comment}. */
    static Object commentList(Req r) {
        String type = r.p("type");
        if (r.state.find("goods", "goodsId", r.p("goodsId")) == null) throw new ApiError("商品不存在");
        List<JsonObject> list = comments(r, r.p("goodsId"));
        list.removeIf(c -> {
            double rate = num(c, "rate");
            return "1".equals(type) ? rate < 4 : "2".equals(type) ? rate != 3 : "3".equals(type) && rate > 2;
        });
        return ShopServer.obj("commNums", String.valueOf(list.size()), "comment", commentViews(r, r.pageOf(list)));
    }

    /** The comments of a goods, newest first. */
    static List<JsonObject> comments(Req r, String goodsId) {
        return sorted(r.state.findAll("comments", "goodsId", goodsId), "evaluationTime");
    }

    private static List<JsonObject> commentViews(Req r, List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows) {
            boolean anonymous = is(c, "anonymous");
            User buyer = r.state.userById(s(c, "buyerId"));
            list.add(ShopServer.obj("recId", s(c, "recId"), "buyerId", anonymous ? "" : s(c, "buyerId"),
                    "buyerName", anonymous ? mask(s(c, "buyerName")) : s(c, "buyerName"), "anonymous", s(c, "anonymous"),
                    "comment", s(c, "comment"), "evaluationTime", s(c, "evaluationTime"), "rate", s(c, "rate"),
                    "userImg", r.img(anonymous || buyer == null ? "" : buyer.get("headImg"))));
        }
        return list;
    }

    // ---- H5 pages ----

    static Object descPage(Req r) {
        JsonObject g = r.state.find("goods", "goodsId", r.p("goodsId"));
        if (g == null) return page("商品详情", "<p>商品不存在</p>");
        JsonObject st = store(r, g);
        StringBuilder b = new StringBuilder("<h2>").append(esc(s(g, "goodsName"))).append("</h2><p>").append(esc(s(g, "title")))
                .append("</p><p>价格: ¥").append(esc(s(g, "price"))).append("</p>");
        table(b, new String[][]{{"规格", "specification"}, {"重量(kg)", "goodsWeight"}, {"库存", "stock"}, {"销量", "soldNum"}}, g);
        b.append("<p>店铺: ").append(esc(s(st, "storeName"))).append(" (").append(esc(s(st, "regionName"))).append(")</p>");
        for (JsonElement e : g.getAsJsonArray("images")) {
            b.append("<img style=\"width:100%\" src=\"").append(esc(r.img(e.getAsString()))).append("\">");
        }
        return page(s(g, "goodsName"), b.toString());
    }

    /** The goods' quality report image (goods keys qualityReport and reportStatus "1" = approved). */
    static Object reportPage(Req r) {
        JsonObject g = r.state.find("goods", "goodsId", r.p("goodsId"));
        if (g == null) return page("质检报告", "<p>商品不存在</p>");
        String report = s(g, "qualityReport");
        return page("质检报告", "<h2>" + esc(s(g, "goodsName")) + " 质检报告</h2>" + (report.isEmpty() || !"1".equals(s(g, "reportStatus"))
                ? "<p>暂无质检报告</p>" : "<img style=\"width:100%\" src=\"" + esc(r.img(report)) + "\">"));
    }

    private static final String[][] TRACE = {{"生产企业", "companyName"}, {"企业地址", "cAddress"}, {"联系电话", "cTel"},
            {"电子邮箱", "cEmail"}, {"负责人", "cChief"}, {"产品编码", "goodsCode"}, {"产地", "origin"}, {"资质", "qualification"},
            {"资质编号", "qualificationCode"}, {"发证单位", "issuingUnit"}, {"发证时间", "issuingTime"}, {"原料批次", "ingredientBatch"},
            {"检验员", "surveyor"}, {"抽检结果", "sampledResult"}, {"生产批次", "productionBatch"}, {"包装日期", "packDate"},
            {"保质期", "qualityLife"}, {"产地名称", "originName"}, {"种植品种", "plantVariety"}, {"种植负责人", "plantChief"},
            {"种植日期", "plantDate"}, {"采摘日期", "pickDate"}, {"销售批次", "salesBatch"}, {"出厂日期", "factoryDate"},
            {"起运地", "originLand"}, {"目的地", "destination"}, {"运输负责人", "transChief"}, {"运输时效", "transLife"},
            {"检测类型", "checkType"}, {"报告编号", "reportCode"}, {"检测人", "checker"}, {"检测日期", "checkDate"}, {"检测结果", "checkResult"}};

    /** The goods' trace record (the row of "traces" with its goodsId, reviewStatus "1" = approved), the filled fields only. */
    static Object tracePage(Req r) {
        JsonObject g = r.state.find("goods", "goodsId", r.p("goodsId"));
        if (g == null) return page("溯源信息", "<p>商品不存在</p>");
        JsonObject t = r.state.find("traces", "goodsId", s(g, "goodsId"));
        StringBuilder b = new StringBuilder("<h2>").append(esc(s(g, "goodsName"))).append(" 溯源信息</h2>");
        if (t == null || !is(t, "reviewStatus")) b.append("<p>暂无溯源信息</p>");
        else table(b, TRACE, t);
        return page("溯源信息", b.toString());
    }

    /** The rows of the "helps" table and the contact of "about". */
    static Object helpPage(Req r) {
        StringBuilder b = new StringBuilder("<h2>帮助中心</h2>");
        for (JsonObject h : r.state.rows("helps")) {
            b.append("<h3>").append(esc(s(h, "title"))).append("</h3><p>").append(esc(s(h, "content"))).append("</p>");
        }
        JsonObject about = r.state.section("about");
        b.append("<p>客服电话: ").append(esc(s(about, "tel"))).append("<br>邮箱: ").append(esc(s(about, "email"))).append("</p>");
        return page("帮助中心", b.toString());
    }

    /** act=buy_license<cid> (cid "specId|qty,..." or ""): the text "buy" of the section "licenses", then the goods being bought. */
    static Object buyLicensePage(Req r) {
        StringBuilder b = new StringBuilder("<h2>购买协议</h2>");
        for (String para : s(r.state.section("licenses"), "buy").split("\n")) b.append("<p>").append(esc(para)).append("</p>");
        String cid = r.act.substring("buy_license".length());
        for (String item : cid.isEmpty() ? new String[0] : cid.split(",")) {
            String[] sq = item.split("\\|");
            JsonObject g = r.state.find("goods", "specId", sq[0]);
            if (g != null) b.append("<p>本次购买: ").append(esc(s(g, "goodsName"))).append(" × ").append(esc(sq.length > 1 ? sq[1] : "1")).append("</p>");
        }
        return page("购买协议", b.toString());
    }

    private static void table(StringBuilder b, String[][] labels, JsonObject row) {
        b.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">");
        for (String[] l : labels) {
            if (!s(row, l[1]).isEmpty()) b.append("<tr><td>").append(l[0]).append("</td><td>").append(esc(s(row, l[1]))).append("</td></tr>");
        }
        b.append("</table>");
    }

    private static ShopServer.Html page(String title, String body) {
        return new ShopServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>");
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- shared by StoreApi ----

    /** The goods on sale that pass the test, in table order. */
    static List<JsonObject> onSale(Req r, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : r.state.rows("goods")) {
            if (is(g, "ifShow") && "1".equals(s(store(r, g), "state")) && test.test(g)) list.add(g);
        }
        return list;
    }

    /** The goods when it is on sale, else an error. */
    static JsonObject goodsOnSale(Req r, String goodsId) {
        JsonObject g = r.state.find("goods", "goodsId", goodsId);
        if (g == null) throw new ApiError("商品不存在");
        if (!is(g, "ifShow") || !"1".equals(s(store(r, g), "state"))) throw new ApiError("该商品已下架");
        return g;
    }

    static JsonObject store(Req r, JsonObject goods) {
        return r.state.find("stores", "storeId", s(goods, "storeId"));
    }

    /** The GoodsEntity / PreSellReturn.RetvalEntity keys of a goods row. */
    static JsonObject view(Req r, JsonObject g) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"goodsId", "specId", "storeId", "goodsName", "price", "oldPrice", "soldNum", "stock", "isJian",
                "isSu", "type", "addTime", "goodsWeight", "specification"}) {
            v.addProperty(k, s(g, k));
        }
        JsonElement images = g.get("images");
        v.addProperty("goodsImage", r.img(images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0
                ? images.getAsJsonArray().get(0).getAsString() : ""));
        v.addProperty("storeName", s(store(r, g), "storeName"));
        List<JsonObject> comments = comments(r, s(g, "goodsId"));
        double sum = 0;
        for (JsonObject c : comments) sum += num(c, "rate");
        v.addProperty("commentNum", String.valueOf(comments.size()));
        v.addProperty("rates", comments.isEmpty() ? "0" : String.format(java.util.Locale.ROOT, "%.1f", sum / comments.size()));
        String now = ShopState.now();
        if ("sale".equals(s(g, "type"))) expiry(v, g, now, "activeStart", "activeEnd", "activeExpired");
        if ("presell".equals(s(g, "type"))) expiry(v, g, now, "presellTime", "presellTimeEnd", "presellExpired");
        return v;
    }

    /** start, end, <flag> "1" with <flag>Text 未开始/已结束 outside the dates, else "0" and "". */
    private static void expiry(JsonObject v, JsonObject g, String now, String start, String end, String flag) {
        v.addProperty(start, s(g, start));
        v.addProperty(end, s(g, end));
        String text = now.compareTo(s(g, start)) < 0 ? "未开始" : !s(g, end).isEmpty() && now.compareTo(s(g, end)) > 0 ? "已结束" : "";
        v.addProperty(flag, text.isEmpty() ? "0" : "1");
        v.addProperty(flag + "Text", text);
    }

    static List<JsonObject> views(Req r, List<JsonObject> goods) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods) list.add(view(r, g));
        return list;
    }

    /** The user's favourite row of that type and item, or null. */
    static JsonObject favorite(Req r, User u, String type, String itemId) {
        for (JsonObject f : r.state.findAll("favorites", "userId", u.id())) {
            if (type.equals(s(f, "type")) && itemId.equals(s(f, "itemId"))) return f;
        }
        return null;
    }

    /** Sorted by a numeric or time key, largest first (stable). */
    static List<JsonObject> sorted(List<JsonObject> rows, String key) {
        Comparator<JsonObject> c = key.endsWith("Time") ? Comparator.comparing(o -> s(o, key)) : Comparator.comparingDouble(o -> num(o, key));
        rows.sort(c.reversed());
        return rows;
    }

    static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private static String parentCate(Req r, String cateId) {
        for (JsonObject c : r.state.rows("categories")) {
            for (JsonElement e : c.getAsJsonArray("children")) {
                if (cateId.equals(s(e.getAsJsonObject(), "cateId"))) return s(c, "cateId");
            }
        }
        return cateId;
    }

    /** "b***r": a buyer name shown to others. */
    static String mask(String name) {
        return name.length() <= 1 ? name + "***" : name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }

    static boolean is(JsonObject o, String key) {
        return "1".equals(s(o, key));
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String s(JsonObject o, String key) {
        return ShopState.str(o, key);
    }
}
