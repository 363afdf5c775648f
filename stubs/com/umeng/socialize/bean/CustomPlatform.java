// Stand-in for the Umeng social share SDK (com.umeng.socialize.bean.CustomPlatform), which no registry serves.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;

/** An extra entry of the share panel; tapping it calls {@link #mClickListener}. */
public class CustomPlatform {

    public SocializeListeners.OnSnsPlatformClickListener mClickListener;

    private final String name;
    private final int icon;

    public CustomPlatform(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
