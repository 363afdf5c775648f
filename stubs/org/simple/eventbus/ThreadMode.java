// Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode), which no registry serves.
package org.simple.eventbus;

/** The thread a subscriber is called on. This stand-in delivers every event on the main thread. */
public enum ThreadMode {
    MAIN
}
