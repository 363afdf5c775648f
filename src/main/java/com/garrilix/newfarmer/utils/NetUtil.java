/*
 * Sends Volley requests built as GsonRequest through a single process-wide RequestQueue. inject
 * must run once with a Context before any get or post, and until it does, getSender throws. Each
 * get or post overload builds a request for its HTTP method, queues it and hands results and
 * errors to the given listeners. The overloads that take a Type pass it on to GsonRequest. Debug
 * logging is a separate switch that stays on once turned on.
 */
package com.garrilix.newfarmer.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.garrilix.newfarmer.http.service.GsonRequest;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 网络请求基类
 *
 */
public class NetUtil<T> {

    /**
     * Set only by inject; all four get and post methods queue onto it.
     */
    private static RequestQueue mRequestQueue;
    private static Context mContext;

    /**
     * Fails with a clear message rather than a NullPointerException when inject has not run.
     */
    private static RequestQueue getSender() {
        if (mRequestQueue == null)
            throw new RuntimeException("NetUtil needs init First!");
        return mRequestQueue;
    }

    private static <T> Request<T> getRequest(int method,String url, Type type,
                                             Map<String, String> params, Response.Listener<T> listener,
                                             Response.ErrorListener errorListener) {
        return new GsonRequest<T>(method,url, type, params, listener, errorListener);
    }

    public static <T> void post(String url,
                                Type type, Map<String, String> params, Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
        getSender().add(getRequest(Request.Method.POST,url, type,
                params, listener, errorListener));
    }

    public static <T> void get(String url,
                               Type type, Map<String, String> params, Response.Listener<T> listener,
                               Response.ErrorListener errorListener) {
        getSender().add(getRequest(Request.Method.GET,url, type,
                params, listener, errorListener));
    }

    private static <T> Request<T> getRequest(int method,String url,
                                             Map<String, String> params, Response.Listener<T> listener,
                                             Response.ErrorListener errorListener) {
        return new GsonRequest<T>(method,url, params, listener, errorListener);
    }

    public static <T> void post(String url,
                                Map<String, String> params, Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
        getSender().add(getRequest( Request.Method.POST,url,
                params, listener, errorListener));
    }

    public static <T> void get(String url,
                               Map<String, String> params, Response.Listener<T> listener,
                               Response.ErrorListener errorListener) {
        getSender().add(getRequest(Request.Method.GET,url,
                params, listener, errorListener));
    }

    public static <T> void xGet(){

    }

    public static void inject(Context context){
        try {
            // A null context is thrown here and then rewrapped below, so callers see the
            // init-failed message for it as well.
            if (context==null)
                throw  new RuntimeException("Context can't be null");
            mContext = context;
            // Calling inject again replaces the queue; requests already added stay on the previous
            // queue.
            mRequestQueue = Volley.newRequestQueue(mContext);
        }catch (RuntimeException e){
            throw new RuntimeException("NetUtil init Failed ,please try again!");
        }

    }

    private static boolean isDebugMode = false;
    public static boolean getIsDebugMode(){
        return isDebugMode;
    }

    /**
     * Turns on Volley's debug logging and the isDebugMode flag together; this class never turns
     * either off.
     */
    public static void writeDebugLog(){
        VolleyLog.DEBUG=true;
        isDebugMode = true;
    }
}
