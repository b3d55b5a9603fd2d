/*
 * Adapts GuidePPPoEActivity to the shared GuideConfigureWANPresenter. loadWanPortCfg and setWanCfg
 * are forwarded to that presenter. Its view callbacks come back here and are mapped one to one
 * onto the screen's View methods. An authentication error becomes onConnectFailed, the mesh id
 * becomes onMeshIdReceived, and the end of the wait becomes onWaitDone.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuidePPPoE;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANContract;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANPresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Reads the WAN port and sends the guide's PPPoE setting through old.router's WAN step (set WAN,
 * wait for the link, read the mesh id), handing its outcome to GuidePPPoEActivity.
 */
public class GuidePPPoEPresenter implements GuidePPPoEContract.Presenter, GuideConfigureWANContract.ConfigureWANView {

    private final GuidePPPoEContract.View mView;
    private final GuideConfigureWANPresenter mWan;

    public GuidePPPoEPresenter(GuidePPPoEContract.View view) {
        mView = view;
        // this is handed over as the WAN presenter's view, so answers to the forwarded calls
        // arrive in this class's callbacks.
        mWan = new GuideConfigureWANPresenter(this);
    }

    @Override
    public void start() {
        mWan.start();
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadWanPortCfg() {
        // The read is asynchronous; its result comes back through showWanPortCfg.
        mWan.getWanPortCfg();
    }

    @Override
    public void setWanCfg(Wan.WanCfg wanCfg) {
        mWan.setWanPortCfg(wanCfg);
    }

    @Override
    public void showWanPortCfg(Wan.WanPortCfg wanPort) {
        mView.onWanPortCfgLoaded(wanPort);
    }

    @Override
    public void showAuthError(boolean show) {
        // Reported to the screen as a failed connection.
        mView.onConnectFailed();
    }

    @Override
    public void showTroubleType(int errorCode, int connectCode) {
        // Both codes are passed through unchanged for the screen to choose its message.
        mView.showConnectError(errorCode, connectCode);
    }

    @Override
    public void showNextStep(String meshId) {
        mView.onMeshIdReceived(meshId);
    }

    @Override
    public void hidePopWindow() {
        mView.onWaitDone();
    }

    @Override
    public void setPresenter(GuideConfigureWANContract.ConfigureWANPresenter presenter) {
    }

    @Override
    public void toNextActivity(Class toActivity) {
    }

    @Override
    public void ErrorHandle(int errorCode) {
    }
}
