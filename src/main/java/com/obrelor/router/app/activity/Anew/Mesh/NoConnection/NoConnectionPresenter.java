package com.obrelor.router.app.activity.Anew.Mesh.NoConnection;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * The no-connection screen's presenter: offers the app update once (the cloud's 0x0105 answer, as
 * the start screen asks it) and, once the phone is on a Wi-Fi network, has the screen read the
 * router's basic info.
 */
public class NoConnectionPresenter implements BasePresenter {

    private final NoConnectionView.NoConnectionListener mView;
    private boolean versionChecked;

    public NoConnectionPresenter(NoConnectionView.NoConnectionListener view) {
        mView = view;
    }

    @Override
    public void start() {
        if (versionChecked) {
            return;
        }
        versionChecked = true;
        NetWorkUtils.getInstence().getmRequestManager().cloudAppNewVerQ(AuthAssignServerManager.AuthMode.VERSION_AUTH, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdAppNewVerAResult newVer = (CmdAppNewVerAResult) result;
                NetWorkUtils.getInstence().setCmdAppNewVerAResult(newVer);
                mView.showVersionDialog(newVer);
            }

            @Override
            public void onFailure(int errorCode) {
                // 9016: the app is the newest; else the check could not run
            }
        });
    }

    @Override
    public void pause() {
    }

    public void setVersionChecked(boolean versionChecked) {
        this.versionChecked = versionChecked;
    }

    public void onWifiAvailable() {
        mView.loadBasicInfo();
    }
}
