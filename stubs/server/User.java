// Part of the stand-in shop API server (see ShopServer): a user row of the state.
package server;

import com.google.gson.JsonObject;

/** A live row of the "users" table; its keys are those of seed.json. */
public final class User {

    public final JsonObject row;

    User(JsonObject row) {
        this.row = row;
    }

    public String id() {
        return get("userId");
    }

    public String name() {
        return get("userName");
    }

    /** The loginSerialNumber of the current login ("" when never logged in). */
    public String serial() {
        return get("loginSerialNumber");
    }

    public String get(String key) {
        return ShopState.str(row, key);
    }

    public void set(String key, String value) {
        row.addProperty(key, value);
    }
}
