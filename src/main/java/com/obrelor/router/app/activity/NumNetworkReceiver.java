/*
 * On each broadcast it receives, shows a network-unavailable toast on the mobile-number sign-up
 * screen when no network is available. A broadcast that finds a network shows nothing.
 */
package com.obrelor.router.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ToastUtil;

/** Tells the sign-up screen's user when the phone has lost its network. */
class NumNetworkReceiver extends BroadcastReceiver {

    private final CloudAccountRegisterByNumActivity activity;

    NumNetworkReceiver(CloudAccountRegisterByNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The check reads the current network state through the activity rather than the intent's
        // extras, so any broadcast this receiver gets triggers it.
        if (!AppUtils.isNetworkAvailable(activity)) {
            ToastUtil.show(activity, R.string.network_not_available);
        }
    }
}
