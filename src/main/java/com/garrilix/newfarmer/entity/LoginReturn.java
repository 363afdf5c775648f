package com.garrilix.newfarmer.entity;

/**
 * Login reply; the member comes under the key "user".
 */
public class LoginReturn extends BaseResult {

    private User user;

    public User getUser() {
        return user;
    }
}
