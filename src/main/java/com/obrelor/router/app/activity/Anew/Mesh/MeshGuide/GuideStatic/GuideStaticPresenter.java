/*
 * Adapts GuideStaticActivity to the shared GuideConfigureWANPresenter. submitWanConfig forwards
 * the setting to that presenter, and the callbacks it makes on this view are mapped onto View2.
 * Connection errors go to showConnectError, the mesh id goes to onMeshIdReady, and the end of the
 * wait goes to onSubmitDone. Authentication errors and the port setting do not reach the screen.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideStatic;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANContract;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANPresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Sends the guide's static IP setting through old.router's WAN step (set WAN, wait for the link,
 * read the mesh id) and hands its outcome to GuideStaticActivity.
 */
public class GuideStaticPresenter implements GuideStaticContract.Presenter, GuideConfigureWANContract.ConfigureWANView {

    private final GuideStaticContract.View2 mView;
    private final GuideConfigureWANPresenter mWan;

    public GuideStaticPresenter(GuideStaticContract.View2 view) {
        mView = view;
        // this becomes the WAN presenter's view, so its answers come back through this class.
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
    public void submitWanConfig(Wan.WanCfg wanCfg) {
        mWan.setWanPortCfg(wanCfg);
    }

    @Override
    public void showTroubleType(int errorCode, int connectCode) {
        mView.showConnectError(errorCode, connectCode);
    }

    @Override
    public void showNextStep(String meshId) {
        // The mesh id is passed on unchanged for the screen's next step.
        mView.onMeshIdReady(meshId);
    }

    @Override
    public void hidePopWindow() {
        // The end of the wait is reported as the submit being done.
        mView.onSubmitDone();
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
    }

    @Override
    public void ErrorHandle(int errorCode) {
    }
}
