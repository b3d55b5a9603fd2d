/*
 * Presenter for the Wi-Fi settings screen that turns two asynchronous request-service calls into
 * view callbacks. requestWifiInfo loads the basic Wi-Fi record, records whether a second band
 * exists and hands the parsed result to the view. saveWifiSettings sends an edited record. On
 * success it either passes the record's names and passwords back to the view or, off the local
 * link, finishes with a toast.
 */
package com.obrelor.old.router.Anew.WifiSettings;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;

public class WifiSettingsPresenter extends BaseModel implements WifiSettingsContract.Presenter {

    /**
     * View that receives every callback; the field is final, so it stays the same for the
     * presenter's lifetime.
     */
    private final WifiSettingsContract.View mView;

    public WifiSettingsPresenter(WifiSettingsContract.View view) {
        mView = view;
    }

    @Override
    public void requestWifiInfo() {
        mRequestService.getWifiBasic(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0501Parser protocal0501Parser = (Protocal0501Parser) baseResult;
                // Sets the shared HAS_5G flag before the view sees the result. It is true only
                // when exactly two Wi-Fi entries come back; a single entry gives false.
                Constants.HAS_5G = (protocal0501Parser.wifiDetail.length == 2);

                LogUtil.i("Robin","---------->"+protocal0501Parser.wifiDetail. length);
                mView.handleWifiInfo(protocal0501Parser);
            }
            @Override
            public void onFailure(int errorType) {
                mView.ErrorHandle(errorType);
            }
        });
    }

    @Override
    public void saveWifiSettings(final UcMWifi.proto_wifi_basic wifi) {
        mRequestService.setWifiBasic(wifi, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The view is refreshed from the record that was sent, not from a new read of the
                // router.
                mView.refeshWifiInfo(wifi);
                // On the local link, names and passwords go back to the view as parallel lists,
                // with entry i of the record at index i of both. On any other link type the save
                // ends here, with the dialog hidden and a success toast.
                if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)){
                    ArrayList<String> ssids = new ArrayList<>();
                    ArrayList<String> ssidPwds = new ArrayList<>();
                    for (int i = 0 ; i < wifi.getWifiDetailCount() ; i++){
                        ssids.add(wifi.getWifiDetail(i).getSsid());
                        ssidPwds.add(wifi.getWifiDetail(i).getPasswd());
                    }
                    mView.saveWifiSettings(ssids, ssidPwds);
                }else {
                    mView.hideSaveingDialog();
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                }
            }

            @Override
            public void onFailure(int errorType) {
                // A failed save shows the failure toast and closes the saving dialog; this
                // callback does not touch the view's data.
                CustomToast.ShowCustomToast(R.string.common_save_failed);
                mView.hideSaveingDialog();
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
