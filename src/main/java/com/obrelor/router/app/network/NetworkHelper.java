package com.obrelor.router.app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrelor.router.network.net.data.netutil.WifiClient;

/**
 * The phone's Wi-Fi as the first version's screens ask about it: on Wi-Fi, the gateway (the
 * router's address), on a router's network.
 */
public class NetworkHelper {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getGatewayAddress(Context context) {
        return WifiClient.getGayway(context);
    }

    /** On Wi-Fi with a gateway: the router the screens talk to is reachable on the local link. */
    public static boolean isRouterConnected(Context context) {
        return isWifiConnected(context) && !"0.0.0.0".equals(getGatewayAddress(context));
    }
}
