/*
 * Follows the same adapter pattern as the guide's DHCP presenter, for the Malaysian guide's DHCP
 * screen. The config goes to the WAN presenter's setWanPortCfg, and that presenter's callbacks
 * come back into this class. Only showError, onConfigSuccess and hideLoading reach the screen.
 * Here toNextActivity is also ignored, so the WAN step's navigation requests go nowhere.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.DHCP;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANContract;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANPresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Sends the setting of the Malaysian guide's DHCP step through old.router's WAN step (set WAN, wait for the link, read
 * the mesh id) and hands its outcome to the screen.
 */
public class DhcpPresenterImpl implements DhcpContract.DhcpPresenter, GuideConfigureWANContract.ConfigureWANView {

    private final DhcpContract.DhcpView mView;
    private final GuideConfigureWANPresenter mWan;

    public DhcpPresenterImpl(DhcpContract.DhcpView view) {
        mView = view;
        // this is passed so that the WAN presenter reports back into this object.
        mWan = new GuideConfigureWANPresenter(this);
    }

    @Override
    public void start() {
        // Only start reaches the WAN presenter; pause does nothing.
        mWan.start();
    }

    @Override
    public void pause() {
    }

    @Override
    public void submitWanCfg(Wan.WanCfg wanCfg) {
        // The WanCfg, including any VLAN ids it holds, goes to the WAN presenter as it is.
        mWan.setWanPortCfg(wanCfg);
    }

    @Override
    public void showTroubleType(int errorCode, int connectCode) {
        // The error and connection codes are passed unchanged to the screen's showError.
        mView.showError(errorCode, connectCode);
    }

    @Override
    public void showNextStep(String meshId) {
        // The mesh id read after the link came up is the screen's success signal.
        mView.onConfigSuccess(meshId);
    }

    @Override
    public void hidePopWindow() {
        // The WAN step's pop-up close becomes the screen's hideLoading.
        mView.hideLoading();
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

    /**
     * Navigation asked for by the WAN step is dropped and does not reach the screen.
     */
    @Override
    public void toNextActivity(Class toActivity) {
    }

    @Override
    public void ErrorHandle(int errorCode) {
    }
}
