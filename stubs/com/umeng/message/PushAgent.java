// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which no registry serves.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Push client kept in memory: it records whether push is enabled, the click handler and the
 * alias bound per alias type. It reaches no server and receives no messages by itself.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private boolean enabled;
    private boolean appStarted;
    private Class<?> pushIntentServiceClass;
    private UmengNotificationClickHandler notificationClickHandler;
    private final Map<String, String> aliases = new HashMap<String, String>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPushIntentServiceClass(Class<?> cls) {
        pushIntentServiceClass = cls;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler a tapped notification's message is handed to. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void onAppStart() {
        appStarted = true;
    }

    /** Binds alias to type, replacing the alias bound to that type before. */
    public boolean addExclusiveAlias(String alias, String type) throws Exception {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        return true;
    }

    /** Unbinds alias from type (nothing to do when it is not bound). */
    public boolean removeAlias(String alias, String type) throws Exception {
        synchronized (aliases) {
            String bound = aliases.get(type);
            if (bound == null ? alias == null : bound.equals(alias)) {
                aliases.remove(type);
            }
        }
        return true;
    }

    /** The alias bound to type, or null. */
    public String getAlias(String type) {
        synchronized (aliases) {
            return aliases.get(type);
        }
    }
}
