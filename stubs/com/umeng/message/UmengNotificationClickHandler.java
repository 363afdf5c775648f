// Stand-in for the Umeng push SDK (com.umeng.message.UmengNotificationClickHandler), which no registry serves.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Handles a tapped push notification. The custom action does nothing unless overridden. */
public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
