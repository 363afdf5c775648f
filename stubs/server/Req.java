// Part of the stand-in shop API server (see ShopServer): one parsed request.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A call to api/index.php: app and act (from the query string, else from the body), the form
 * fields of the query string and of the urlencoded or multipart body, and the uploaded files.
 */
public final class Req {

    /** A file part of a multipart body (the app sends its image as part "uploadImg"). */
    public static final class Upload {
        public final String fileName;
        public final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    public final String method, app, act;
    public final Map<String, String> params;
    public final Map<String, Upload> files;
    public final ShopState state;
    private final String base;

    Req(String method, Map<String, String> params, Map<String, Upload> files, ShopState state, String base) {
        this.method = method;
        this.params = params;
        this.files = files;
        this.state = state;
        this.base = base;
        this.app = params.getOrDefault("app", "");
        String a = params.getOrDefault("act", "");
        this.act = a.isEmpty() ? "index" : a;
    }

    static Req parse(HttpExchange ex, byte[] body, ShopState state, String base) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, String> query = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        if (query.containsKey("app")) { // app and act of the query string win over the body's
            params.remove("act");
        }
        params.putAll(query);
        return new Req(ex.getRequestMethod(), params, files, state, base);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: parts with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, Upload> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue; // preamble or the closing "--"
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name, new Upload(fileName, bytes));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    /** The form field, or "" when absent. */
    public String p(String key) {
        return params.getOrDefault(key, "");
    }

    /** The form field, or def when absent or empty. */
    public String p(String key, String def) {
        String v = p(key);
        return v.isEmpty() ? def : v;
    }

    /** The form field; an error reply "<label>不能为空" when it is absent or blank. */
    public String need(String key, String label) {
        String v = p(key).trim();
        if (v.isEmpty()) throw new ApiError(Reply.FAIL, label + "不能为空");
        return v;
    }

    /** The JSON object sent in the form field "params" (J{..} in the notes); empty when absent. */
    public JsonObject json() {
        String s = p("params").trim();
        if (s.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(Reply.FAIL, "参数格式错误");
        }
    }

    /** page (from 1) and pagePer (10) of a list call. */
    public int page() {
        return Math.max(1, intOf(p("page"), 1));
    }

    public int pagePer() {
        return Math.max(1, intOf(p("pagePer"), 10));
    }

    /** The rows of the requested page. */
    public <T> List<T> pageOf(List<T> all) {
        int from = (page() - 1) * pagePer();
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + pagePer()));
    }

    /**
     * The logged-in user of a call that sends userId and loginSerialNumber (F). A missing or wrong
     * pair answers code 1101, on which the app logs out.
     */
    public User auth() {
        User u = state.userById(p("userId"));
        String serial = p("loginSerialNumber");
        if (u == null || serial.isEmpty() || !serial.equals(u.serial())) {
            throw new ApiError(Reply.LOGIN_INVALID, "登录已失效,请重新登录");
        }
        return u;
    }

    /** For calls that send F only when logged in ([F]): null without userId, else as auth(). */
    public User optUser() {
        return p("userId").isEmpty() ? null : auth();
    }

    /** Absolute URL of an image path of the state ("data/files/.."); "" or null gives the bare base (no image). */
    public String img(String path) {
        if (path == null || path.isEmpty()) return base;
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** "http://127.0.0.1:<port>/" */
    public String base() {
        return base;
    }

    static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
