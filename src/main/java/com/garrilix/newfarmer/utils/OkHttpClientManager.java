/*
 * Sends asynchronous GET, form POST and multipart upload requests through one shared OkHttp
 * client, each tagged so it can be cancelled. Every path ends in deliverResult. It runs onBefore,
 * records the call in mPendingCalls and enqueues it. On the network thread the body is parsed to
 * JSON, checked for CODE_LOGIN_DISABLED and converted by Gson to the callback's type. The outcome
 * is then posted to the main thread, where isCanceled removes the call from mPendingCalls and
 * drops the delivery if the call was cancelled. cancelTag reaches calls both inside OkHttp and
 * through that map.
 */
package com.garrilix.newfarmer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求封装 (OkHttp)
 * <p>
 * Every reply is parsed by Gson into the type argument of its ResultCallback, and every callback
 * runs on the main thread: onBefore, then onResponse or onError, then onAfter. A cancelled request
 * (cancelTag) delivers nothing.
 */
public class OkHttpClientManager {

    /**
     * 登录失效: a reply with this code posts its message on the "loginDisabled" EventBus tag.
     */
    public static final int CODE_LOGIN_DISABLED = 1101;

    /**
     * Created on first use by getInstance; every static entry point goes through it.
     */
    private static OkHttpClientManager mInstance;

    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * All deliveries are posted through this handler, which is why every callback except onBefore
     * runs on the main thread.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private final UploadDelegate mUploadDelegate = new UploadDelegate();
    /**
     * Calls whose callbacks have not run yet, with their tags: cancelTag also reaches a call whose
     * reply is already waiting for the main thread.
     */
    private final Map<Call, Object> mPendingCalls = new HashMap<>();

    private OkHttpClientManager() {
    }

    /**
     * synchronized so that first calls from two threads cannot create two instances.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * GET request
     */
    public static void getAsyn(String url, ResultCallback callback, Object tag) {
        // The tag goes on the request itself, which is where deliverResult reads it for
        // mPendingCalls and where OkHttp's cancel finds it.
        getInstance().deliverResult(new Request.Builder().url(url).tag(tag).build(), callback);
    }

