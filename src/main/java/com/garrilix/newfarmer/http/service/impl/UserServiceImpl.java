/*
 * Implements the user service by broadcasting a login id on the default EventBus. Registration and
 * cancellation do nothing.
 */
package com.garrilix.newfarmer.http.service.impl;

import android.content.Context;

import com.garrilix.newfarmer.http.service.BaseService;
import com.garrilix.newfarmer.http.service.UserService;
import com.garrilix.newfarmer.utils.NetUtil;
import com.garrilix.newfarmer.utils.NetUtilImpl;

import org.simple.eventbus.EventBus;

public class UserServiceImpl extends BaseService implements UserService {
    public Context context;
    public NetUtil netUtil = new NetUtilImpl<>();

    public UserServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void userLoginById(String id) {
        // Sends the id to subscribers registered under the "Hello_World" tag. Nothing goes over
        // the network here.
        EventBus.getDefault().post(id,"Hello_World");

    }

    @Override
    public void userRegist() {

    }

    @Override
    public void cancleAll() {

    }
}
