/*
 * A Volley request that sends mParams as its form parameters and turns the reply into T. The reply
 * bytes are decoded with the charset from the response headers, or UTF-8 when none is given. With
 * mType set, Gson parses the text into that type; without it, the raw text is delivered. A decode
 * or JSON syntax failure becomes a ParseError for the error listener, and a success reaches
 * mListener through deliverResponse.
 */
package com.garrilix.newfarmer.http.service;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Volley 请求: the reply is parsed by Gson into type; without a type the reply text itself is
 * delivered.
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson mGson = new Gson();
    private final Type mType;
    private final Map<String, String> mParams;
    private final Response.Listener<T> mListener;

    public GsonRequest(int method, String url, Type type, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mType = type;
        mParams = params;
        mListener = listener;
    }

    public GsonRequest(int method, String url, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // With no type, T should be String, because the reply text is passed on through an
        // unchecked cast that is not checked at runtime.
        this(method, url, null, params, listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley uses these parameters as the form-encoded body of POST and PUT requests. A null
        // or empty map sends no body.
        return mParams;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset takes the charset from Content-Type and falls back to UTF-8 when it is
            // absent.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = mType == null ? (T) json : mGson.<T>fromJson(json, mType);
            // The cache entry comes from the reply's cache headers, so Volley's cache follows what
            // the server allows.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on the main thread, so the listener may touch views directly.
        mListener.onResponse(response);
    }
}
