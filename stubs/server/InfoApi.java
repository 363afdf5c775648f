// Part of the stand-in shop API server (see ShopServer): app-level information (version check).
package server;

import com.google.gson.JsonObject;

/** ApiService.checkVersion. */
final class InfoApi {

    private InfoApi() {
    }

    static void register() {
        ShopServer.on("version/checkVersion", InfoApi::checkVersion);
    }

    /**
     * platform, version (the app's versionName). With the seed's rule for the platform: isUpadte 0
     * when version >= latest, 2 (forced) when version < minSupported, else 1 (optional).
     */
    static Object checkVersion(Req r) {
        JsonObject rule = r.state.find("versions", "platform", r.p("platform", "0"));
        if (rule == null) throw new ApiError("不支持的平台");
        String version = r.need("version", "版本号");
        String latest = ShopState.str(rule, "latest");
        int isUpdate = compare(version, latest) >= 0 ? 0
                : compare(version, ShopState.str(rule, "minSupported")) < 0 ? 2 : 1;
        return ShopServer.obj("isUpadte", isUpdate, "vesionName", latest, "url", r.img(ShopState.str(rule, "url")),
                "updateInfo", ShopState.str(rule, "updateInfo"), "appSize", ShopState.str(rule, "appSize"));
    }

    /** Compares dotted version names by number ("1.10" > "1.9"); text that is not a number counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Req.intOf(x[i], 0) : 0, i < y.length ? Req.intOf(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
}
