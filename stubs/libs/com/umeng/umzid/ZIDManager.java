// Stand-in for ZIDManager of Umeng's device-id library (umeng-asms, not in the served
// com.umeng.umsdk:common), whose presence Umeng's UMConfigure.init checks before it initialises.
// No Umeng server issues ids here: the device has none.
package com.umeng.umzid;

import android.content.Context;

public class ZIDManager {
    private static ZIDManager sInstance;

    private ZIDManager() {
    }

    public static synchronized ZIDManager getInstance() {
        if (sInstance == null) sInstance = new ZIDManager();
        return sInstance;
    }

    public String getZID(Context context) {
        return "";
    }

    public static String getSDKVersion() {
        return "";
    }
}
