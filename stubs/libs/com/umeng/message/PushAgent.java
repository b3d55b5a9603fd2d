// Stand-in for Umeng push's PushAgent (com.umeng.message; not in the served com.umeng.umsdk:common).
// No push service exists here: it records whether push is enabled.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;
    private boolean enabled;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent();
        return sInstance;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Counts an app start for push statistics; nothing to count here. */
    public void onAppStart() {
    }
}
