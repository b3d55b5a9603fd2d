/*
 * Bridges the Malaysian PPPoE screen and the shared GuideConfigureWANPresenter. The screen's
 * start, load and set calls are forwarded to that presenter. Its view callbacks come back to this
 * class and are renamed onto the screen's interface. The class holds no state beyond its two
 * references, so each outcome is handed on as it arrives.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.PPPoE;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANContract;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANPresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Sends the setting of the Malaysian guide's PPPoE step through old.router's WAN step (set WAN, wait for the link, read
 * the mesh id) and hands its outcome to the screen.
 */
public class GuideMalaysiaPPPoEPresenter implements GuideMalaysiaPPPoEContract.Presenter, GuideConfigureWANContract.ConfigureWANView {

    private final GuideMalaysiaPPPoEContract.IView mView;
    private final GuideConfigureWANPresenter mWan;

    public GuideMalaysiaPPPoEPresenter(GuideMalaysiaPPPoEContract.IView view) {
        mView = view;
        // Passing this makes the presenter the WAN presenter's view, so its callbacks arrive in
        // the methods below.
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
    public void loadWanCfg() {
        mWan.getWanPortCfg();
    }

    @Override
    public void setWanCfg(Wan.WanCfg wanCfg) {
        mWan.setWanPortCfg(wanCfg);
    }

    @Override
    public void showWanPortCfg(Wan.WanPortCfg wanPort) {
        // The loaded port setting goes to the screen unchanged, for it to prefill its fields.
        mView.onWanPortCfgLoaded(wanPort);
    }

    @Override
    public void showTroubleType(int errorCode, int connectCode) {
        mView.showConnectError(errorCode, connectCode);
    }

    @Override
    public void showNextStep(String meshId) {
        // The mesh id is handed to the screen as its success result.
        mView.onConnectSuccess(meshId);
    }

    @Override
    public void hidePopWindow() {
        mView.hideLoading();
    }

    @Override
    public void showAuthError(boolean show) {
        // An authentication error report from the WAN step is shown as the screen's ADSL error.
        mView.showAdslError();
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
