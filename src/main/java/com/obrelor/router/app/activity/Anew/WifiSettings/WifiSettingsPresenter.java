/*
 * Loads and saves the router's basic Wi-Fi settings through the request service inherited from
 * BaseModel. A fetch updates the shared Constants.HAS_5G flag before the view gets the result. A
 * save refreshes the view with the values that were sent, then finishes one way on a local link
 * and another way on other links.
 */
package com.obrelor.router.app.activity.Anew.WifiSettings;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

public class WifiSettingsPresenter extends BaseModel implements WifiSettingsContract.Presenter {

    private final WifiSettingsContract.View mView;

    public WifiSettingsPresenter(WifiSettingsContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void requestWifiInfo() {
        mRequestService.getWifiBasic(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult responce) {
                Protocal0501Parser p = (Protocal0501Parser) responce;
                // Two or more wifiDetail entries set HAS_5G and fewer clear it, so the flag
                // follows the latest response. It is written before handleWifiInfo, so the view
                // sees the new value.
                if (p.wifiDetail.length >= 2) {
                    Constants.HAS_5G = true;
                } else {
                    Constants.HAS_5G = false;
                }
                mView.handleWifiInfo((Protocal0501Parser) responce);
            }

            @Override
            public void onFailure(int respcode) {
                mView.ErrorHandle(respcode);
            }
        });
    }

    @Override
    public void saveWifiSettings(final UcMWifi.proto_wifi_basic p) {
        mRequestService.setWifiBasic(p, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult responce) {
                // The view is refreshed from the submitted values, not from the response.
                mView.refeshWifiInfo(p);
                if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                    // On a local link the view gets the first entry's SSID and password and must
                    // close its own saving dialog; other links close it here and show the toast.
                    mView.saveWifiSettings(p.getWifiDetail(0).getSsid(), p.getWifiDetail(0).getPasswd());
                } else {
                    mView.hideSaveingDialog();
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                }
            }

            @Override
            public void onFailure(int respcode) {
                CustomToast.ShowCustomToast(R.string.common_save_failed);
                mView.hideSaveingDialog();
            }
        });
    }
}
