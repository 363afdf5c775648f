// Stand-in for the Umeng social share SDK (com.umeng.socialize.sso.QZoneSsoHandler), which no registry serves.
package com.umeng.socialize.sso;

import android.app.Activity;

/** QQ zone login handler with its app id and key. */
public class QZoneSsoHandler extends UMSsoHandler {

    private final String appId;
    private final String appKey;

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public int getRequestCode() {
        return 5803;
    }
}
