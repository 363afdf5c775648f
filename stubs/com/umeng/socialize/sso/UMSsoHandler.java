// Stand-in for the Umeng social share SDK (com.umeng.socialize.sso.UMSsoHandler), which no registry serves.
package com.umeng.socialize.sso;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * A platform login handler, known by the request code of its authorization screen. No
 * authorization happens in this stand-in, so authorizeCallBack has nothing to finish.
 */
public abstract class UMSsoHandler {

    private static final Map<Integer, UMSsoHandler> added = new HashMap<Integer, UMSsoHandler>();

    /** Request code of this platform's authorization screen. */
    public abstract int getRequestCode();

    /** Makes the handler known SDK-wide, replacing the one added before with the same request code. */
    public void addToSocialSDK() {
        synchronized (added) {
            added.put(getRequestCode(), this);
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /** The handler added with addToSocialSDK() for requestCode, or null. */
    public static UMSsoHandler getAddedHandler(int requestCode) {
        synchronized (added) {
            return added.get(requestCode);
        }
    }
}
