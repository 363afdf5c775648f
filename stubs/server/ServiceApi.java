// Part of the stand-in shop API server (see ShopServer): the home page's three services (OEM processing, ocean
// shipping booking, warehouse rental).
package server;

import com.google.gson.JsonObject;

/**
 * ApiService.oem, applyOceanOrder, warehouseInfo, applyWarehouseInfo (getLicense("sea") is ProfileApi's).
 * Requests are kept in the tables "oemRequests", "oceanOrders" and "warehouseRequests" (each with id, userId, the
 * fields sent, addTime); the warehouse's available area (whole ㎡) and description are the section "warehouse".
 */
final class ServiceApi {

    private ServiceApi() {
    }

    static void register() {
        ShopServer.on("oem/index", ServiceApi::oem);
        ShopServer.on("sea/index", ServiceApi::ocean);
        ShopServer.on("loan_depot/index", ServiceApi::warehouseInfo);
        ShopServer.on("loan_depot/apply", ServiceApi::warehouseApply);
    }

    /** F, name, mobile, companyName, quantity, note. */
    static Object oem(Req r) {
        JsonObject row = request(r, "oemRequests", "name", "预订人姓名");
        row.addProperty("companyName", r.need("companyName", "公司名称"));
        row.addProperty("quantity", count(r, "quantity", "加工数量"));
        row.addProperty("note", r.p("note").trim());
        r.state.add("oemRequests", row);
        return Reply.ok().msg("预订成功");
    }

    /** F, name, mobile, companyName, quantity (containers), orderTime (yyyy-MM-dd), startAddress, endAddress, note. */
    static Object ocean(Req r) {
        JsonObject row = request(r, "oceanOrders", "name", "预订人姓名");
        row.addProperty("companyName", r.need("companyName", "公司名称"));
        row.addProperty("quantity", count(r, "quantity", "货柜数量"));
        row.addProperty("orderTime", date(r, "orderTime", "订舱时间"));
        row.addProperty("startAddress", r.need("startAddress", "起运地点"));
        row.addProperty("endAddress", r.need("endAddress", "到达地点"));
        row.addProperty("note", r.p("note").trim());
        r.state.add("oceanOrders", row);
        return Reply.ok().msg("申请成功");
    }

    /** F: retval{loanDepotArea, loanDepotDescription} from the section "warehouse". */
    static Object warehouseInfo(Req r) {
        r.auth();
        JsonObject w = r.state.section("warehouse");
        return ShopServer.obj("loanDepotArea", ShopState.str(w, "loanDepotArea"),
                "loanDepotDescription", ShopState.str(w, "loanDepotDescription"));
    }

    /** F, contact, mobile, area (at most the available area), startTime, endTime (not before startTime), note. */
    static Object warehouseApply(Req r) {
        r.auth();
        int area = Integer.parseInt(count(r, "area", "租赁面积"));
        String start = date(r, "startTime", "租赁开始时间"), end = date(r, "endTime", "租赁结束时间");
        if (area > Req.intOf(ShopState.str(r.state.section("warehouse"), "loanDepotArea"), 0)) {
            throw new ApiError("租赁面积不得大于当前可租赁面积");
        }
        if (end.compareTo(start) < 0) throw new ApiError("租赁结束时间需晚于开始时间");
        JsonObject row = request(r, "warehouseRequests", "contact", "联系人");
        row.addProperty("area", String.valueOf(area));
        row.addProperty("startTime", start);
        row.addProperty("endTime", end);
        row.addProperty("note", r.p("note").trim());
        r.state.add("warehouseRequests", row);
        return Reply.ok().msg("申请成功");
    }

    /** Checks the user, the person (nameKey) and mobile: a new row {id, userId, nameKey, mobile, addTime}, added by the caller. */
    private static JsonObject request(Req r, String table, String nameKey, String nameLabel) {
        User u = r.auth();
        String name = r.need(nameKey, nameLabel), mobile = r.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        return ShopServer.obj("id", r.state.nextId(table, "id"), "userId", u.id(), nameKey, name,
                "mobile", mobile, "addTime", ShopState.now());
    }

    /** A whole number above 0. */
    private static String count(Req r, String key, String label) {
        String v = r.need(key, label);
        if (!v.matches("\\d{1,9}") || Integer.parseInt(v) <= 0) throw new ApiError(label + "须为正整数");
        return String.valueOf(Integer.parseInt(v));
    }

    /** A day "yyyy-MM-dd" (AppUtils.applyDateFormat). */
    private static String date(Req r, String key, String label) {
        String v = r.need(key, label);
        if (!v.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError(label + "格式不正确");
        return v;
    }
}
