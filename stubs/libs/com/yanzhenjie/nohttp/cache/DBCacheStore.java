// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): the response cache store. The code builds it disabled; this stand-in caches nothing.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class DBCacheStore {
    private boolean enable = true;

    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }
}
