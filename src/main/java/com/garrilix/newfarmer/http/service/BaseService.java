/*
 * Provides an empty cancleAll hook that service subclasses can override.
 */
package com.garrilix.newfarmer.http.service;

/**
 * 定义网络通信基类
 */
public class BaseService {
    public void cancleAll(){
    }

}
