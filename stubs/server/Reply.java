// Part of the stand-in shop API server (see ShopServer): the reply envelope {"code","message","retval"}.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** code 0 = success; any other code comes with a message the app shows. */
public final class Reply {

    public static final int OK = 0;
    /** A refused request (bad input, wrong password, ...). */
    public static final int FAIL = 1;
    /** No handler for app/act. */
    public static final int UNKNOWN_CALL = 1000;
    /** The userId/loginSerialNumber pair is not valid (the app's OkHttpClientManager logs out on it). */
    public static final int LOGIN_INVALID = 1101;
    /** A handler threw something other than ApiError. */
    public static final int SERVER_ERROR = 1500;

    private final int code;
    private String message;
    private final Object retval;
    private final Map<String, Object> extra = new LinkedHashMap<>();

    private Reply(int code, String message, Object retval) {
        this.code = code;
        this.message = message;
        this.retval = retval;
    }

    public static Reply ok(Object retval) {
        return new Reply(OK, "success", retval);
    }

    public static Reply ok() {
        return ok(null);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    /** Replaces the message ("success" by default). */
    public Reply msg(String message) {
        this.message = message;
        return this;
    }

    /** Adds a top-level key beside code/message/retval (e.g. "user" of the login reply). */
    public Reply with(String key, Object value) {
        extra.put(key, value);
        return this;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (retval != null) o.add("retval", tree(retval));
        extra.forEach((k, v) -> o.add(k, tree(v)));
        return o;
    }

    private static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : ShopServer.GSON.toJsonTree(v);
    }
}
