/*
 * Gives the same random id on every start: the constructor reads it from private preferences, or
 * makes and stores one when none is there, and getUuid returns that value.
 */
package com.obrelor.router.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** This phone's id for the cloud: made once and kept in the app's preferences. */
public class DeviceUuidFactory {

    private static final String PREFS = "device_id";
    private static final String KEY = "device_uuid";

    private final String uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        // Null only on the first run or after the app's data has been cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY, id).apply();
        }
        uuid = id;
    }

    public String getUuid() {
        return uuid;
    }
}
