/*
 * Declares the login-by-id and registration operations for user services.
 */
package com.garrilix.newfarmer.http.service;

public interface UserService {
    public void userLoginById(String id);
    public void userRegist();
}
