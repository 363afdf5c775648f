// Stand-in for the Umeng social share SDK's configuration object (com.umeng.socialize.bean.SocializeConfig), which no registry serves.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Platforms shown by a share service, its custom platforms and its SSO handlers. */
public class SocializeConfig {

    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    private final List<CustomPlatform> customPlatforms = new ArrayList<CustomPlatform>();
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

    /** Replaces the platform list, in the given order. */
    public void setPlatforms(SHARE_MEDIA... medias) {
        platforms.clear();
        if (medias != null) {
            platforms.addAll(Arrays.asList(medias));
        }
    }

    public List<SHARE_MEDIA> getPlatforms() {
        return Collections.unmodifiableList(platforms);
    }

    public void addCustomPlatform(CustomPlatform platform) {
        if (platform != null && !customPlatforms.contains(platform)) {
            customPlatforms.add(platform);
        }
    }

    public List<CustomPlatform> getCustomPlatforms() {
        return Collections.unmodifiableList(customPlatforms);
    }

    public void setSsoHandler(UMSsoHandler handler) {
        if (handler != null) {
            ssoHandlers.put(handler.getRequestCode(), handler);
        }
    }

    /** The handler set here for requestCode, else the one added to the SDK with addToSocialSDK(), else null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        UMSsoHandler handler = ssoHandlers.get(requestCode);
        return handler != null ? handler : UMSsoHandler.getAddedHandler(requestCode);
    }
}
