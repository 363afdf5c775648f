// Part of the stand-in shop API server (see ShopServer): the seller's side (store application, own store, own goods,
// quality reports, trace records, store categories) and the carrier application.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ApiService.getStoreApplyInfo, applySeller (also the store profile save of StoreManagerFragment), myStore, storeGoods,
 * changeIfShow, dropGoods, postGoods, productGet, productEdit, getGoodsReport, submitGoodsReport, showGoodsSu,
 * submitGoodsSu, storeCategoryList, addStoreCategory, modifyStoreCategory, deleteStoreCategory, applyLogistics,
 * waitApplyLogisticsReview.
 * A member's "stores" row is its application and, once the operator opens it (state "1"), its store: state "0"
 * waiting, "1" open, "2" closed, "3" refused (rejectReason); "carriers" rows work the same way. The review is the
 * operator's, so no call here approves. Goods rows keep the seed's keys (GoodsApi reads them) plus the
 * PostGoodsEntity fields that have no seed key; a goods' quality report is its qualityReport/reportStatus ("0"
 * waiting, "1" approved, "2"/"3" refused) and its trace record the "traces" row with its goodsId (SuYuanEntity keys,
 * reviewStatus as the report's).
 */
final class SellerApi {

    private SellerApi() {
    }

    static void register() {
        ShopServer.on("apply/index", SellerApi::applyInfo);
        ShopServer.on("apply/add", r -> apply(r, false));
        ShopServer.on("apply/edit", r -> apply(r, true));
        ShopServer.on("member/store_base_info", SellerApi::myStore);
        ShopServer.on("my_goods/index", SellerApi::storeGoods);
        ShopServer.on("my_goods/change_ifshow", SellerApi::changeIfShow);
        ShopServer.on("my_goods/drop", SellerApi::dropGoods);
        ShopServer.on("my_goods/addPost", r -> saveGoods(r, false));
        ShopServer.on("my_goods/edit", SellerApi::goodsForm);
        ShopServer.on("my_goods/editPost", r -> saveGoods(r, true));
        ShopServer.on("my_goods/goods_report", SellerApi::report);
        ShopServer.on("my_goods/goods_report_post", SellerApi::submitReport);
        ShopServer.on("my_goods/goods_trace", SellerApi::trace);
        ShopServer.on("my_goods/goods_trace_post", SellerApi::submitTrace);
        ShopServer.on("my_category/index", SellerApi::categories);
        ShopServer.on("my_category/add", r -> saveCategory(r, false));
        ShopServer.on("my_category/edit", r -> saveCategory(r, true));
        ShopServer.on("my_category/drop", SellerApi::dropCategories);
        ShopServer.on("distribution_member/index", SellerApi::carrierInfo);
        ShopServer.on("distribution_member/apply", r -> applyCarrier(r, false));
        ShopServer.on("distribution_member/edit", r -> applyCarrier(r, true));
    }

    private static final String[] STORE_IMAGES = {"storeLogo", "storeBanner", "companyLicensePic"};

    /** The ApplyInfoEntity keys the member may send (storeName, licence and logo are checked apart). */
    private static final String[] STORE_TEXTS = {"tel", "imFax", "imQq", "domain", "description", "lat", "lng"};

    /** The SuYuanEntity keys kept in a "traces" row. */
    private static final String[] TRACE_KEYS = {"companyName", "cAddress", "cTel", "cEmail", "cChief", "goodsName", "goodsCode",
            "origin", "qualificationCompany", "qualification", "qualificationCode", "issuingUnit", "issuingTime", "ingredientBatch",
            "surveyor", "sampledResult", "productionBatch", "packDate", "qualityLife", "originName", "plantVariety", "plantChief",
            "plantDate", "pickDate", "salesBatch", "factoryDate", "originLand", "destination", "transChief", "transLife", "checkType",
            "reportCode", "checker", "checkDate", "checkResult"};

    /** PostGoodsEntity fields kept on the goods row under their own names (no seed key holds them). */
    private static final String[] GOODS_EXTRA = {"save_date", "save_type", "normal_number", "production_license", "food_add",
            "burden", "from_address", "production_process"};

    // ---- store application and profile ----

    /** F: the member's application (ApplyInfoEntity), images as URLs. */
    static Object applyInfo(Req r) {
        JsonObject st = r.state.find("stores", "userId", r.auth().id());
        if (st == null) throw new ApiError("您还没有提交开店申请");
        return storeView(r, st);
    }

    /**
     * F, params=J(ApplyInfoEntity). add: a first application {ownerName, storeName, address, mobile, companyLicensePic
     * (from upload/index)}, state "0". edit: the keys sent replace the row's; a refused application goes back to "0",
     * an open store keeps its state (its profile: storeLogo, address, ownerName, mobile, tel, imFax, imQq, domain,
     * description, lat, lng).
     */
    static Object apply(Req r, boolean edit) {
        User u = r.auth();
        JsonObject j = r.json(), st = r.state.find("stores", "userId", u.id());
        if (!edit && st != null) throw new ApiError("您已提交过开店申请");
        if (edit && st == null) throw new ApiError("您还没有提交开店申请");
        if (edit && j.has("storeId") && !ShopState.str(j, "storeId").equals(ShopState.str(st, "storeId"))) throw new ApiError("店铺不存在");
        String state = edit ? ShopState.str(st, "state") : "0";
        if ("2".equals(state)) throw new ApiError("店铺已关闭");
        String storeName = edit && !j.has("storeName") ? ShopState.str(st, "storeName") : ShopState.str(j, "storeName").trim();
        if (storeName.isEmpty()) throw new ApiError("店铺名称不能为空");
        for (JsonObject o : r.state.rows("stores")) {
            if (o != st && storeName.equals(ShopState.str(o, "storeName"))) throw new ApiError("店铺名称已被使用");
        }
        String owner = text(j, st, "ownerName", "联系人"), address = text(j, st, "address", "地址"), mobile = text(j, st, "mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        String licence = image(r, j, st, "companyLicensePic", "营业执照"), logo = image(r, j, st, "storeLogo", "店铺Logo");
        if (licence.isEmpty()) throw new ApiError("请上传营业执照");
        if (st == null) {
            st = r.state.add("stores", ShopServer.obj("storeId", r.state.nextId("stores", "storeId"), "userId", u.id()));
            for (String k : new String[]{"ownerCard", "storeBanner", "regionId", "regionName", "zipcode", "tel", "lng", "lat",
                    "description", "imQq", "imFax", "domain"}) st.addProperty(k, "");
            st.addProperty("freightPrice", "0.00");
            st.addProperty("addTime", ShopState.now());
            st.addProperty("creditValue", "0");
            st.addProperty("praiseRate", "100");
        }
        for (String k : STORE_TEXTS) {
            if (j.has(k) && !j.get(k).isJsonNull()) st.addProperty(k, ShopState.str(j, k).trim());
        }
        st.addProperty("storeName", storeName);
        st.addProperty("ownerName", owner);
        st.addProperty("address", address);
        st.addProperty("mobile", mobile);
        st.addProperty("companyLicensePic", licence);
        st.addProperty("storeLogo", logo);
        if (!"1".equals(state)) {
            st.addProperty("state", "0");
            st.addProperty("rejectReason", "");
        }
        return Reply.ok().msg("1".equals(state) ? "保存成功" : "提交成功,请等待审核");
    }

    /** F: the member's open store (MyStore), images as URLs. */
    static Object myStore(Req r) {
        return storeView(r, openStore(r, r.auth()));
    }

    private static JsonObject storeView(Req r, JsonObject st) {
        JsonObject v = st.deepCopy();
        v.remove("userId");
        for (String k : STORE_IMAGES) v.addProperty(k, r.img(ShopState.str(st, k)));
        return v;
    }

    /** The user's store when it is open, else an error. */
    private static JsonObject openStore(Req r, User u) {
        JsonObject st = r.state.find("stores", "userId", u.id());
        if (st == null) throw new ApiError("您还没有开通店铺");
        if (!"1".equals(ShopState.str(st, "state"))) throw new ApiError("店铺未开通或已关闭");
        return st;
    }

    /** A sent text key (trimmed, not empty); the row's value when an edit leaves it out. */
    private static String text(JsonObject j, JsonObject row, String key, String label) {
        String v = row != null && !j.has(key) ? ShopState.str(row, key) : ShopState.str(j, key).trim();
        if (v.isEmpty()) throw new ApiError(label + "不能为空");
        return v;
    }

    /** A sent image (URL or path): the row's own one, or a file uploaded to upload/index; the row's value when left out. */
    private static String image(Req r, JsonObject j, JsonObject row, String key, String label) {
        String current = ShopState.str(row, key), path = j.has(key) ? ShopState.str(j, key).trim() : current;
        if (path.startsWith(r.base())) path = path.substring(r.base().length());
        if (!path.isEmpty() && !path.equals(current) && r.state.upload(path) == null) throw new ApiError("请先上传" + label);
        return path;
    }

    // ---- own goods ----

    /** F, ifShow ("1" on sale, "0" off sale), page, pagePer: the store's goods (GoodsEntity), newest first. */
    static Object storeGoods(Req r) {
        String storeId = ShopState.str(openStore(r, r.auth()), "storeId"), ifShow = r.p("ifShow");
        if (!ifShow.matches("[01]")) throw new ApiError("商品状态错误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : r.state.findAll("goods", "storeId", storeId)) {
            if (ifShow.equals(ShopState.str(g, "ifShow"))) list.add(g);
        }
        return GoodsApi.views(r, r.pageOf(GoodsApi.sorted(list, "addTime")));
    }

    /** F, goodsId, ifShow "1" (put on sale) / "0" (take off sale). */
    static Object changeIfShow(Req r) {
        JsonObject g = ownGoods(r, r.p("goodsId"));
        String ifShow = r.p("ifShow");
        if (!ifShow.matches("[01]")) throw new ApiError("商品状态错误");
        if (ifShow.equals(ShopState.str(g, "ifShow"))) throw new ApiError("1".equals(ifShow) ? "商品已在售" : "商品已下架");
        g.addProperty("ifShow", ifShow);
        return Reply.ok().msg("1".equals(ifShow) ? "上架成功" : "下架成功");
    }

    /** F, goodsId: the goods and its trace record go. */
    static Object dropGoods(Req r) {
        JsonObject g = ownGoods(r, r.p("goodsId"));
        r.state.remove("goods", g);
        JsonObject t = r.state.find("traces", "goodsId", ShopState.str(g, "goodsId"));
        if (t != null) r.state.remove("traces", t);
        return Reply.ok().msg("删除成功");
    }

    /** F, goodsId: the goods as PostGoodsEntity (goods_id, cate_name "parent->child", sCateName, default_image). */
    static Object goodsForm(Req r) {
        JsonObject g = ownGoods(r, r.p("goodsId"));
        JsonObject cate = storeCategory(r, ShopState.str(g, "storeId"), ShopState.str(g, "sCateId"));
        JsonArray images = g.has("images") && g.get("images").isJsonArray() ? g.getAsJsonArray("images") : new JsonArray();
        JsonObject v = ShopServer.obj("goodsId", ShopState.str(g, "goodsId"), "goods_id", ShopState.str(g, "goodsId"),
                "goodsName", ShopState.str(g, "goodsName"), "cateId", ShopState.str(g, "cateId"), "sCateId", ShopState.str(g, "sCateId"),
                "sCateName", ShopState.str(cate, "cateName"), "cate_name", cateName(r, ShopState.str(g, "cateId")),
                "default_image", r.img(images.size() > 0 ? images.get(0).getAsString() : ""),
                "market_price", ShopState.str(g, "oldPrice"), "price", ShopState.str(g, "price"), "stock", ShopState.str(g, "stock"),
                "size", ShopState.str(g, "specification"), "weight", ShopState.str(g, "goodsWeight"), "tujiId", "",
                "is_local", flag(g, "isLocal"), "is_transgenic", flag(g, "isTransgenic"), "is_youji", flag(g, "isYouji"));
        for (String k : GOODS_EXTRA) v.addProperty(k, ShopState.str(g, k));
        return v;
    }

    /**
     * F, params=J(PostGoodsEntity): addPost makes an on-sale goods of the member's open store with the image of tujiId (a
     * goodsImages row of the store, required); editPost (goodsId) changes the goods, and its first image when tujiId is sent.
     */
    static Object saveGoods(Req r, boolean edit) {
        JsonObject st = openStore(r, r.auth()), j = r.json();
        String storeId = ShopState.str(st, "storeId");
        JsonObject g = edit ? ownGoods(r, ShopState.str(j, "goodsId")) : null;
        String name = ShopState.str(j, "goodsName").trim(), cateId = ShopState.str(j, "cateId"), sCateId = ShopState.str(j, "sCateId");
        if (name.isEmpty()) throw new ApiError("商品名称不能为空");
        if (cateName(r, cateId).isEmpty()) throw new ApiError("请选择系统分类");
        if (storeCategory(r, storeId, sCateId) == null) throw new ApiError("请选择店铺分类");
        String price = ShopState.str(j, "price").trim(), stock = ShopState.str(j, "stock").trim(), old = ShopState.str(j, "market_price").trim();
        if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) throw new ApiError("价格格式不正确");
        if (!old.isEmpty() && !old.matches("\\d+(\\.\\d{1,2})?")) throw new ApiError("市场价格式不正确");
        if (!stock.matches("\\d{1,9}")) throw new ApiError("库存格式不正确");
        String tujiId = ShopState.str(j, "tujiId");
        JsonObject image = tujiId.isEmpty() ? null : r.state.find("goodsImages", "fileId", tujiId);
        if (image == null && (!edit || !tujiId.isEmpty())) throw new ApiError("请上传商品图片");
        if (image != null && !storeId.equals(ShopState.str(image, "storeId"))) throw new ApiError("请上传商品图片");
        if (g == null) {
            g = r.state.add("goods", ShopServer.obj("goodsId", r.state.nextId("goods", "goodsId"), "specId", r.state.nextId("goods", "specId"),
                    "storeId", storeId, "title", "", "type", "", "soldNum", "0", "images", new JsonArray(), "isSu", "0", "isJian", "0",
                    "isNew", "0", "isQuality", "0", "ifShow", "1", "addTime", ShopState.now(), "rates", "100"));
        }
        g.addProperty("goodsName", name);
        g.addProperty("cateId", cateId);
        g.addProperty("sCateId", sCateId);
        g.addProperty("price", price);
        g.addProperty("oldPrice", old);
        g.addProperty("stock", stock);
        g.addProperty("specification", ShopState.str(j, "size").trim());
        g.addProperty("goodsWeight", ShopState.str(j, "weight").trim());
        g.addProperty("isLocal", "1".equals(ShopState.str(j, "is_local")) ? "1" : "0");
        g.addProperty("isTransgenic", "1".equals(ShopState.str(j, "is_transgenic")) ? "1" : "0");
        g.addProperty("isYouji", "1".equals(ShopState.str(j, "is_youji")) ? "1" : "0");
        for (String k : GOODS_EXTRA) g.addProperty(k, ShopState.str(j, k).trim());
        if (image != null) {
            JsonArray images = g.getAsJsonArray("images");
            if (images.size() > 0) images.set(0, image.get("imageUrl"));
            else images.add(image.get("imageUrl"));
            image.addProperty("goodsId", ShopState.str(g, "goodsId"));
        }
        return Reply.ok(ShopServer.obj("goodsId", ShopState.str(g, "goodsId"))).msg(edit ? "修改成功" : "发布成功");
    }

    /** A goods of the caller's open store, else an error. */
    private static JsonObject ownGoods(Req r, String goodsId) {
        JsonObject g = r.state.find("goods", "goodsId", goodsId);
        if (g == null || !ShopState.str(g, "storeId").equals(ShopState.str(openStore(r, r.auth()), "storeId"))) throw new ApiError("商品不存在");
        return g;
    }

    /** "parent->child" of a system sub-category id, "" when it is not one. */
    private static String cateName(Req r, String cateId) {
        for (JsonObject c : r.state.rows("categories")) {
            for (JsonElement e : c.getAsJsonArray("children")) {
                if (cateId.equals(ShopState.str(e.getAsJsonObject(), "cateId"))) {
                    return ShopState.str(c, "cateName") + "->" + ShopState.str(e.getAsJsonObject(), "cateName");
                }
            }
        }
        return "";
    }

    /** The seed's "1"/"0" flag as the form's "1" yes / "2" no. */
    private static String flag(JsonObject g, String key) {
        return "1".equals(ShopState.str(g, key)) ? "1" : "2";
    }

    // ---- quality report and trace record ----

    /** F, goodsId: {goodsId, qualityReport (URL, "" when none), reportStatus ("" when none)}. */
    static Object report(Req r) {
        JsonObject g = ownGoods(r, r.p("goodsId"));
        String report = ShopState.str(g, "qualityReport");
        return ShopServer.obj("goodsId", ShopState.str(g, "goodsId"), "qualityReport", report.isEmpty() ? "" : r.img(report),
                "reportStatus", ShopState.str(g, "reportStatus"));
    }

    /** F, goodsId, qualityReport (an image from upload/index): the report waits for review ("0"). */
    static Object submitReport(Req r) {
        JsonObject g = ownGoods(r, r.p("goodsId"));
        String path = image(r, ShopServer.obj("qualityReport", r.p("qualityReport")), null, "qualityReport", "质检报告");
        if (path.isEmpty()) throw new ApiError("请先上传质检报告");
        g.addProperty("qualityReport", path);
        g.addProperty("reportStatus", "0");
        return Reply.ok().msg("提交成功,请等待审核");
    }

    /**
     * F, goodsId: the trace record (SuYuanEntity), or {goodsId, goodsName, reviewStatus ""} when there is none. A record
     * without its own goodsName / qualificationCompany shows the goods' name / its companyName.
     */
    static Object trace(Req r) {
        JsonObject g = ownGoods(r, r.p("goodsId")), t = r.state.find("traces", "goodsId", ShopState.str(g, "goodsId"));
        JsonObject v = t == null ? ShopServer.obj("goodsId", ShopState.str(g, "goodsId"), "reviewStatus", "") : t.deepCopy();
        if (ShopState.str(v, "goodsName").isEmpty()) v.addProperty("goodsName", ShopState.str(g, "goodsName"));
        if (t != null && ShopState.str(v, "qualificationCompany").isEmpty()) v.addProperty("qualificationCompany", ShopState.str(t, "companyName"));
        return v;
    }

    /** F, goodsId, params=J(SuYuanEntity): the keys sent are kept; the record waits for review ("0"). */
    static Object submitTrace(Req r) {
        JsonObject g = ownGoods(r, r.p("goodsId")), j = r.json();
        if (ShopState.str(j, "companyName").trim().isEmpty()) throw new ApiError("公司名称不能为空");
        for (String k : new String[]{"issuingTime", "plantDate", "pickDate", "packDate", "checkDate", "factoryDate"}) {
            String d = ShopState.str(j, k);
            if (!d.isEmpty() && !d.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError("日期格式不正确");
        }
        String goodsId = ShopState.str(g, "goodsId");
        JsonObject t = r.state.find("traces", "goodsId", goodsId);
        if (t == null) t = r.state.add("traces", ShopServer.obj("goodsId", goodsId));
        if (!t.has("traceId")) t.addProperty("traceId", r.state.nextId("traces", "traceId"));
        for (String k : TRACE_KEYS) {
            if (j.has(k) && !j.get(k).isJsonNull()) t.addProperty(k, ShopState.str(j, k).trim());
        }
        t.addProperty("reviewStatus", "0");
        return Reply.ok().msg("提交成功,请等待审核");
    }

    // ---- store categories ----

    /**
     * F, page, pagePer: the store's categories (StoreCategoryEntity with total = its goods), after a first fixed row
     * "未分类" (cateId "0") holding the goods with none.
     */
    static Object categories(Req r) {
        String storeId = ShopState.str(openStore(r, r.auth()), "storeId");
        List<JsonObject> all = new ArrayList<>();
        all.add(categoryView(r, ShopServer.obj("cateId", "0", "storeId", storeId, "cateName", "未分类"), ""));
        for (JsonObject c : r.state.findAll("storeCategories", "storeId", storeId)) all.add(categoryView(r, c, ShopState.str(c, "cateId")));
        return r.pageOf(all);
    }

    private static JsonObject categoryView(Req r, JsonObject c, String sCateId) {
        int total = 0;
        for (JsonObject g : r.state.findAll("goods", "storeId", ShopState.str(c, "storeId"))) {
            if (sCateId.equals(ShopState.str(g, "sCateId"))) total++;
        }
        return ShopServer.obj("cateId", ShopState.str(c, "cateId"), "storeId", ShopState.str(c, "storeId"), "cateName", ShopState.str(c, "cateName"),
                "parentId", "0", "sortOrder", "0", "ifShow", "1", "total", String.valueOf(total));
    }

    /** F, params=J{cateName} (add) or J{cateId, cateName} (edit): names are unique in the store. */
    static Object saveCategory(Req r, boolean edit) {
        String storeId = ShopState.str(openStore(r, r.auth()), "storeId");
        JsonObject j = r.json(), c = edit ? storeCategory(r, storeId, ShopState.str(j, "cateId")) : null;
        if (edit && c == null) throw new ApiError("分类不存在");
        String name = ShopState.str(j, "cateName").trim();
        if (name.isEmpty()) throw new ApiError("分类名称不能为空");
        for (JsonObject o : r.state.findAll("storeCategories", "storeId", storeId)) {
            if (o != c && name.equals(ShopState.str(o, "cateName"))) throw new ApiError("分类名称已存在");
        }
        if (c == null) c = r.state.add("storeCategories", ShopServer.obj("cateId", r.state.nextId("storeCategories", "cateId"), "storeId", storeId));
        c.addProperty("cateName", name);
        return Reply.ok().msg(edit ? "修改成功" : "添加成功");
    }

    /** F, params=J{cateIds: "id,id"}: the categories go; their goods are left with none. */
    static Object dropCategories(Req r) {
        String storeId = ShopState.str(openStore(r, r.auth()), "storeId");
        List<JsonObject> drop = new ArrayList<>();
        for (String id : Arrays.asList(ShopState.str(r.json(), "cateIds").split(","))) {
            JsonObject c = storeCategory(r, storeId, id.trim());
            if (c == null) throw new ApiError("分类不存在");
            drop.add(c);
        }
        for (JsonObject c : drop) {
            r.state.remove("storeCategories", c);
            for (JsonObject g : r.state.findAll("goods", "sCateId", ShopState.str(c, "cateId"))) g.addProperty("sCateId", "");
        }
        return Reply.ok().msg("删除成功");
    }

    private static JsonObject storeCategory(Req r, String storeId, String cateId) {
        for (JsonObject c : r.state.findAll("storeCategories", "storeId", storeId)) {
            if (ShopState.str(c, "cateId").equals(cateId)) return c;
        }
        return null;
    }

    // ---- carrier application ----

    /** F: the member's carrier application (LogisticsEntity with state and rejectReason), licence as URL. */
    static Object carrierInfo(Req r) {
        JsonObject c = r.state.find("carriers", "userId", r.auth().id());
        if (c == null) throw new ApiError("您还没有提交物流申请");
        JsonObject v = c.deepCopy();
        v.remove("userId");
        v.addProperty("companyLicensePic", r.img(ShopState.str(c, "companyLicensePic")));
        return v;
    }

    /**
     * F, params=J(LogisticsEntity){contact, mobile, companyName, address, companyLicensePic, lat, lng}: apply makes the
     * application (state "0"); edit changes a waiting or refused one, which then waits again.
     */
    static Object applyCarrier(Req r, boolean edit) {
        User u = r.auth();
        JsonObject j = r.json(), c = r.state.find("carriers", "userId", u.id());
        if (!edit && c != null) throw new ApiError("您已提交过物流申请");
        if (edit && c == null) throw new ApiError("您还没有提交物流申请");
        if (edit && "1".equals(ShopState.str(c, "state"))) throw new ApiError("物流申请已通过审核");
        if (edit && "2".equals(ShopState.str(c, "state"))) throw new ApiError("物流资格已关闭");
        String contact = text(j, c, "contact", "联系人"), mobile = text(j, c, "mobile", "手机号");
        String company = text(j, c, "companyName", "公司名称"), address = text(j, c, "address", "公司地址");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        String lat = ShopState.str(j, "lat").trim(), lng = ShopState.str(j, "lng").trim();
        if (!lat.matches("-?\\d+(\\.\\d+)?") || !lng.matches("-?\\d+(\\.\\d+)?")) throw new ApiError("请描点标记您的位置");
        String licence = image(r, j, c, "companyLicensePic", "营业执照");
        if (licence.isEmpty()) throw new ApiError("请上传营业执照");
        if (c == null) c = r.state.add("carriers", ShopServer.obj("userId", u.id()));
        c.addProperty("state", "0");
        c.addProperty("contact", contact);
        c.addProperty("mobile", mobile);
        c.addProperty("companyName", company);
        c.addProperty("address", address);
        c.addProperty("companyLicensePic", licence);
        c.addProperty("lng", lng);
        c.addProperty("lat", lat);
        c.addProperty("rejectReason", "");
        return Reply.ok().msg("提交成功,请等待审核");
    }
}
