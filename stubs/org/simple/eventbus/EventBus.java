// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus), which no registry serves.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small tag-based event bus. post(event, tag) calls, on the main thread, every @Subscriber
 * method of the registered objects whose tag equals the posted tag and whose single parameter
 * accepts the event (primitive parameters take their boxed values). Null events are ignored.
 */
public class EventBus {

    /** Tag used by post(Object) and by @Subscriber without a tag. */
    static final String DEFAULT_TAG = "default_tag";

    private static final String TAG = "EventBus";

    private static EventBus sDefault;

    /** Registered objects with their subscriber methods, in registration order. */
    private final List<Registration> registrations = new ArrayList<Registration>();

    private Handler mainHandler;

    public static synchronized EventBus getDefault() {
        if (sDefault == null) {
            sDefault = new EventBus();
        }
        return sDefault;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (registrations) {
            if (indexOf(subscriber) >= 0) {
                return;
            }
            registrations.add(new Registration(subscriber, methods));
        }
    }

    public void unregister(Object subscriber) {
        synchronized (registrations) {
            int i = indexOf(subscriber);
            if (i >= 0) {
                registrations.remove(i).active = false;
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, final String tag) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void deliver(Object event, String tag) {
        List<Registration> snapshot;
        synchronized (registrations) {
            snapshot = new ArrayList<Registration>(registrations);
        }
        String wanted = tag == null ? DEFAULT_TAG : tag;
        for (Registration r : snapshot) {
            for (Method m : r.methods) {
                // A subscriber unregistered by an earlier call of this post gets nothing more.
                if (!r.active) {
                    break;
                }
                // Only the tag and the parameter type are checked here, and the mode set on
                // Subscriber is never read, so every matching method runs on the main thread.
                // AndroidEventBus follows the ThreadMode instead: with POST the method runs on the
                // posting thread, and with ASYNC it runs on a background thread.
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (!wanted.equals(s.tag()) || !accepts(m.getParameterTypes()[0], event)) {
                    continue;
                }
                invoke(r.subscriber, m, event);
            }
        }
    }

    private static void invoke(Object target, Method m, Object event) {
        try {
            m.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + m, e);
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        return box(type).isInstance(event);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    /** @Subscriber methods with one parameter, from the class and its superclasses; overridden ones once. */
    private static List<Method> findSubscriberMethods(Class<?> cls) {
        List<Method> result = new ArrayList<Method>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                continue;
            }
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Subscriber.class) || m.getParameterTypes().length != 1) {
                    continue;
                }
                String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                if (!seen.add(key)) {
                    continue;
                }
                m.setAccessible(true);
                result.add(m);
            }
        }
        return result;
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < registrations.size(); i++) {
            if (registrations.get(i).subscriber == subscriber) {
                return i;
            }
        }
        return -1;
    }

    private static class Registration {
        final Object subscriber;
        final List<Method> methods;
        volatile boolean active = true;

        Registration(Object subscriber, List<Method> methods) {
            this.subscriber = subscriber;
            this.methods = methods;
        }
    }
}
