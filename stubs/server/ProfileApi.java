// Part of the stand-in shop API server (see ShopServer): the user's profile, head image, uploads, regions,
// delivery addresses, feedback, about and agreement texts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * ApiService.getProfileInfo, saveUserBaseInfo, modifyUserHead, uploadFile, upLoadGoodsImg, countryAddressList,
 * myAddressList, addAddress, modifyAddress, deleteAddress, feedBack, aboutUs, getLicense.
 * Tables: "addresses" {addrId,userId,consignee,regionId,regionName,address,zipcode,phoneMob,isDefault(int)},
 * "goodsImages" {fileId,storeId,userId,imageUrl,thumbnail,sortOrder,addTime} (an uploaded goods image; its fileId
 * comes back as PostGoodsEntity.tujiId), "feedback" {id,userId,content,addTime}; sections "about", "licenses".
 */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register() {
        ShopServer.on("member_center/profile_info", ProfileApi::profileInfo);
        ShopServer.on("member_center/profile", ProfileApi::saveProfile);
        ShopServer.on("member_center/portrait", ProfileApi::portrait);
        ShopServer.on("upload/index", ProfileApi::upload);
        ShopServer.on("upload/upload_goods_image", ProfileApi::uploadGoodsImage);
        ShopServer.on("region_change/index", ProfileApi::regions);
        ShopServer.on("my_address/index", r -> addressList(r, r.auth()));
        ShopServer.on("my_address/add", r -> saveAddress(r, false));
        ShopServer.on("my_address/edit", r -> saveAddress(r, true));
        ShopServer.on("my_address/drop", ProfileApi::dropAddress);
        ShopServer.on("feed_back/add", ProfileApi::feedback);
        ShopServer.on("about/index", r -> r.state.section("about").deepCopy());
        ShopServer.on("license/index", ProfileApi::license);
    }

    // ---- profile ----

    /** F: retval = UserProfileInfoReturn.RetvalEntity (no password, no login serial). */
    static Object profileInfo(Req r) {
        User u = r.auth();
        JsonObject o = ShopServer.obj("userId", u.id(), "userName", u.name(), "phoneMob", u.get("phoneMobile"),
                "portrait", r.img(u.get("headImg")), "money", u.get("money"), "regTime", u.get("regTime"));
        for (String key : new String[]{"realName", "email", "gender", "birthday", "imQq", "regionId", "regionName", "address"}) {
            o.addProperty(key, u.get(key));
        }
        return o;
    }

    /** F, params=J(UserBaseInfo){realName,email,imQq,address,regionId,birthday,gender}: the keys sent are stored. */
    static Object saveProfile(Req r) {
        User u = r.auth();
        JsonObject j = r.json();
        String birthday = ShopState.str(j, "birthday").trim();
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError("生日格式不正确");
        if (j.has("gender") && !ShopState.str(j, "gender").matches("[01]")) throw new ApiError("性别不正确");
        if (j.has("regionId")) {
            String regionName = r.state.regionName(ShopState.str(j, "regionId"));
            if (regionName == null || regionName.split(" ").length != 3) throw new ApiError("请选择所在地区");
            u.set("regionName", regionName);
        }
        for (String key : new String[]{"realName", "email", "imQq", "address", "regionId", "birthday", "gender"}) {
            if (j.has(key)) u.set(key, ShopState.str(j, key).trim());
        }
        return Reply.ok().msg("保存成功");
    }

    /** F, params=J{portrait}: an image given by upload/index (absolute URL or path) becomes the user's head image. */
    static Object portrait(Req r) {
        User u = r.auth();
        String path = ShopState.str(r.json(), "portrait").trim();
        if (path.startsWith(r.base())) path = path.substring(r.base().length());
        if (path.isEmpty() || r.state.upload(path) == null) throw new ApiError("请先上传头像");
        u.set("headImg", path);
        return Reply.ok().msg("头像修改成功");
    }

    // ---- uploads ----

    /** F, file part "uploadImg": retval {uploadImg: absolute URL}. */
    static Object upload(Req r) {
        r.auth();
        return ShopServer.obj("uploadImg", r.img(saveImage(r)));
    }

    /** F, storeId (the user's open store), file part "uploadImg": keeps a goods image; retval {fileId,...}. */
    static Object uploadGoodsImage(Req r) {
        User u = r.auth();
        JsonObject store = r.state.find("stores", "storeId", r.need("storeId", "店铺"));
        if (store == null || !u.id().equals(ShopState.str(store, "userId"))) throw new ApiError("店铺不存在");
        if (!"1".equals(ShopState.str(store, "state"))) throw new ApiError("店铺未开通");
        String path = saveImage(r);
        JsonObject row = r.state.add("goodsImages", ShopServer.obj("fileId", r.state.nextId("goodsImages", "fileId"),
                "storeId", ShopState.str(store, "storeId"), "userId", u.id(), "imageUrl", path, "thumbnail", path,
                "sortOrder", "1", "addTime", ShopState.now()));
        return ShopServer.obj("fileId", ShopState.str(row, "fileId"), "goodsId", "", "imageUrl", r.img(path),
                "thumbnail", r.img(path), "sortOrder", ShopState.str(row, "sortOrder"));
    }

    /** The part "uploadImg", kept by ShopState.saveUpload; returns its path. */
    private static String saveImage(Req r) {
        Req.Upload file = r.files.get("uploadImg");
        if (file == null || file.data.length == 0) throw new ApiError("请选择要上传的图片");
        return r.state.saveUpload(file.fileName, file.data);
    }

    // ---- regions ----

    /**
     * F, params=J{regionId}: "0" gives the provinces [{regionId,regionName}]; another region gives its children,
     * each with its own children [{regionId,regionName}] (a province: its cities with their districts).
     */
    static Object regions(Req r) {
        r.auth();
        String regionId = ShopState.str(r.json(), "regionId").trim();
        JsonArray children;
        if ("0".equals(regionId)) {
            children = new JsonArray();
            for (JsonObject p : r.state.rows("regions")) children.add(p);
        } else {
            JsonObject region = findRegion(r.state.rows("regions"), regionId);
            if (region == null) throw new ApiError("地区不存在");
            children = region.has("children") ? region.getAsJsonArray("children") : new JsonArray();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : children) {
            JsonObject c = e.getAsJsonObject(), item = ShopServer.obj("regionId", ShopState.str(c, "regionId"),
                    "regionName", ShopState.str(c, "regionName"));
            if (!"0".equals(regionId)) {
                JsonArray sub = new JsonArray();
                if (c.has("children")) {
                    for (JsonElement s : c.getAsJsonArray("children")) {
                        sub.add(ShopServer.obj("regionId", ShopState.str(s.getAsJsonObject(), "regionId"),
                                "regionName", ShopState.str(s.getAsJsonObject(), "regionName")));
                    }
                }
                item.add("children", sub);
            }
            list.add(item);
        }
        return list;
    }

    private static JsonObject findRegion(List<JsonObject> level, String regionId) {
        for (JsonObject region : level) {
            if (ShopState.str(region, "regionId").equals(regionId)) return region;
            if (region.has("children")) {
                List<JsonObject> children = new ArrayList<>();
                for (JsonElement e : region.getAsJsonArray("children")) children.add(e.getAsJsonObject());
                JsonObject found = findRegion(children, regionId);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- addresses ----

    /** The user's addresses, the default first, as MineAddressReturn.Address (isDefault an int). */
    static Object addressList(Req r, User u) {
        List<JsonObject> rows = r.state.findAll("addresses", "userId", u.id());
        rows.sort(Comparator.comparing((JsonObject a) -> isDefault(a) ? 0 : 1)
                .thenComparingLong(a -> Long.parseLong(ShopState.str(a, "addrId"))));
        JsonArray list = new JsonArray();
        for (JsonObject a : rows) {
            JsonObject o = a.deepCopy();
            o.remove("userId");
            list.add(o);
        }
        return list;
    }

    /**
     * F, params=J(Address){addrId (edit),consignee,regionId (a district),address,zipcode|zipCode,phoneMob,isDefault}.
     * regionName comes from regionId. The user's first address is the default; isDefault 1 clears the others.
     * retval: the user's addresses.
     */
    static Object saveAddress(Req r, boolean edit) {
        User u = r.auth();
        JsonObject j = r.json();
        JsonObject row = null;
        if (edit) {
            row = ownAddress(r, u, ShopState.str(j, "addrId"));
        }
        String consignee = ShopState.str(j, "consignee").trim(), phone = ShopState.str(j, "phoneMob").trim();
        String address = ShopState.str(j, "address").trim();
        String zipcode = ShopState.str(j, "zipcode").trim();
        if (zipcode.isEmpty()) zipcode = ShopState.str(j, "zipCode").trim();
        if (consignee.isEmpty()) throw new ApiError("收货人不能为空");
        if (!phone.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        String regionName = r.state.regionName(ShopState.str(j, "regionId"));
        if (regionName == null || regionName.split(" ").length != 3) throw new ApiError("请选择所在地区");
        if (address.isEmpty()) throw new ApiError("详细地址不能为空");
        if (zipcode.isEmpty()) throw new ApiError("邮政编码不能为空");
        if (row == null) {
            row = r.state.add("addresses", ShopServer.obj("addrId", r.state.nextId("addresses", "addrId"), "userId", u.id()));
        }
        row.addProperty("consignee", consignee);
        row.addProperty("regionId", ShopState.str(j, "regionId"));
        row.addProperty("regionName", regionName);
        row.addProperty("address", address);
        row.addProperty("zipcode", zipcode);
        row.addProperty("phoneMob", phone);
        if ("1".equals(ShopState.str(j, "isDefault"))) {
            for (JsonObject a : r.state.findAll("addresses", "userId", u.id())) a.addProperty("isDefault", a == row ? 1 : 0);
        } else {
            row.addProperty("isDefault", 0);
        }
        keepDefault(r, u);
        return Reply.ok(addressList(r, u)).msg(edit ? "修改成功" : "添加成功");
    }

    /** F, params=J{addrId} of one of the user's addresses. */
    static Object dropAddress(Req r) {
        User u = r.auth();
        r.state.remove("addresses", ownAddress(r, u, ShopState.str(r.json(), "addrId")));
        keepDefault(r, u);
        return Reply.ok().msg("删除成功");
    }

    private static JsonObject ownAddress(Req r, User u, String addrId) {
        JsonObject row = r.state.find("addresses", "addrId", addrId);
        if (row == null || !u.id().equals(ShopState.str(row, "userId"))) throw new ApiError("地址不存在");
        return row;
    }

    private static boolean isDefault(JsonObject a) {
        return "1".equals(ShopState.str(a, "isDefault"));
    }

    /** A user with addresses has exactly one default: the earliest one when none is. */
    private static void keepDefault(Req r, User u) {
        List<JsonObject> rows = r.state.findAll("addresses", "userId", u.id());
        if (!rows.isEmpty() && rows.stream().noneMatch(ProfileApi::isDefault)) rows.get(0).addProperty("isDefault", 1);
    }

    // ---- feedback, about, agreements ----

    /** F, params=J{content}: kept in "feedback". */
    static Object feedback(Req r) {
        User u = r.auth();
        String content = ShopState.str(r.json(), "content").trim();
        if (content.isEmpty()) throw new ApiError("反馈内容不能为空");
        r.state.add("feedback", ShopServer.obj("id", r.state.nextId("feedback", "id"), "userId", u.id(),
                "content", content, "addTime", ShopState.now()));
        return Reply.ok().msg("感谢您的反馈");
    }

    /** F, code ("openStore", "distribution", "sea"): retval {content} from the seed's "licenses". */
    static Object license(Req r) {
        r.auth();
        String content = ShopState.str(r.state.section("licenses"), r.need("code", "协议类型"));
        if (content.isEmpty()) throw new ApiError("协议不存在");
        return ShopServer.obj("content", content);
    }
}
