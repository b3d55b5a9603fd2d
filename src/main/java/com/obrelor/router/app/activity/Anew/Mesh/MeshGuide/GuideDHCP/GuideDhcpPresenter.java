/*
 * Adapts GuideDHCPActivity to old.router's GuideConfigureWANPresenter. This class acts as that
 * presenter's view: it owns a WAN presenter built around itself, and submit hands the config to
 * setWanPortCfg. The WAN presenter's callbacks come back into this class, which forwards the ones
 * the guide uses to the screen under the screen's own method names and ignores the rest.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideDHCP;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANContract;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANPresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Sends the guide's DHCP setting through old.router's WAN step (set WAN, wait for the link, read
 * the mesh id) and hands its outcome to GuideDHCPActivity.
 */
public class GuideDhcpPresenter implements DhcpContract.GuideDhcpView, GuideConfigureWANContract.ConfigureWANView {

    private final DhcpContract.GuideDhcpContract mView;
    private final GuideConfigureWANPresenter mWan;

    public GuideDhcpPresenter(DhcpContract.GuideDhcpContract view) {
        mView = view;
        // this is passed so that every callback of the WAN step lands in this object; each screen
        // presenter gets its own WAN presenter.
        mWan = new GuideConfigureWANPresenter(this);
    }

    @Override
    public void start() {
        // start is forwarded to the WAN presenter, but pause is not.
        mWan.start();
    }

    @Override
    public void pause() {
    }

    @Override
    public void submit(Wan.WanCfg wanCfg) {
        // Sending the setting, waiting for the link and reading the mesh id all happen inside the
        // WAN presenter.
        mWan.setWanPortCfg(wanCfg);
    }

    @Override
    public void showTroubleType(int errorCode, int connectCode) {
        // Both codes are passed through unchanged for the screen's troubleshooting view.
        mView.showTroubleShooting(errorCode, connectCode);
    }

    @Override
    public void showNextStep(String meshId) {
        // The mesh id read after the link came up is the screen's success signal.
        mView.onConnected(meshId);
    }

    @Override
    public void hidePopWindow() {
        // The WAN step's request to close its pop-up becomes the screen's hideLoading.
        mView.hideLoading();
    }

    @Override
    public void showWanPortCfg(Wan.WanPortCfg wanPort) {
    }

    @Override
    public void showAuthError(boolean show) {
    }

    @Override
    public void setPresenter(GuideConfigureWANContract.ConfigureWANPresenter presenter) {
    }

    @Override
    public void toNextActivity(Class toActivity) {
        // Navigation requested by the WAN step is passed on to the screen unchanged.
        mView.navigateTo(toActivity);
    }

    @Override
    public void ErrorHandle(int errorCode) {
    }
}
