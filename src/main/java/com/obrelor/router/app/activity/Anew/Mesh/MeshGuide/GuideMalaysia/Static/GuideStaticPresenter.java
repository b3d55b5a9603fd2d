/*
 * Adapts the Malaysian static IP screen to the shared GuideConfigureWANPresenter. submitWanCfg
 * forwards the setting to that presenter. Its view callbacks return here and are mapped onto the
 * screen's View2 methods. Only the error, next-step and pop-window callbacks reach the screen; the
 * other callbacks end here.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.Static;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANContract;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANPresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Sends the setting of the Malaysian guide's static IP step through old.router's WAN step (set WAN, wait for the link, read
 * the mesh id) and hands its outcome to the screen.
 */
public class GuideStaticPresenter implements GuideStaticContract.Presenter, GuideConfigureWANContract.ConfigureWANView {

    private final GuideStaticContract.View2 mView;
    private final GuideConfigureWANPresenter mWan;

    public GuideStaticPresenter(GuideStaticContract.View2 view) {
        mView = view;
        // Registering this as the WAN presenter's view routes its answers to the callbacks below.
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
    public void submitWanCfg(Wan.WanCfg wanCfg) {
        mWan.setWanPortCfg(wanCfg);
    }

    @Override
    public void showTroubleType(int errorCode, int connectCode) {
        mView.onConnectError(errorCode, connectCode);
    }

    @Override
    public void showNextStep(String meshId) {
        // The mesh id is passed on so the screen can open the Wi-Fi step with it.
        mView.navigateToGuideWiFi(meshId);
    }

    @Override
    public void hidePopWindow() {
        // The end of the wait is reported as onConnectSuccess, separately from the mesh id that
        // showNextStep delivers.
        mView.onConnectSuccess();
    }

    @Override
    public void showAuthError(boolean show) {
    }

    @Override
    public void showWanPortCfg(Wan.WanPortCfg wanPort) {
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
