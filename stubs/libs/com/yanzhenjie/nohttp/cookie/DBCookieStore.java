// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): the cookie store. When enabled it keeps the cookies of responses in memory
// and sends them back with later requests to the same host; the code builds it disabled.
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class DBCookieStore {
    private boolean enable = true;
    private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public CookieManager getCookieManager() {
        return manager;
    }
}
