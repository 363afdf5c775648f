// Part of the stand-in shop API server (see ShopServer): the in-memory data, seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole state: the seed JSON object kept live. Top-level arrays are tables of rows
 * (JsonObjects whose keys are the app's JSON keys, ids as strings); top-level objects are
 * sections (version, about); top-level strings are settings. Handlers run one at a time
 * (ShopServer synchronizes on this object), so no locking is needed inside.
 */
public final class ShopState {

    private final JsonObject root;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ShopState(JsonObject root) {
        this.root = root;
    }

    /** System property newfarmer.seed, else stubs/server/seed.json relative to the working directory. */
    static String seedPath() {
        return System.getProperty("newfarmer.seed", "stubs/server/seed.json");
    }

    static ShopState load(String path) throws IOException {
        if (!Files.isRegularFile(Paths.get(path))) {
            throw new IOException("seed file not found: " + Paths.get(path).toAbsolutePath() + " (set -Dnewfarmer.seed=...)");
        }
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new ShopState(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---- generic tables ----

    /** The rows of a table (created empty when missing). The list is a copy; the rows are live. */
    public List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(table)) list.add(e.getAsJsonObject());
        return list;
    }

    /** The first row whose key equals value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, key))) return row;
        }
        return null;
    }

    /** All rows whose key equals value. */
    public List<JsonObject> findAll(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, key))) list.add(row);
        }
        return list;
    }

    public JsonObject add(String table, JsonObject row) {
        array(table).add(row);
        return row;
    }

    public boolean remove(String table, JsonObject row) {
        return array(table).remove(row);
    }

    /** max(numeric key) + 1 over the table, as a string ("1" for an empty table). */
    public String nextId(String table, String key) {
        long max = 0;
        for (JsonObject row : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** A top-level object (created empty when missing). */
    public JsonObject section(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    /** A top-level string ("" when missing). */
    public String setting(String name) {
        return str(root, name);
    }

    private JsonArray array(String table) {
        if (!root.has(table) || !root.get(table).isJsonArray()) root.add(table, new JsonArray());
        return root.getAsJsonArray(table);
    }

    /** The value of a key as a string; "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Current time as the app shows it: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The names on the way to a region of the "regions" tree joined by single spaces, e.g.
     * "山东 济南市 历下区" for a district (the form ProvinceCityDistrictChoosenWidget.initSelection splits); null when unknown.
     */
    public String regionName(String regionId) {
        return regionPath(array("regions"), regionId, "");
    }

    private static String regionPath(JsonArray level, String regionId, String prefix) {
        for (JsonElement e : level) {
            JsonObject region = e.getAsJsonObject();
            String name = prefix + str(region, "regionName");
            if (str(region, "regionId").equals(regionId)) return name;
            if (region.has("children")) {
                String found = regionPath(region.getAsJsonArray("children"), regionId, name + " ");
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- accounts ----

    public User userById(String userId) {
        JsonObject row = find("users", "userId", userId);
        return row == null ? null : new User(row);
    }

    public User userByName(String userName) {
        JsonObject row = find("users", "userName", userName);
        return row == null ? null : new User(row);
    }

    /** Checks the password; on success gives the user a new loginSerialNumber (older ones stop working). Null when wrong. */
    public User login(String userName, String password) {
        User u = userByName(userName);
        if (u == null || password == null || !password.equals(u.get("password"))) return null;
        u.set("loginSerialNumber", randomHex(16));
        return u;
    }

    /** A new user with no store, no carrier application and no money. The caller checks the name is free. */
    public User addUser(String userName, String password) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", nextId("users", "userId"));
        row.addProperty("userName", userName);
        row.addProperty("password", password);
        row.addProperty("phoneMobile", userName.matches("1\\d{10}") ? userName : "");
        row.addProperty("headImg", "");
        row.addProperty("money", "0.00");
        row.addProperty("regTime", now());
        return new User(add("users", row));
    }

    /** The user's store application/store: -1 none, else the store state (0 waiting, 1 open, 2 closed, 3 refused). */
    public int storeState(User u) {
        return stateOf(find("stores", "userId", u.id()));
    }

    /** The user's carrier (distribution) application: -1 none, else 0 waiting, 1 approved, 2 closed, 3 refused. */
    public int carrierState(User u) {
        return stateOf(find("carriers", "userId", u.id()));
    }

    private static int stateOf(JsonObject row) {
        return row == null ? -1 : Req.intOf(str(row, "state"), -1);
    }

    // ---- SMS stand-in ----

    /** Makes and keeps a new 6-digit code for the phone (the "SMS" is never sent anywhere). */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last made for the phone, or null (for tests: the stand-in for reading the SMS). */
    public String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    /** True if code is the one kept for the phone; it is then used up. */
    public boolean useSmsCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- uploaded files ----

    /** Keeps an uploaded file and returns its path ("data/files/upload/<n>.<ext>"), served back by GET. */
    public String saveUpload(String fileName, byte[] data) {
        String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
        String path = "data/files/upload/" + (uploads.size() + 1) + ext.toLowerCase();
        uploads.put(path, data);
        return path;
    }

    /** An uploaded file by path, or null. */
    public byte[] upload(String path) {
        return uploads.get(path);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
