// Stand-in for the Umeng social share SDK (com.umeng.socialize.sso.TencentWBSsoHandler), which no registry serves.
package com.umeng.socialize.sso;

/** Tencent Weibo login handler. */
public class TencentWBSsoHandler extends UMSsoHandler {

    @Override
    public int getRequestCode() {
        return 5802;
    }
}
