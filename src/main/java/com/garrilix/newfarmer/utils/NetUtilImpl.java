package com.garrilix.newfarmer.utils;

/**
 * 网络请求实现者
 *
 */
public class NetUtilImpl<T> extends NetUtil{
}
