/*
 * Adapts the Russian access screen to the shared GuideConfigureWANPresenter. setWanConfig forwards
 * the setting to that presenter. Its view callbacks return here and are mapped onto
 * GuideRussiaView. Connection errors, the mesh id, the end of the wait and the authentication
 * error each reach the screen; the port setting callback does not.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideRussia;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANContract;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANPresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Sends the setting of the guide's Russian access step through old.router's WAN step (set WAN, wait for the link, read
 * the mesh id) and hands its outcome to the screen.
 */
public class GuideRussiaPresenterImpl implements GuideRussiaContract.GuideRussiaPresenter, GuideConfigureWANContract.ConfigureWANView {

    private final GuideRussiaContract.GuideRussiaView mView;
    private final GuideConfigureWANPresenter mWan;

    public GuideRussiaPresenterImpl(GuideRussiaContract.GuideRussiaView view) {
        mView = view;
        // Registering this as the WAN presenter's view sends its answers to the callbacks below.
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
    public void setWanConfig(Wan.WanCfg wanCfg) {
        mWan.setWanPortCfg(wanCfg);
    }

    @Override
    public void showTroubleType(int errorCode, int connectCode) {
        // The error and connection codes go on unchanged as the screen's message and next ids.
        mView.onConnectError(errorCode, connectCode);
    }

    @Override
    public void showNextStep(String meshId) {
        mView.onSuccess(meshId);
    }

    @Override
    public void hidePopWindow() {
        mView.hideLoading();
    }

    @Override
    public void showAuthError(boolean show) {
        // The boolean becomes a View visibility: true shows the error layout with VISIBLE, and
        // false hides it with GONE, which also frees its space in the layout.
        mView.showErrorLayout(show ? android.view.View.VISIBLE : android.view.View.GONE);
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
