// Stand-in for the Umeng social share SDK (com.umeng.socialize.sso.UMQQSsoHandler), which no registry serves.
package com.umeng.socialize.sso;

import android.app.Activity;

/** QQ login handler with its app id and key, and the target URL of QQ shares. */
public class UMQQSsoHandler extends UMSsoHandler {

    private final String appId;
    private final String appKey;
    private String targetUrl;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public int getRequestCode() {
        return 5804;
    }
}
