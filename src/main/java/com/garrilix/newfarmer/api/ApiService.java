/*
 * Wraps the app's server endpoints as static methods. Each one builds a string-to-string parameter
 * map, appends a query string naming the app and act to SERVERURL, and passes the map to
 * OkHttpClientManager for an asynchronous POST, GET or multipart upload. The one exception is
 * addToCart, which puts app and act into the map instead of the query string. Results reach the
 * caller only through the supplied ResultCallback. Most methods first hand the map to
 * InterfaceHelper.addFilterData and send nothing when it returns false. Catalogue-style calls skip
 * that step, while goodsDetail and storeDetail add it only when UserUtils reports a user. No state
 * is shared between calls apart from the URL constants.
 */
package com.garrilix.newfarmer.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrilix.newfarmer.MApplication;
import com.garrilix.newfarmer.entity.ApplyStoreInfoReturn;
import com.garrilix.newfarmer.entity.LogisticsApplyWaitReturn;
import com.garrilix.newfarmer.entity.MineAddressReturn;
import com.garrilix.newfarmer.entity.PostGoodsEntity;
import com.garrilix.newfarmer.entity.StoreCategoryReturn;
import com.garrilix.newfarmer.entity.SuYuanInfoReturn;
import com.garrilix.newfarmer.entity.UserBaseInfo;
import com.garrilix.newfarmer.utils.DeviceUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * api 调用封装
 *
 */
public class ApiService {

    /**
     * 接口基类
     */
    public static final String IMGURL = System.getProperty("newfarmer.server", "http://203.0.113.10:80/");
    /**
     * Every endpoint below targets this one script and chooses its handler through the query
     * string appended after it. The base comes from the newfarmer.server system property or the
     * built-in default, and it must end with a slash, because it is joined to "api/index.php" with
     * no separator. A base ending in "/" gives base + "api/index.php"; a base without the slash
     * runs its last segment straight into "api".
     */
    public static final String SERVERURL = IMGURL + "api/index.php";

    /**
     * 分页数
     */
    public static final int PAGECOUNTER = 10;


