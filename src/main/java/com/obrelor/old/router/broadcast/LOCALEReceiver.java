/*
 * Handles a system locale change: it resets the assign-server socket and then, if a main
 * Application is registered and a cloud account is logged in, authenticates the cloud account
 * again. When that succeeds, it registers for push again with the lower-cased user name, the push
 * token, the platform "Android" and the new language and location, so later pushes can follow the
 * new locale. Failed authentication and both push-registration results are ignored.
 */
package com.obrelor.old.router.broadcast;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.LogUtil;

public class LOCALEReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any other broadcast action does nothing.
        if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
            LogUtil.v("aaa", "语言切换");
            // The socket is reset on every locale change, before the login checks, so it is reset
            // even when nobody is logged in.
            SocketManagerAssignServer.getInstance().resetSocket();

            if (null != NetWorkUtils.getInstence().getMain()) {
                if (Utils.isLoginCloudAccount()) {
                    final Application mApp = NetWorkUtils.getInstence().getMain();
                    // The true argument is passed through to doAuth; the listener below runs when
                    // the cloud-account authentication finishes.
                    AuthAssignServerManager
                            .getInstance()
                            .doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                                // A failed authentication is ignored, so push stays registered
                                // with the old language until a later successful registration.
                                @Override
                                public void onAuthFailed(int respCode) {

                                }

                                @Override
                                public void onAuthSuccess() {
                                    // Called in the success callback, so getLanguageAndLocation is
                                    // read after the locale has changed. The request passes
                                    // VERSION_AUTH as its mode and "1" as its last string
                                    // argument.
                                    NetWorkUtils.getInstence().getmRequestManager()
                                            .pushRegister(
                                                    AuthAssignServerManager.AuthMode.VERSION_AUTH,
                                                    NetWorkUtils.getInstence().getUserName().toLowerCase(),
                                                    NetWorkUtils.getInstence().getPushToken(),
                                                    "Android", Utils.getLanguageAndLocation(),
                                                    "1", new ICompletionListener() {

                                                        // The result is not used, and a failed registration
                                                        // is not retried.
                                                        @Override
                                                        public void onSuccess(BaseResult result) {
                                                        }

                                                        @Override
                                                        public void onFailure(int responseCode) {

                                                        }
                                                    });
                                }


                            });

                }
            }
        }

    }
}
