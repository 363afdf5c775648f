// Stand-in for the Umeng social share SDK (com.umeng.socialize.controller.listener.SocializeListeners), which no registry serves.
package com.umeng.socialize.controller.listener;

import android.content.Context;

/** Listener types of the share service. */
public class SocializeListeners {

    /** Called when a custom platform of the share panel is tapped. */
    public interface OnSnsPlatformClickListener {
        void onClick(Context context);
    }
}