    /**
     * 注册
     *
     * @param userName 用户名
     * @param password 密码
     * @param callBack
     * @param tag
     */
    public static void regist(String userName, String password, String smsCode, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // The register action takes the account name, password and SMS code under the keys
        // userName, password and msgCode, plus the device number from DeviceUtils. The code it
        // checks is the one getSMSCode asks the register_code action to send. No filter data is
        // added, so the request goes out regardless of what addFilterData would return.
        String method = "?app=member&act=register";
        Map<String, String> params = new HashMap();
        params.put("userName", userName);
        params.put("password", password);
        params.put("msgCode", smsCode);
        params.put("phoneSerialNumber", DeviceUtils.getDeviceNum());
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 重置密码
     *
     * @param userName 用户名
     * @param password 密码
     * @param callBack
     * @param tag
     */
    public static void resetPwd(String userName, String password, String smsCode, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Built the same way as regist, but the find_password action uses different keys: the
        // phone goes as phoneMobile, the password as newPassword and the code as phoneCode. The
        // matching code comes from getResetSMSCode, not getSMSCode, so mixing the two flows sends
        // a code requested for a different action.
        String method = "?app=member&act=find_password";
        Map<String, String> params = new HashMap();
        params.put("phoneMobile", userName);
        params.put("newPassword", password);
        params.put("phoneCode", smsCode);
        params.put("phoneSerialNumber", DeviceUtils.getDeviceNum());
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 获取注册短信验证码
     *
     * @param phoneMobile
     * @param callBack
     * @param tag
     */
    public static void getSMSCode(String phoneMobile, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Only the phone number is sent and addFilterData is never consulted, so this request is
        // not blocked by it. getResetSMSCode below builds the identical map and differs only in
        // the act value, find_password_code instead of register_code.
        String method = "?app=member&act=register_code";
        Map<String, String> params = new HashMap();
        params.put("phoneMobile", phoneMobile);
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 获取重置密码短信验证码
     *
     * @param phoneMobile
     * @param callBack
     * @param tag
     */
    public static void getResetSMSCode(String phoneMobile, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=member&act=find_password_code";
        Map<String, String> params = new HashMap();
        params.put("phoneMobile", phoneMobile);
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 登录
     *
     * @param userName 用户名
     * @param password 密码
     * @param callBack
     * @param tag
     */
    public static void login(String userName, String password, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // loginType is always the constant "1". Unlike regist and resetPwd, no device number is
        // attached, and no filter data either.
        String method = "?app=member&act=login";
        Map<String, String> params = new HashMap();
        params.put("userName", userName);
        params.put("password", password);
        params.put("loginType", "1");
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 购物车列表
     *
     * @param callBack
     * @param tag
     */
    public static void cartList(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // The map starts empty, so the request carries only what addFilterData adds. When
        // addFilterData returns false, the method returns without calling postAsyn, so callBack
        // receives nothing from this call; the same holds for every method below that uses this
        // guard.
        String method = "?app=cart&act=index";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 加入购物车
     *
     * @param specId          商品属性
     * @param quantity
     * @param callBack
     * @param tag
     */
    public static void addToCart(String userId, String loginSerialNumber, String specId, String quantity,
                                 OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Reaches the same cart add action as addShopCart, but in a different way. The user id and
        // login serial number are taken as arguments, app and act are placed in the parameter map,
        // and the post goes to the bare SERVERURL with no query string. addFilterData is not
        // called.
        Map<String, String> params = new HashMap();
        params.put("app", "cart");
        params.put("act", "add");
        params.put("userId", userId);
        params.put("loginSerialNumber", loginSerialNumber);
        params.put("specId", specId);
        params.put("quantity", quantity);
        OkHttpClientManager.postAsyn(SERVERURL, params, callBack, tag);
    }

    /**
     * 删除购物车指定商品
     *
     * @param recId    购物车商品 id
     * @param callBack
     * @param tag
     */
    public static void deleteCartGoods(String recId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        Map<String, String> params = new HashMap();
        // recId is the id of the cart row, not a spec id. The drop request is sent only when
        // addFilterData succeeds.
        String method="?app=cart&act=drop";
        params.put("recId", recId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 修改购物车商品数量
     *
     * @param specId          商品属性
     * @param quantity 商品数量
     * @param callBack
     * @param tag
     */
    public static void updateCart(String specId, String quantity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // quantity is forwarded exactly as the caller's string. Nothing is parsed or range-checked
        // here, so values such as "0" or "-1" reach the update action unchanged.
        String method = "?app=cart&act=update";
        Map<String, String> params = new HashMap();
        params.put("specId", specId);
        params.put("quantity", quantity);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 简单的购物车结算
     *
     * @param cid
     * @param callBack
     * @param tag
     */
    public static void shopCartRecount(String cid, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // cid is forwarded as given to the recount action. accountCenter and accountCenterSubmit
        // also send a cid under the same key.
        String method = "?app=cart&act=recount";
        Map<String, String> params = new HashMap();
        params.put("cid", cid);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 获取订单商品评论详情
     *
     * @param orderId  订单id
     * @param callBack
     * @param tag
     */
    public static void getOrderDetailComment(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Requests the comment details for one order by its orderId, guarded by addFilterData like
        // the other account calls.
        String method = "?app=buyer_order&act=order_goods_comment_info";
        Map<String, String> params = new HashMap();
        params.put("orderId", orderId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 商品评论提交
     *
     * @param recId    rec_id 订单商品表id
     * @param comment  评论
     * @param score    分数
     * @param callBack 回调
     * @param tag      标记
     */
    public static void commentGoods(String recId, String comment, String score, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // All three values are strings, so the caller formats the score, for example "5". The
        // comment text is placed in the map unchanged.
        String method = "?app=buyer_order&act=order_goods_comment";
        Map<String, String> params = new HashMap();
        params.put("recId", recId);
        params.put("comment", comment);
        params.put("score", score);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 我的订单列表
     *
     * @param sellerName  卖家用户名
     * @param addTimeFrom 查询开始日期
     * @param addTimeTo   查询结束日期
     * @param orderSn     订单编号
     * @param orderTpye   订单类型：buy_get-买到的商品、buy_out-卖出的商品、alreadydone-已完成、needevaluate-待评价、done-已评价;为空则查询全部
     * @param callBack
     * @param tag
     */
    public static void mineOrderList(int page, String sellerName, String addTimeFrom, String addTimeTo, String orderSn, String orderTpye, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Filters the caller leaves null still occupy their keys in the map. The key orderTpye is
        // the literal sent on the wire, so changing its spelling changes the request.
        String method = "?app=buyer_order&act=index";
        Map<String, String> params = new HashMap();
        params.put("sellerName", sellerName);
        params.put("addTimeFrom", addTimeFrom);
        params.put("addTimeTo", addTimeTo);
        params.put("orderSn", orderSn);
        params.put("orderTpye", orderTpye);
        // page + "" turns the int into its decimal text, so page 2 becomes "2". pagePer is fixed
        // at "10000" here, where other lists request "10".
        params.put("page", page + "");
        params.put("pagePer", "10000");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 搜索热词
     *
     * @param callBack
     * @param tag
     */
    public static void queryHotGoods(OkHttpClientManager.ResultCallback callBack, Object tag) {
        Map<String, String> params = new HashMap();
        String method = "?app=search&act=hotgoods";
        // Sent as a GET that carries only the query string, with no body and no filter data.
        OkHttpClientManager.getAsyn(SERVERURL + method, callBack, tag);
    }


    /**
     * 搜索商品
     *
     * @param goodsName 商品名称
     * @param callBack
     * @param tag
     */
    @Deprecated
    public static void queryGoods(String goodsName, OkHttpClientManager.ResultCallback callBack, Object tag) {
        Map<String, String> params = new HashMap();
        // Posts the keywords to search&act=goods, the same action searchConditions reads with a
        // parameterless GET. searchGoods is the call that carries full filter conditions.
        String method = "?app=search&act=goods";
        params.put("keywords", goodsName);
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 首页
     */
    public static void homePageIndex(OkHttpClientManager.ResultCallback callBack, Object tag) {
        Map<String, String> params = new HashMap();
        String method = "?app=homepage&act=index";
        // A GET with only the query string. The homepage index needs no paging or filter data.
        OkHttpClientManager.getAsyn(SERVERURL + method, callBack, tag);
    }

    /**
     * 猜你喜欢更多
     */
    public static void moreNewGoods(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        Map<String, String> params = new HashMap();
        // moreNewGoods, moreQualityGoods and moreQualityShops build the same request and differ
        // only in the act value. PAGECOUNTER is not consulted: the page size is the literal "10",
        // so changing the constant does not change these requests.
        params.put("page", page + "");
        params.put("pagePer", "10");
        String method = "?app=homepage&act=moreNewGoods";
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 首页 品质好货 更多
     */
    public static void moreQualityGoods(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        String method = "?app=homepage&act=moreQualityGoods";
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 首页 品质好铺 更多
     */
    public static void moreQualityShops(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        String method = "?app=homepage&act=moreQualityShops";
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 商品详情
     *
     * @param callBack
     * @param tag
     */
    public static void goodsDetail(String goodsId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // The query string names only the goods app, with no act. Filter data is added only when
        // UserUtils.getUser returns a user, and the boolean result is ignored, so the detail
        // request is sent both with and without a user.
        String method = "?app=goods";
        Map<String, String> params = new HashMap();
        params.put("goodsId", goodsId);
        if (UserUtils.getUser(MApplication.getContext()) != null)
            InterfaceHelper.addFilterData(params);
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 购买 仓储信息查询
     *
     * @param callBack
     * @param tag
     */
    public static void warehouseInfo(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // The map starts empty, so the warehouse query carries only the entries addFilterData
        // adds.
        String method = "?app=loan_depot&act=index";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 购买 仓储信息申请
     *
     * @param contact   联系人
     * @param mobile    联系手机
     * @param area      区域
     * @param startTime 开始时间 1970-01-01
     * @param endTime   截止时间
     * @param note      备注信息
     * @param callBack
     * @param tag
     */
    public static void applyWarehouseInfo(String contact,
                                          String mobile,
                                          String area,
                                          String startTime,
                                          String endTime,
                                          String note, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // No check is made that startTime comes before endTime, and no format is validated. All
        // six strings go unchanged to the apply action.
        String method = "?app=loan_depot&act=apply";
        Map<String, String> params = new HashMap();
        params.put("area", area);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("contact", contact);
        params.put("mobile", mobile);
        params.put("note", note);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 卖家 卖货
     *
     * @param entity
     * @param callBack
     * @param tag
     */
    public static void postGoods(PostGoodsEntity entity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Gson serializes the whole PostGoodsEntity into one JSON string under the params key.
        // Gson's default settings leave out fields whose value is null. productEdit sends the same
        // entity shape to the editPost action.
        String method = "?app=my_goods&act=addPost";
        Gson gson = new Gson();
        Map<String, String> params = new HashMap();
        params.put("params", gson.toJson(entity));
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 卖家 上传商品图片
     *
     * @param callBack
     * @param tag
     */
    public static void upLoadGoodsImg(String storeId, File file, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // storeId ties the image to a shop. The fields entry holds "uploadImg", the same name the
        // upload delegate gives the file part below.
        String method = "?app=upload&act=upload_goods_image";
        Map<String, String> params = new HashMap();
        params.put("fields", "uploadImg");
        params.put("storeId", storeId);
        if (InterfaceHelper.addFilterData(params)) {
            // map2Params runs after addFilterData, so the converted array includes whatever
            // entries addFilterData put into the map. Converting before the guard would leave
            // those entries out of the upload.
            OkHttpClientManager.Param[] paramsProfile = InterfaceHelper.map2Params(params);
            // The file travels as the multipart part named uploadImg, alongside the converted form
            // fields. It goes through the separate upload delegate rather than postAsyn.
            OkHttpClientManager.getUploadDelegate().postAsyn(SERVERURL + method, "uploadImg", file, paramsProfile, callBack, tag);
        }
    }


    /**
     * 品种/生产 信息
     *
     * @param callBack
     * @param tag
     */
    public static void searchConditions(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // A GET with no parameters to search&act=goods, the action queryGoods posts keywords to.
        // It returns the selectable search conditions.
        String method = "?app=search&act=goods";
        Map<String, String> params = new HashMap();
        OkHttpClientManager.getAsyn(SERVERURL + method, callBack, tag);
    }

    /**
     * 品种/生产 信息
     *
     * @param callBack
     * @param tag
     */
    public static void searchConditionsWeb(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Same purpose as searchConditions, but it reads the gcategory app with no act, again as a
        // parameterless GET.
        String method = "?app=gcategory";
        Map<String, String> params = new HashMap();
        OkHttpClientManager.getAsyn(SERVERURL + method, callBack, tag);
    }

    /**
     * 品种/生产  查询商品
     *
     * @param page
     * @param callBack
     * @param tag
     */
    public static void searchGoods(int page,
                                   String conditionJson, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // conditionJson is forwarded verbatim; this method neither builds nor checks it. For page
        // 1 the map holds page "1" and pagePer "10" next to the caller's JSON, and no filter data
        // is added.
        String method = "?app=search&act=goodsSearched";
        Map<String, String> params = new HashMap();
        params.put("conditionJson", conditionJson);
        params.put("page", page + "");
        params.put("pagePer", "10");
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 预售
     *
     * @param callBack
     * @param tag
     */
    public static void preSaleList(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Posts an empty map without filter data. specialPriceList, saleRankingList and aboutUs
        // work the same way, so they do not depend on addFilterData.
        String method = "?app=presell";
        Map<String, String> params = new HashMap();
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 限时抢购 特价商品
     *
     * @param callBack
     * @param tag
     */
    public static void specialPriceList(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Same shape as preSaleList, aimed at the spec_price app.
        String method = "?app=spec_price";
        Map<String, String> params = new HashMap();
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 销量排行
     *
     * @param callBack
     * @param tag
     */
    public static void saleRankingList(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Paged the same way as the homepage lists: page n sends "n" with a fixed pagePer of "10".
        // No filter data is added.
        String method = "?app=sales";
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 提交OEM
     *
     * @param name        联系人姓名
     * @param mobile      联系人手机号
     * @param companyName 公司名称
     * @param quantity    数量
     * @param note        备注
     * @param callBack
     * @param tag
     */
    public static void oem(String name, String mobile, String companyName, String quantity, String note,
                           OkHttpClientManager.ResultCallback callBack, Object tag) {
        // All five values are placed in the map even when the optional ones are empty. The request
        // is sent only if addFilterData succeeds.
        String method = "?app=oem";
        Map<String, String> params = new HashMap();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("companyName", companyName);
        params.put("quantity", quantity);
        params.put("note", note);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 结算-账号中心
     *
     * @param shipping 订单配送方式，1:自提 2:配送
     * @param callBack
     * @param tag
     */
    public static void accountCenter(String shipping, String directBuy, String cid, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Uses the same cid and directBuy keys that accountCenterSubmit posts to the submit
        // action. shipping is the only field specific to this step.
        String method = "?app=order";
        Map<String, String> params = new HashMap();
        //1:自提2:配送
        params.put("shipping", shipping);
        params.put("directBuy", directBuy);
        params.put("cid", cid);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 结算提交
     *
     * @param cid
     * @param order_remark
     * @param payment_code
     * @param directBuy     是否直接下单购买 1：是 0：否
     * @param callBack
     * @param tag
     */
    public static void accountCenterSubmit(String cid, String order_remark, String payment_code, String directBuy, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // order_remark and payment_code keep underscore keys, unlike the camel-case keys used
        // elsewhere. goods_product_zm is always "0" and cannot be set by callers.
        String method = "?app=order&act=submit";
        Map<String, String> params = new HashMap();
        params.put("cid", cid);
        params.put("order_remark", order_remark);
        params.put("goods_product_zm", "0");
        params.put("payment_code", payment_code);
        params.put("directBuy", directBuy);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 加入购物车
     *
     * @param specId 规格(goodsId|key1-value1!key2-value2!...)
     * @param quantity
     * @param callBack
     * @param tag
     */
    public static void addShopCart(String specId, String quantity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Relies on addFilterData for everything except specId and quantity. addToCart above
        // reaches the same action but takes userId and loginSerialNumber explicitly.
        String method = "?app=cart&act=add";
        Map<String, String> params = new HashMap();
        params.put("specId", specId);
        params.put("quantity", quantity);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 采购列表
     *
     * @param callBack
     * @param tag
     */
    public static void purchaseList(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // purchaseList and supplyList both read the homepage quoted action. They differ only in
        // the type inside the hand-written params JSON, "purchase" here.
        String method = "?app=homepage&act=quoted";
        Map<String, String> params = new HashMap();
        params.put("params", "{\"type\":\"purchase\"}");
        params.put("page", page + "");
        params.put("pagePer", "10");
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * Mirror of purchaseList with type "supply". Paging works the same way: page n sends "n" with
     * pagePer "10", and no filter data is added.
     */
    public static void supplyList(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=homepage&act=quoted";
        Map<String, String> params = new HashMap();
        params.put("params", "{\"type\":\"supply\"}");
        params.put("page", page + "");
        params.put("pagePer", "10");
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 供应提交
     *
     * @param type     type:supply 供应/purchase 采购
     * @param content  内容{"content":""}
     * @param callBack
     * @param tag
     */
    public static void postSupplyAndProvide(String type, String content, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // The map stays empty until addFilterData succeeds; only then are type, content and the
        // user fields added. contact and phone both come from
        // UserUtils.getUser(...).getUserName(), so that lookup must return a user at this point.
        // title is always sent empty.
        String method = "?app=member&act=ajaxPublish";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params)) {
            params.put("type", type);
            params.put("content", content);
            params.put("contact", UserUtils.getUser(MApplication.getContext()).getUserName());
            params.put("title", "");
            params.put("phone", UserUtils.getUser(MApplication.getContext()).getUserName());
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
        }
    }


    /**
     * 我的信息
     *
     * @param callBack
     * @param tag
     */
    public static void mineInfo(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Reads the member app with only the entries addFilterData supplies.
        String method = "?app=member";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我的收藏商品
     *
     * @param callBack
     * @param tag
     */
    public static void myFavGoods(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // myFavGoods and myFavShops share the my_favorite action and differ only in the flat type
        // value, goods or store.
        String method = "?app=my_favorite";
        Map<String, String> params = new HashMap();
        params.put("type", "goods");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我的收藏店铺
     *
     * @param callBack
     * @param tag
     */
    public static void myFavShops(OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_favorite";
        Map<String, String> params = new HashMap();
        params.put("type", "store");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我的评价
     *
     * @param callBack
     * @param tag
     */
    public static void myComments(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Both myComments and myOffer post an empty map plus filter data, to my_comment and
        // my_baojia respectively.
        String method = "?app=my_comment";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我的报价列表
     *
     * @param callBack
     * @param tag
     */
    public static void myOffer(OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_baojia";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 提现查询 + 提现记录
     *
     * @param page
     * @param type
     * @param callBack
     * @param tag
     */
    public static void myMoney(int page, String type, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // type is forwarded as the caller's string, next to the usual page and a fixed pagePer of
        // "10". myAccountMoney below sends an int type to the draw action instead.
        String method = "?app=my_money";
        Map<String, String> params = new HashMap();
        params.put("type", type);
        params.put("page", page + "");
        params.put("pagePer", "10");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 个人提现查询
     *
     * @param type     1:提现查询
     * @param callBack
     * @param tag
     */
    public static void myAccountMoney(int type, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_money&act=draw";
        Map<String, String> params = new HashMap();
        // type + "" converts the int to text, so 1 becomes "1".
        params.put("type", type + "");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 申请提现
     *
     * @param realName
     * @param idCard
     * @param bankName
     * @param bankCardNo
     * @param money
     * @param callBack
     * @param tag
     */
    public static void applyCashMoney(String realName, String idCard, String bankName, String bankCardNo, String money, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // The idCard argument is sent under the key cardId. money is a string like every other
        // field, so formatting the amount is left to the caller.
        String method = "?app=my_money&act=addDraw";
        Map<String, String> params = new HashMap();
        params.put("realName", realName);
        params.put("cardId", idCard);
        params.put("bankName", bankName);
        params.put("bankCardNo", bankCardNo);
        params.put("money", money);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 我的信息 采购
     *
     * @param callBack
     * @param tag
     */
    public static void mineNeeds(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // mineNeeds and mineProvide build the same paged request and differ only in the app name,
        // purchase versus supply.
        String method = "?app=purchase";
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我的信息 供应
     *
     * @param callBack
     * @param tag
     */
    public static void mineProvide(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=supply";
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 店铺信息
     *
     * @param callBack
     * @param tag
     */
    public static void storeInfo(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // The app name my_sotre is the literal route value sent to the server. The map holds only
        // the filter data.
        String method = "?app=my_sotre";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 用户中心
     *
     * @param callBack
     * @param tag
     */
    public static void memberCenter(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Both memberCenter and userBaseInfo post only the filter data, to member_center and its
        // profile action.
        String method = "?app=member_center";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 用户信息
     *
     * @param callBack
     * @param tag
     */
    public static void userBaseInfo(OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=member_center&act=profile";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 保存用户基本信息
     *
     * @param baseInfo
     * @param callBack
     * @param tag
     */
    public static void saveUserBaseInfo(UserBaseInfo baseInfo, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Targets the same profile action as userBaseInfo. The difference is the params entry
        // added here, which holds the Gson-serialized UserBaseInfo.
        String method = "?app=member_center&act=profile";
        Map<String, String> params = new HashMap();
        params.put("params", new Gson().toJson(baseInfo));
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 地址列表
     *
     * @param callBack
     * @param tag
     */
    public static void myAddressList(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Lists the stored addresses using only the filter data. addAddress, modifyAddress and
        // deleteAddress change that list.
        String method = "?app=my_address";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 某一地域的地址列表
     *
     * @param callBack
     * @param tag
     */
    public static void countryAddressList(String regionId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=region_change";
        Map<String, String> params = new HashMap();
        // The region id is inserted between quotes by string concatenation. For example, regionId
        // "5" gives params {"regionId":"5"}, and a null id yields the text "null" inside the
        // quotes.
        params.put("params", "{\"regionId\":\"" + regionId + "\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 修改用户头像
     *
     * @param portrait
     * @param callBack
     * @param tag
     */
    public static void modifyUserHead(String portrait, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=member_center&act=portrait";
        Map<String, String> params = new HashMap();
        // Wrapped the same hand-built way as countryAddressList, giving params
        // {"portrait":"<value>"}.
        params.put("params", "{\"portrait\":\"" + portrait + "\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 修改密码
     *
     * @param currentPwd
     * @param newPwd
     * @param confirmPwd
     * @param callBack
     * @param tag
     */
    public static void modifyPwd(String currentPwd, String newPwd, String confirmPwd, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=member&act=reset_user_password";
        Map<String, String> params = new HashMap();
        Gson gson = new Gson();
        // 密码经 JSON 转义，避免特殊字符破坏参数结构
        params.put("params", "{\"orignPswd\":" + gson.toJson(currentPwd) + ",\"newPswd\":" + gson.toJson(newPwd) + ",\"confirmPswd\":" + gson.toJson(confirmPwd) + "}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 新增地址
     *
     * @param address
     * @param callBack
     * @param tag
     */
    public static void addAddress(MineAddressReturn.Address address, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_address&act=add";
        Map<String, String> params = new HashMap();
        // addAddress and modifyAddress send the same Gson form of the Address. They differ only in
        // act, add versus edit.
        params.put("params", new Gson().toJson(address));
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 更新地址
     *
     * @param address
     * @param callBack
     * @param tag
     */
    public static void modifyAddress(MineAddressReturn.Address address, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_address&act=edit";
        Map<String, String> params = new HashMap();
        params.put("params", new Gson().toJson(address));
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 删除地址
     *
     * @param addressId
     * @param callBack
     * @param tag
     */
    public static void deleteAddress(String addressId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_address&act=drop";
        Map<String, String> params = new HashMap();
        // The key inside the JSON is addrId, not addressId. For example, addressId "12" gives
        // params {"addrId":"12"}.
        params.put("params", "{\"addrId\":\"" + addressId + "\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 确认收货
     *
     * @param orderId
     * @param callBack
     * @param tag
     */
    public static void confirmOrder(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=buyer_order&act=confirm_order";
        Map<String, String> params = new HashMap();
        // confirmOrder wraps orderId in a params JSON object. cancelOrder, orderDetail and
        // payOrder instead send orderId as a flat key.
        params.put("params", "{\"orderId\":\"" + orderId + "\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param callBack
     * @param tag
     */
    public static void cancelOrder(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=buyer_order&act=cancel_order";
        Map<String, String> params = new HashMap();
        // orderId goes as a flat key to the buyer_order cancel action. cancelSellerOrder targets
        // the seller_order counterpart.
        params.put("orderId", orderId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 订单详细
     *
     * @param orderId
     * @param callBack
     * @param tag
     */
    public static void orderDetail(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=buyer_order&act=detail";
        Map<String, String> params = new HashMap();
        // Flat orderId key, guarded by addFilterData like the other buyer_order calls.
        params.put("orderId", orderId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我卖的订单的详细
     *
     * @param orderId
     * @param callBack
     * @param tag
     */
    public static void storeOrderDetail(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Sends exactly the same request as sellerOrderDetail further down: the seller_order view
        // action with orderId wrapped in params JSON.
        String method = "?app=seller_order&act=view";
        Map<String, String> params = new HashMap();
        params.put("params", "{\"orderId\":\"" + orderId + "\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 上传文件
     *
     * @param file
     * @param callBack
     * @param tag
     */
    public static void uploadFile(File file, OkHttpClientManager.ResultCallback callBack, Object tag) {

        // A generic upload through the upload app, with no act and no storeId. Otherwise it is
        // built like upLoadGoodsImg, with the filter entries converted into multipart fields after
        // the guard.
        String method = "?app=upload";
        Map<String, String> params = new HashMap();
        params.put("fields", "uploadImg");
        if (InterfaceHelper.addFilterData(params)) {
            OkHttpClientManager.Param[] paramsProfile = InterfaceHelper.map2Params(params);
            OkHttpClientManager.getUploadDelegate().postAsyn(SERVERURL + method, "uploadImg", file, paramsProfile, callBack, tag);
        }
    }

    /**
     * 查看采购者报价
     *
     * @param callBack
     * @param tag
     */
    public static void viewPrice(String id, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Passes the quoted item's id to the purchase app's view_price action.
        String method = "?app=purchase&act=view_price";
        Map<String, String> params = new HashMap();
        params.put("id", id);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 申请成为卖家
     *
     * @param callBack
     * @param tag
     */
    public static void applySeller(boolean isModify, ApplyStoreInfoReturn.ApplyInfoEntity sellerApplyEntity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Starts from the add action and switches to edit when isModify is true. The same entity
        // is serialized in both cases.
        String method = "?app=apply&act=add";
        if (isModify) {
            method = "?app=apply&act=edit";
        }
        Map<String, String> params = new HashMap();
        Gson gson = new Gson();
        // Passing the TypeToken type makes Gson serialize by the declared ApplyInfoEntity type
        // rather than the runtime class. Fields declared only in a subclass would therefore not be
        // written.
        String json = gson.toJson(sellerApplyEntity, new TypeToken<ApplyStoreInfoReturn.ApplyInfoEntity>() {
        }.getType());
        params.put("params", json);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我的店铺
     *
     * @param callBack
     * @param tag
     */
    public static void myStore(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Reads store base info through the member app. This is a separate route from the my_sotre
        // action used by storeInfo.
        String method = "?app=member&act=store_base_info";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 意见反馈
     *
     * @param callBack
     * @param tag
     */
    public static void feedBack(String content, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=feed_back&act=add";
        Map<String, String> params = new HashMap();
        // 内容经 JSON 转义，避免引号等字符破坏参数结构
        params.put("params", "{\"content\":" + new Gson().toJson(content) + "}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 店铺商品分类列表
     *
     * @param page
     * @param callBack
     * @param tag
     */
    public static void storeCategoryList(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Pages through the account's own store categories, with a fixed pagePer of "10".
        String method = "?app=my_category";
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 添加商品分类
     *
     * @param storeCategoryEntity
     * @param callBack
     * @param tag
     */
    public static void addStoreCategory(StoreCategoryReturn.StoreCategoryEntity storeCategoryEntity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_category&act=add";
        Map<String, String> params = new HashMap();
        Gson gson = new Gson();
        // Serialized with an explicit TypeToken, while modifyStoreCategory serializes the same
        // entity type by its runtime class. For an instance of exactly StoreCategoryEntity, both
        // produce the same JSON.
        String json = gson.toJson(storeCategoryEntity, new TypeToken<StoreCategoryReturn.StoreCategoryEntity>() {
        }.getType());
        params.put("params", json);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 修改商品分类
     *
     * @param storeCategoryEntity
     * @param callBack
     * @param tag
     */
    public static void modifyStoreCategory(StoreCategoryReturn.StoreCategoryEntity storeCategoryEntity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_category&act=edit";

        Map<String, String> params = new HashMap();
        // Plain toJson uses the object's runtime class, so fields a subclass adds would be written
        // here but not by addStoreCategory.
        String json = new Gson().toJson(storeCategoryEntity);
        params.put("params", json);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 删除商品分类
     *
     * @param cateIds
     * @param callBack
     * @param tag
     */
    public static void deleteStoreCategory(String cateIds, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_category&act=drop";

        Map<String, String> params = new HashMap();
        // cateIds is one string placed as is inside the JSON. This method does no joining of
        // several ids, so the caller supplies the combined value.
        params.put("params", "{\"cateIds\":\"" + cateIds + "\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 申请 新增 更改
     *
     * @param isModify             是否更改 true 更改 false 新增
     * @param logisticsApplyEntity
     * @param callBack
     * @param tag
     */
    public static void applyLogistics(boolean isModify, LogisticsApplyWaitReturn.LogisticsEntity logisticsApplyEntity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // method is assigned on both branches, edit when isModify is true and apply otherwise,
        // before the entity is serialized.
        String method;
        if (isModify) {
            method = "?app=distribution_member&act=edit";
        } else {
            method = "?app=distribution_member&act=apply";
        }

        Gson gson = new Gson();
        String str = gson.toJson(logisticsApplyEntity);

        Map<String, String> params = new HashMap();
        params.put("params", str);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 代发货申请 查询
     *
     * @param callBack
     * @param tag
     */
    public static void waitApplyLogisticsReview(OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Reads from the same distribution_member app that applyLogistics writes to, using only
        // the filter data.
        String method = "?app=distribution_member&act=index";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 添加关注店铺
     *
     * @param storeId
     * @param callBack
     * @param tag
     */
    public static void addFavouriteStore(String storeId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_favorite&act=add";
        Map<String, String> params = new HashMap();
        // Adding a favourite uses a params JSON with type store, the id under item_id and an empty
        // keyword. dropFavouriteStore removes the favourite with flat type and item_id keys
        // instead.
        params.put("params", "{\"type\":\"store\",\"item_id\":\"" + storeId + "\",\"keyword\":\"\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 取消关注店铺
     *
     * @param storeId
     * @param callBack
     * @param tag
     */
    public static void dropFavouriteStore(String storeId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_favorite&act=drop";
        Map<String, String> params = new HashMap();
        // Flat keys here, unlike the params JSON that addFavouriteStore sends to the add action.
        params.put("type", "store");
        params.put("item_id", storeId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 添加关注商品
     *
     * @param goodsId
     * @param callBack
     * @param tag
     */
    public static void addFavouriteGoods(String goodsId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_favorite&act=add";
        Map<String, String> params = new HashMap();
        // Same hand-built JSON as addFavouriteStore with type goods. dropFavouriteGoods removes
        // the favourite with flat keys.
        params.put("params", "{\"type\":\"goods\",\"item_id\":\"" + goodsId + "\",\"keyword\":\"\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 个人我的商品列表
     *
     * @param ifShow             0 全部  1 上架 2 下架
     * @param callBack
     * @param tag
     */
    public static void storeGoods(int page, String ifShow, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods";
        Map<String, String> params = new HashMap();
        // ifShow is a string passed through unchanged. changeIfShow sends the same key to set a
        // single goods item.
        params.put("ifShow", ifShow);
        params.put("page", page + "");
        params.put("pagePer", "10");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 取消关注商品
     *
     * @param goodsId
     * @param callBack
     * @param tag
     */
    public static void dropFavouriteGoods(String goodsId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_favorite&act=drop";
        Map<String, String> params = new HashMap();
        // Mirrors dropFavouriteStore with type goods.
        params.put("type", "goods");
        params.put("item_id", goodsId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 店铺分类列表
     *
     * @param storeId
     * @param callBack
     * @param tag
     */
    public static void simpleStoreCategoryList(String storeId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=store&act=scategory";
        Map<String, String> params = new HashMap();
        // No addFilterData here, so the category list is requested without filter data. The id
        // goes inside params JSON, e.g. {"storeId":"7"}.
        params.put("params", "{\"storeId\":\"" + storeId + "\"}");
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 店铺供求列表
     *
     * @param page
     * @param storeId
     * @param callBack
     * @param tag
     */
    public static void storeSupplyList(int page, String storeId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // Combines flat page keys with a storeId wrapped in params JSON, and adds no filter data.
        String method = "?app=store&act=my_supply";
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        params.put("params", "{\"storeId\":\"" + storeId + "\"}");
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 店铺商品列表
     *
     * @param page            页数
     * @param storeId         店铺id
     * @param skeyword        关键词
     * @param sgcateId        分类id
     * @param callBack
     * @param tag
     */
    public static void storeGoodsList(int page, String storeId, String skeyword, String sgcateId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=store&act=search";

        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        // Here storeId is a flat key, whereas simpleStoreCategoryList and storeSupplyList wrap it
        // in params JSON.
        params.put("storeId", storeId);

        // skeyword and sgcateId are placed in the map even when null or empty. Narrowing by
        // keyword or category is left to the server.
        params.put("skeyword", skeyword);
        params.put("sgcateId", sgcateId);

        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我卖的订单
     *
     * @param orderType 订单状态：0等待买家付款；10等待发货；20等待取货(已发货到配送货)；为空代表所有
     * @param callBack
     * @param tag
     */
    public static void sellerOrder(String orderType, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=seller_order";
        Map<String, String> params = new HashMap();
        // orderType is concatenated into the JSON text: "10" gives {"type":"10"}, an empty string
        // gives {"type":""}, and null gives {"type":"null"}.
        params.put("params", "{\"type\":\"" + orderType + "\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 我卖的订单的详情
     *
     * @param orderId
     * @param callBack
     * @param tag
     */
    public static void sellerOrderDetail(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=seller_order&act=view";
        Map<String, String> params = new HashMap();
        // Identical to storeOrderDetail: same action, same JSON wrapping of orderId.
        params.put("params", "{\"orderId\":\"" + orderId + "\"}");
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 店铺信息详情
     *
     * @param storeId
     * @param callBack
     * @param tag
     */
    public static void storeDetail(String storeId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method="?app=store";
        Map<String, String> params = new HashMap();
        params.put("params", "{\"storeId\":\"" + storeId + "\"}");
        // Same optional guard as goodsDetail: filter data is added only when a user exists, its
        // result is ignored, and the request is always sent.
        if (UserUtils.getUser(MApplication.getContext()) != null)
            InterfaceHelper.addFilterData(params);
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 支付
     *
     * @param orderId
     * @param callBack
     * @param tag
     */
    public static void payOrder(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=pay";
        Map<String, String> params = new HashMap();
        // Flat orderId key to the pay app, guarded by addFilterData.
        params.put("orderId", orderId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 抢单
     *
     * @param orderId
     * @param callBack
     * @param tag
     */
    public static void grabOrder(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=take_order";
        Map<String, String> params = new HashMap();
        // Posts to the take_order app, which getGrabOrderbList, getGrabedOrderList and
        // logisticPosted also use.
        params.put("orderId", orderId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 获取该商品的质检报告
     *
     * @param goodsId
     * @param callBack
     * @param tag
     */
    public static void getGoodsReport(String goodsId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods&act=goods_report";
        Map<String, String> params = new HashMap();
        // Fetches the current report for one goods item. submitGoodsReport below posts a new one
        // to goods_report_post.
        params.put("goodsId", goodsId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 卖家 提交报告
     *
     * @param goodsId
     * @param qualityReport
     * @param callBack
     * @param tag
     */
    public static void submitGoodsReport(String goodsId, String qualityReport, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods&act=goods_report_post";
        Map<String, String> params = new HashMap();
        // qualityReport is forwarded as the caller's string next to the flat goodsId.
        params.put("qualityReport", qualityReport);
        params.put("goodsId", goodsId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 卖家 获取 溯源评论详情
     *
     * @param goodsId
     * @param callBack
     * @param tag
     */
    public static void showGoodsSu(String goodsId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods&act=goods_trace";
        Map<String, String> params = new HashMap();
        // Reads the trace data for one goods item. submitGoodsSu posts it back to
        // goods_trace_post.
        params.put("goodsId", goodsId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 卖家 提交 溯源评论详情
     *
     * @param goodsId
     * @param entity
     * @param callBack
     * @param tag
     */
    public static void submitGoodsSu(String goodsId, SuYuanInfoReturn.SuYuanEntity entity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods&act=goods_trace_post";
        Map<String, String> params = new HashMap();
        // The trace entity goes as Gson JSON under params, while goodsId stays a flat key beside
        // it.
        String json = new Gson().toJson(entity);
        params.put("params", json);
        params.put("goodsId", goodsId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 卖家修改商品销售状态
     *
     * @param goodsId  商品 id
     * @param ifShow
     * @param callBack
     * @param tag
     */
    public static void changeIfShow(String goodsId, String ifShow, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods&act=change_ifshow";


        Map<String, String> params = new HashMap();
        // Sets the sale state of one goods item by id. The ifShow value is sent unchanged.
        params.put("ifShow", ifShow);
        params.put("goodsId", goodsId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 个人中心 我的商品 删除商品
     *
     * @param goodsId
     * @param callBack
     * @param tag
     */
    public static void dropGoods(String goodsId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods&act=drop";

        Map<String, String> params = new HashMap();
        // Deletes one goods item by its flat goodsId through the my_goods drop action.
        params.put("goodsId", goodsId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 申请海运
     *
     * @param name         联系人姓名 是 string
     * @param mobile       联系人电话 是 string
     * @param companyName  公司名称 否 string
     * @param quantity     数量 是 int
     * @param orderTime    预约时间 是 string (格式：2016/03/08)
     * @param startAddress 起运地 是 string
     * @param endAddress   目的地 是 string
     * @param note         备注 否string
     * @param callBack
     * @param tag
     */
    public static void applyOceanOrder(String name, String mobile, String companyName, String quantity,
                                       String orderTime, String startAddress, String endAddress, String note
            , OkHttpClientManager.ResultCallback callBack, Object tag) {

        // quantity and orderTime are strings handed over unchanged. The optional companyName and
        // note are placed in the map even when empty or null.
        String method = "?app=sea";

        Map<String, String> params = new HashMap();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("companyName", companyName);
        params.put("quantity", quantity);
        params.put("orderTime", orderTime);
        params.put("startAddress", startAddress);
        params.put("endAddress", endAddress);
        params.put("note", note);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 关于我们
     *
     * @param callBack
     * @param tag
     */
    public static void aboutUs(OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=about";
        Map<String, String> params = new HashMap();
        // Posts an empty map with no filter data.
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 卖家 取消订单
     *
     * @param orderId  卖家订单 id
     * @param callBack
     * @param tag
     */
    public static void cancelSellerOrder(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=seller_order&act=cancel_order";

        Map<String, String> params = new HashMap();
        // Seller-side cancel on the seller_order app. The buyer's cancelOrder uses buyer_order
        // instead.
        params.put("orderId", orderId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 卖家 修改订单金额
     *
     * @param orderId     卖家订单 id
     * @param goodsAmount 商品 金额 值
     * @param callBack
     * @param tag
     */
    public static void changePrice(String orderId, String goodsAmount, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=seller_order&act=adjust_fee";

        Map<String, String> params = new HashMap();
        params.put("orderId", orderId);
        // goodsAmount is sent as text, so decimal formatting such as "12.50" is left to the
        // caller.
        params.put("goodsAmount", goodsAmount);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 卖家 加入 抢单
     *
     * @param orderId     卖家订单 id
     * @param callBack
     * @param tag
     */
    public static void distributionApply(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=seller_order&act=distribution_apply";

        Map<String, String> params = new HashMap();
        // distributionApply and cancelDistributionApply build the same request and differ only in
        // the act, distribution_apply versus distribution_cancel.
        params.put("orderId", orderId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 卖家 撤消 抢单
     *
     * @param orderId     卖家订单 id
     * @param callBack
     * @param tag
     */
    public static void cancelDistributionApply(String orderId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=seller_order&act=distribution_cancel";

        Map<String, String> params = new HashMap();
        params.put("orderId", orderId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 获取照片
     *
     * @param code
     * @param callBack
     * @param tag
     */
    public static void getLicense(String code, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=license";

        Map<String, String> params = new HashMap();
        // code is passed through unchanged to the license app, guarded by addFilterData.
        params.put("code", code);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 卖家 发货
     *
     * @param orderId     卖家订单 id
     * @param invoiceNo     运单号
     * @param invoiceCompany     物流公司名称
     * @param callBack
     * @param tag
     */
    public static void sellerPosted(String orderId,String invoiceNo,String invoiceCompany,
                                     OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=seller_order&act=shipped";

        Map<String, String> params = new HashMap();
        // Sends orderId, invoiceNo and invoiceCompany to the seller_order shipped action.
        params.put("orderId", orderId);
        params.put("invoiceNo", invoiceNo);
        params.put("invoiceCompany", invoiceCompany);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 卖家 修改物流信息
     *
     * @param orderId     卖家订单 id
     * @param invoiceNo     运单号
     * @param invoiceCompany     物流公司名称
     * @param callBack
     * @param tag
     */
    public static void modifyLogistics(String orderId,String invoiceNo,String invoiceCompany,
                                   OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=seller_order&act=shipped";

        Map<String, String> params = new HashMap();
        // Posts to the same shipped action with the same three keys as sellerPosted, so the server
        // receives an identical request from both methods.
        params.put("orderId", orderId);
        params.put("invoiceNo", invoiceNo);
        params.put("invoiceCompany", invoiceCompany);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 物流 发货
     *
     * @param callBack
     * @param tag
     */
    public static void logisticPosted(String orderId,String invoiceCompany,String invoiceNo,
                                      OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=take_order&act=shipped";

        Map<String, String> params = new HashMap();
        // The arguments arrive as orderId, invoiceCompany, invoiceNo, with the last two in the
        // reverse order of sellerPosted's. Moving a call between the two methods therefore needs
        // the arguments reordered, even though the keys match.
        params.put("orderId", orderId);
        params.put("invoiceCompany", invoiceCompany);
        params.put("invoiceNo", invoiceNo);

        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 物流 获取抢单列表
     *
     * @param page
     * @param callBack
     * @param tag
     */
    public static void getGrabOrderbList(int page, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=take_order&act=near_order";

        Map<String, String> params = new HashMap();
        // Pages through the take_order near_order list, with a fixed pagePer of "10".
        params.put("page", page + "");
        params.put("pagePer", "10");

        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 获取评价详情列表
     *
     * @param page
     * @param callBack
     * @param tag
     */
    public static void getCommentDetailList(int page, String goodsId, String type, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=goods&act=goods_commnet";

        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pagePer", "10");
        // Sent without filter data. The act name goods_commnet is kept exactly as the route
        // string.
        params.put("goodsId", goodsId);
        params.put("type", type);

        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 获取消息卖家信息
     *
     * @param callBack
     * @param tag
     */
    public static void getProfileInfo(OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=member_center&act=profile_info";

        Map<String, String> params = new HashMap();

        // The map starts empty, so the profile info request carries only the filter data.
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 卖家 获取已抢订单列表
     *
     * @param callBack
     * @param tag
     */
    public static void getGrabedOrderList(int page, String orderType, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=take_order&act=my_orders";

        Map<String, String> params = new HashMap();
        // Uses the same orderTpye key spelling as mineOrderList, here on the take_order my_orders
        // action.
        params.put("orderTpye", orderType);
        params.put("page", page + "");
        params.put("pagePer", "10");

        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 个人中心 我的商品 编辑修改提交
     *
     * @param entity
     * @param callBack
     * @param tag
     */
    public static void productEdit(PostGoodsEntity entity, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods&act=editPost";
        Gson gson = new Gson();
        Map<String, String> params = new HashMap();
        // Sends the same Gson-serialized PostGoodsEntity shape as postGoods, but to editPost.
        // productGet loads the data an edit starts from.
        params.put("params", gson.toJson(entity));
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    /**
     * 个人中心 我的商品 进入编辑获取数据
     *
     * @param goodsId
     * @param callBack
     * @param tag
     */
    public static void productGet(String goodsId, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=my_goods&act=edit";
        Map<String, String> params = new HashMap();
        // Loads the existing goods data for editing through the my_goods edit action.
        params.put("goodsId", goodsId);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 卖家提交订单
     *
     * @param id    采购的 内容 id
     * @param content
     * @param callBack
     * @param tag
     */
    public static void submitOrder(String id, String content, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=member&act=ajaxPrice";

        Map<String, String> params = new HashMap();
        // type is fixed to purchase. This posts to member&act=ajaxPrice, the sibling of the
        // ajaxPublish action used by postSupplyAndProvide, and unlike it adds no user fields.
        params.put("type", "purchase");
        params.put("content", content);
        params.put("id", id);
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    public  static void getStoreApplyInfo(OkHttpClientManager.ResultCallback callBack, Object tag){
        // Reads the apply app's index, the same app applySeller writes to with add or edit.
        String method = "?app=apply&act=index";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

    public  static void getBankInfoList(OkHttpClientManager.ResultCallback callBack, Object tag){
        // Posts only the filter data to the payment_info app.
        String method = "?app=payment_info";
        Map<String, String> params = new HashMap();
        if (InterfaceHelper.addFilterData(params))
            OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 检查版本更新
     *
     * @param version
     * @param callBack
     * @param tag
     */
    public static void checkVersion(String version, OkHttpClientManager.ResultCallback callBack, Object tag) {
        // platform is always "0" and no filter data is added, so the check is sent regardless of
        // what addFilterData would return.
        String method = "?app=version&act=checkVersion";
        Map<String, String> params = new HashMap();
        params.put("platform", "0");
        params.put("version", version);
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }


    /**
     * 检验预售码是否正确
     *
     * @param secrect
     * @param callBack
     * @param tag
     */
    public static void checkSecrect(String secrect, OkHttpClientManager.ResultCallback callBack, Object tag) {
        String method = "?app=presell&act=captcha";
        Map<String, String> params = new HashMap();
        // The code is sent as presellCaptchaCode to the presell app used by preSaleList, without
        // filter data.
        params.put("presellCaptchaCode", secrect);
        OkHttpClientManager.postAsyn(SERVERURL + method, params, callBack, tag);
    }

}
