/*
 * Keeps one instance, created eagerly when the class loads; the private constructor stops any
 * other code from creating more.
 */
package com.garrilix.newfarmer.http.service;

import com.android.volley.RequestQueue;

public class HttpUtil {
    private RequestQueue requestQueue;

    private static HttpUtil httpUtil=new HttpUtil();

    private HttpUtil(){


    }

}
