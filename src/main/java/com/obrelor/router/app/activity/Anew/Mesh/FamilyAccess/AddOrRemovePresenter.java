package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddOrRemoveDev.AORContract;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddOrRemoveDev.AORPresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

/**
 * Finds the clients that no family group holds yet, with free device ids, through old.router's
 * AORPresenter (clients, user group and family group read together) for AddOrRemoveActivity.
 */
public class AddOrRemovePresenter implements AddOrRemoveContract.FamilyAccessPresenter, AORContract.aorView {

    /** The main node's clients (old.router's type 0; 1 is a G0's). */
    private static final int MAIN_DEVICE = 0;

    private final AddOrRemoveContract.FamilyAccessView mView;
    private final AORPresenter mDevices;

    public AddOrRemovePresenter(AddOrRemoveContract.FamilyAccessView view) {
        mView = view;
        mDevices = new AORPresenter(this);
        mDevices.start();
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadAddableDevices() {
        mDevices.getMainDevice(MAIN_DEVICE);
    }

    @Override
    public void showDevices(List<Family.DeviceInfo> deviceInfos) {
        mView.showAddableDevices(deviceInfos);
    }

    @Override
    public void showError(int respCode) {
        mView.showError(respCode);
    }

    @Override
    public void setHost(List<Onhosts.hostInfo> newHosts) {
    }

    @Override
    public void setPresenter(AORContract.aorPresenter presenter) {
    }

    @Override
    public void toNextActivity(Class toActivity) {
    }

    @Override
    public void ErrorHandle(int errorCode) {
        mView.showError(errorCode);
    }
}
