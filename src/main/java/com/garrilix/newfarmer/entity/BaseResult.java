package com.garrilix.newfarmer.entity;

/**
 * Envelope of every reply: code 0 means success, otherwise message is shown to the user.
 * code is public because some callers read the field directly.
 */
public class BaseResult {

    public int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
