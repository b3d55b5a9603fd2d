/*
 * Shows short toasts using the context from NetWorkUtils.getInstence().getMain(). Each overload
 * ends in the String one, which posts the toast to the UI thread through
 * ThreadUtils.runOnUiThread, so it can be called from any thread.
 */
package com.obrelor.router.network.net;

import android.widget.Toast;

/**
 * Short toast on the main thread, from a string resource or a text.
 */
public class CustomToast {

    public static void ShowCustomToast(int resId) {
        // The string resource is resolved on the calling thread, before the toast is posted.
        ShowCustomToast(NetWorkUtils.getInstence().getMain().getString(resId));
    }

    public static void ShowCustomToast(android.content.Context context, String text) {
        ShowCustomToast(text);
    }

    public static void ShowCustomToast(final String text) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NetWorkUtils.getInstence().getMain(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
