/*
 * Callback for a network request: onResponse receives the typed result, and onFailed reports an
 * error.
 */
package com.garrilix.newfarmer.utils;

/**
 * 网络请求返回处理者，用户网络请求错误回调处理
 *
 */
public interface NetCallBackHandler<T> {

    public void onResponse(T response);

    public void onFailed();

}
