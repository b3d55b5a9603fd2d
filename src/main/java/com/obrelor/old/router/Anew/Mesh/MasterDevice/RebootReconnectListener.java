/*
 * Receives the result of the Wi-Fi reconnect started after a local-mode node reboot, and on both
 * success and failure closes the saving popup with the reboot-success message.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.util.WiFiUtil;

class RebootReconnectListener implements WiFiUtil.ReconnectListener {
    final MasterDeviceActivity activity;

    RebootReconnectListener(MasterDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        PopUtil.hideSavePop(true, R.string.em_rebooting_success);
    }

    @Override
    public void failure(int code) {
        PopUtil.hideSavePop(true, R.string.em_rebooting_success);
    }
}
