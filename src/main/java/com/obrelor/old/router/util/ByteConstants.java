/*
 * Supplies byte-size multipliers and GB/MB unit codes, plus a lazily created single instance that
 * reads localized unit labels from resources taken through NetWorkUtils.getInstence().getMain().
 */
package com.obrelor.old.router.util;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.res.Resources;

import com.obrelor.old.router.R;

public class ByteConstants {
    private static ByteConstants obj;
    // GB、MB常量定义
    public static final long _1KB = 1024;
    public static final long _1MB = 1024 * _1KB;
    public static final long _1GB = 1024 * _1MB;
    public static final String GB = "GB";
    public static final String MB = "MB";
    private Resources mResources;

    public String MBS(){
        return mResources.getString(R.string.radio_button_mb);
    }
    public String GBS(){
        return mResources.getString(R.string.radio_button_gb);
    }

    private ByteConstants() {
        mResources = NetWorkUtils.getInstence().getMain().getResources();
    }

    /**
     * Built on first call without locking; the Resources object is captured then and reused by
     * every later label lookup.
     */
    public static ByteConstants getInstance() {
        if (obj == null) {
            obj = new ByteConstants();
        }
        return obj;
    }
}
