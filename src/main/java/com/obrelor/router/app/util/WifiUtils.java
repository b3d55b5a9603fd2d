package com.obrelor.router.app.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** The phone's Wi-Fi: the app cannot join a network itself, so it opens the system's Wi-Fi list. */
public class WifiUtils {

    public static void forceConnect(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
