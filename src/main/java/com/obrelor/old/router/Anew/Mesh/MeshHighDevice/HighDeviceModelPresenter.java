/*
 * Loads and saves the high-device config for the view through mRequestService callbacks.
 * getWlanCfg runs first, and on either success or failure it marks the first load done and calls
 * getHighDevModel, whose result goes to getModelSuccess or getModelError. The WLAN read also
 * updates the dual-band flag in the NetWorkUtils singleton, which the activity uses to enable its
 * switch. setHighDevModel sends a change and reports the outcome through setModelSuccess or
 * setModelError.
 */
package com.obrelor.old.router.Anew.Mesh.MeshHighDevice;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2315Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;

public class HighDeviceModelPresenter extends BaseModel implements HighDeviceModelContract.highDevModelPresenter {
    HighDeviceModelContract.highDevModelView mView;
    /**
     * Set once getWlanCfg has answered. Until then start does nothing, so the config read is never
     * issued ahead of the WLAN read.
     */
    private boolean isGetHighDevModel = false;

    public HighDeviceModelPresenter(HighDeviceModelContract.highDevModelView view) {
        this.mView = view;
    }

    @Override
    public void start() {
        if (isGetHighDevModel) {
            getHighDevModel();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void setHighDevModel(int status) {
        // Status comes from the activity as 1 or 0; the timestamp is the current time in epoch
        // milliseconds.
        Advance.HighDeviceConfig highDeviceConfig = Advance.HighDeviceConfig.newBuilder()
                .setStatus(status)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.SetHighDeviceConfig(highDeviceConfig, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setModelSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setModelError(responseCode);
                LogUtil.v(TAG, "设置高待机状态失败 code = " + responseCode);
            }
        });
    }

    public void getHighDevModel() {
        mRequestService.GetHighDeviceConfig(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast to the parser for this request. A missing config is reported
                // to the view the same way as a failed request.
                Advance.HighDeviceConfig highDeviceConfig = ((Protocal2315Parser) result).getHighDeviceConfig();
                if (highDeviceConfig != null) {
                    mView.getModelSuccess(highDeviceConfig);
                } else {
                    mView.getModelError();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getModelError();
                LogUtil.v(TAG, "设置高待机状态失败 code = " + responseCode);
            }
        });
    }

    @Override
    public void getWlanCfg() {
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1901Parser parser = (Protocal1901Parser) result;
                if (parser != null) {
                    Wlan.WlanCfgAll wlanCfgAll = parser.getWlanCfgAll();
                    // The flag changes only when the reply has at least one WLAN entry and carries
                    // doubleBandBlend; otherwise NetWorkUtils keeps its earlier value. For
                    // example, blend false sets isCloseDual to true.
                    if (wlanCfgAll != null && wlanCfgAll.getWlanCount() > 0) {
                        if (wlanCfgAll.hasDoubleBandBlend()) {
                            NetWorkUtils.getInstence().setIsCloseDual(!wlanCfgAll.getDoubleBandBlend());
                        }
                    }
                }
                isGetHighDevModel = true;
                getHighDevModel();
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed WLAN read still goes on to the high-device read, leaving the dual-band
                // flag unchanged.
                isGetHighDevModel = true;
                getHighDevModel();
            }
        });
    }
}
