// Stand-in for the xmwebviewsdk online-service SDK (com.sdk.xmwebviewsdk, served by no registry here): initCloudUrl asks for the address of the service page of
// an account. The address comes from the setting serviceUrl (this machine's stand-in page when set); it is
// reported on a worker thread, as the SDK does. Without the setting the request fails.
package com.sdk.xmwebviewsdk.utils;

import android.net.Uri;

import com.sdk.xmwebviewsdk.interf.HttpResponseCallBack;

public final class CommonUtils {
    /** Base address of the service page; null = no service reachable. */
    public static volatile String serviceUrl = System.getProperty("xmwebviewsdk.url");

    private CommonUtils() {
    }

    public static void initCloudUrl(int type, String uid, String token, Object extra, HttpResponseCallBack<String> callBack) {
        new Thread(() -> {
            String base = serviceUrl;
            if (base == null || base.isEmpty()) {
                callBack.onFailUre("online service unreachable");
                return;
            }
            callBack.onSuccess(Uri.parse(base).buildUpon()
                    .appendQueryParameter("type", String.valueOf(type))
                    .appendQueryParameter("uid", uid)
                    .appendQueryParameter("token", token)
                    .build().toString());
        }, "xmwebviewsdk").start();
    }
}
