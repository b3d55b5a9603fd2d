package com.obrelor.router.app.activity.Anew.Mesh.NoConnection;

import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;

/**
 * What the no-connection screen offers its presenter.
 */
public interface NoConnectionView {

    /** Connection states the screen can be told of (none is reported yet). */
    enum NoConnectionState {
    }

    interface NoConnectionListener {
        void onStatus(int status);

        void onStateChanged(NoConnectionState state);

        void showVersionDialog(CmdAppNewVerAResult newVerAResult);

        void openActivity(Class targetActivity);

        void openActivityAndFinish(Class targetActivity, boolean needFinish);

        void onWifiResult(boolean result);

        String getRouterName();

        void loadBasicInfo();

        void reload();
    }
}
