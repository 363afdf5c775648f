// Stand-in for the Umeng social share SDK (com.umeng.socialize.sso.SinaSsoHandler), which no registry serves.
package com.umeng.socialize.sso;

/** Sina Weibo login handler. */
public class SinaSsoHandler extends UMSsoHandler {

    @Override
    public int getRequestCode() {
        return 5801;
    }
}
