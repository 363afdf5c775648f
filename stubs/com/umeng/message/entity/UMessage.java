// Stand-in for the Umeng push SDK message (com.umeng.message.entity.UMessage), which no registry serves.
package com.umeng.message.entity;

/** A push message; {@link #custom} carries the custom text sent with it. */
public class UMessage {

    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
