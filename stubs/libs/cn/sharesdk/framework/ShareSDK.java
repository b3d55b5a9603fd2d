// Stand-in for ShareSDK (cn.sharesdk, served by no registry here): hands out the platform objects.
package cn.sharesdk.framework;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    /** The application the platforms were made for (a new one, as each test has, starts afresh). */
    private static Context madeFor;

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        if (madeFor != application()) {
            PLATFORMS.clear();
            madeFor = application();
        }
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            p = new Platform(application(), name);
            PLATFORMS.put(name, p);
        }
        return p;
    }

    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