    /**
     * Form POST; a null value is sent as "".
     */
    public static void postAsyn(String url, Map<String, String> params, ResultCallback callback, Object tag) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).tag(tag).build();
        getInstance().deliverResult(request, callback);
    }

    public static UploadDelegate getUploadDelegate() {
        return getInstance().mUploadDelegate;
    }

    /**
     * Cancels every request made with this tag; none of their callbacks will run.
     */
    public static void cancelTag(Object tag) {
        OkHttpClientManager manager = getInstance();
        // OkHttp's cancel covers queued and running calls; the loop below also marks calls whose
        // reply has already been posted to mDelivery but not yet delivered.
        manager.mOkHttpClient.cancel(tag);
        synchronized (manager.mPendingCalls) {
            for (Map.Entry<Call, Object> entry : manager.mPendingCalls.entrySet()) {
                // Matched with equals, so a tag equal to the given one but not the same object
                // also matches.
                if (entry.getValue().equals(tag)) {
                    // Only marks the call as cancelled; the entry stays until isCanceled removes
                    // it when the posted delivery runs.
                    entry.getKey().cancel();
                }
            }
        }
    }

    /**
     * 文件上传 (multipart form)
     */
    public static class UploadDelegate {

        /**
         * The params go as form parts, the file as the part named fileKey.
         */
        public void postAsyn(String url, String fileKey, File file, Param[] params, ResultCallback callback, Object tag) {
            // No request is sent: onBefore runs here, then onError and onAfter on the main thread.
            // The call is null, so isCanceled returns false and cancelTag cannot stop this
            // delivery.
            if (file == null) {
                // Nothing to upload (the picture could not be encoded).
                Request request = new Request.Builder().url(url).tag(tag).build();
                callback.onBefore(request);
                getInstance().sendFailure(null, request, new IOException("No file to upload"), callback);
                return;
            }
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (params != null) {
                for (Param param : params) {
                    builder.addFormDataPart(param.key, param.value == null ? "" : param.value);
                }
            }
            // Guessed from the file name, e.g. "upload_1.jpg" gives image/jpeg; an unknown
            // extension falls back to application/octet-stream.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody fileBody = RequestBody.create(
                    MediaType.parse(mime != null ? mime : "application/octet-stream"), file);
            builder.addFormDataPart(fileKey, file.getName(), fileBody);
            Request request = new Request.Builder().url(url).post(builder.build()).tag(tag).build();
            getInstance().deliverResult(request, callback);
        }
    }

    private void deliverResult(final Request request, final ResultCallback callback) {
        callback.onBefore(request);
        final Call call = mOkHttpClient.newCall(request);
        // Recorded before enqueue, so no reply can reach isCanceled before its entry exists.
        synchronized (mPendingCalls) {
            mPendingCalls.put(call, request.tag());
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailure(call, request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                String loginDisabledMsg = null;
                try {
                    // A non-2xx status closes the body and follows the same failure path as a
                    // parse error.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    JsonElement json = JsonParser.parseString(response.body().string());
                    // Checked on the raw JSON before the typed parse, so a login-disabled reply
                    // whose body does not fit the callback's type still posts the event in the
                    // catch below.
                    loginDisabledMsg = loginDisabledMessage(json);
                    Object result = mGson.fromJson(json, callback.mType);
                    // Gson gives null for a JSON null body, which is turned into a failure here
                    // rather than delivered to onResponse.
                    if (result == null) {
                        throw new JsonParseException("Empty reply");
                    }
                    sendSuccess(call, result, loginDisabledMsg, callback);
                } catch (IOException | RuntimeException e) {
                    // loginDisabledMsg is still null when the failure came before the code was
                    // read, so in that case no event is posted.
                    postLoginDisabled(loginDisabledMsg);
                    sendFailure(call, request, e, callback);
                }
            }
        });
    }

    /**
     * The reply's message when its code is CODE_LOGIN_DISABLED, else null.
     */
    private static String loginDisabledMessage(JsonElement json) {
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement code = object.get("code");
        // Booleans are rejected before getAsInt. A string code such as "1101" still matches, and a
        // non-numeric string falls into the catch and gives null.
        if (code == null || !code.isJsonPrimitive() || code.getAsJsonPrimitive().isBoolean()) {
            return null;
        }
        try {
            if (code.getAsInt() != CODE_LOGIN_DISABLED) {
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        JsonElement message = object.get("message");
        // A missing or non-primitive message gives "" rather than null, so the event is still
        // posted, e.g. {"code":1101} posts "".
        return message != null && message.isJsonPrimitive() ? message.getAsString() : "";
    }

    private void postLoginDisabled(final String message) {
        if (message != null) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    // Posted on the main thread. It does not check for cancellation, so the event
                    // is posted even when the call's own callbacks are dropped.
                    EventBus.getDefault().post(message, "loginDisabled");
                }
            });
        }
    }

    private void sendFailure(final Call call, final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // A cancelled call gets neither onError nor onAfter.
                if (isCanceled(call)) {
                    return;
                }
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final Call call, final Object result, final String loginDisabledMsg, final ResultCallback callback) {
        // Posted before the result on the same handler, so EventBus subscribers see the
        // login-disabled event before onResponse runs.
        postLoginDisabled(loginDisabledMsg);
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (isCanceled(call)) {
                    return;
                }
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }

    /**
     * Main thread: drops the call from the pending ones and tells whether it was cancelled.
     */
    private boolean isCanceled(Call call) {
        if (call == null) {
            return false;
        }
        synchronized (mPendingCalls) {
            // Removed whether or not the call was cancelled, so the map holds only calls whose
            // delivery has not run yet.
            mPendingCalls.remove(call);
        }
        return call.isCanceled();
    }

    /**
     * A key and value pair for UploadDelegate.postAsyn; a null value is sent as "".
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Subclass it with a concrete type argument, e.g. new ResultCallback&lt;BaseResult&gt;(this){..}:
     * the reply is parsed into that type.
     */
    public static abstract class ResultCallback<T> {
        /**
         * Read by deliverResult as the target type for Gson.
         */
        final Type mType;
        protected Context mContext;

        public ResultCallback() {
            this(null);
        }

        public ResultCallback(Context context) {
            mContext = context;
            // For new ResultCallback<PreSellReturn>(this){..} the generic superclass is
            // ResultCallback<PreSellReturn>, so mType becomes PreSellReturn; a subclass whose
            // superclass has no type argument throws here.
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new IllegalStateException("ResultCallback needs a type argument");
            }
            mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        /**
         * Runs on the calling thread before the request is sent.
         */
        public void onBefore(Request request) {
        }

        /**
         * Runs after onResponse or onError.
         */
        public void onAfter() {
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
