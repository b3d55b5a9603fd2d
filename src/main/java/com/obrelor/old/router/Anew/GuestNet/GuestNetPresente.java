/*
 * Presenter for the guest Wi-Fi screen. On start it loads the main Wi-Fi settings and the guest
 * settings together, decides whether a guest network can be offered, and passes the guest settings
 * to the view. The loaded guest parser is shared state: the view reads it through getGUestInfo,
 * and the save methods write the edited name, password and enable flags back into that same object
 * before setWiFiGuestInfo sends it. saveGuestInfo handles a 2.4G-only form and saveGUestSetting a
 * two-band form, and both skip the request when nothing has changed. Save responses drive the
 * saving dialog, a timed reboot dialog on a local link, the toasts and closing the screen.
 */
package com.obrelor.old.router.Anew.GuestNet;

import android.os.Handler;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;
import com.obrelor.router.network.net.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GuestNetPresente extends BaseModel implements GuestNetContract.GuestNetPresente {

    GuestNetContract.GuestNetView mView;

    Protocal0503Parser protocal0503Parser;
    Protocal0501Parser wifiInfo;

    /**
     * Limit rate and time as first loaded. The save methods compare the parser's current values
     * with these to tell whether the speed limit was edited. Both stay 0 when the router reports
     * no rate options.
     */
    private int oldLimitRate;
    private int oldLimitTime;

    /**
     * Set during loading and true only for a band whose enable value is 1; a value of -100 leaves
     * it false. saveGUestSetting writes 0 as the enable state of any band that is false here.
     */
    private boolean has24G;
    private boolean has5G;

    /**
     * Registers itself with the view at construction, so the view can reach its presenter as soon
     * as this object exists.
     */
    public GuestNetPresente(GuestNetContract.GuestNetView moreView) {
        mView = moreView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getWifiAllInfo();
    }

    @Override
    public void pause() {

    }

    private void getWifiAllInfo() {
        // combineLatest calls the combiner once both requests have emitted, and again on any later
        // emission from either one. An error from either source goes to the error callback, which
        // reports code 0. The view calls below run inside the combiner, ahead of observeOn, so
        // they run on whatever thread the sources emit on.
        Observable.combineLatest(mergeRequestService.getMainWifiInfo(), mergeRequestService.getGuestInfo(), (protocal0501, protocal0503) -> {
            wifiInfo = protocal0501;
            protocal0503Parser = protocal0503;
            if (protocal0503Parser == null){
                return "";
            }
            // The old limits are recorded only when the router offers rate options; without them
            // the speed-limit comparison in the save methods is never reached.
            if (protocal0503Parser.getRatetToptions().size() > 0){
                oldLimitRate = protocal0503Parser.getLimitRate();
                oldLimitTime = protocal0503Parser.getLimitTime();
            }

            if (wifiInfo == null){
                return "";
            }
            // The guest network is forbidden only when no band is usable
            boolean reboot = false;
            // Band 0 counts as usable when enable is 1 or -100. Any other value marks the guest
            // network forbidden unless a second band clears it.
            if (wifiInfo.wifiDetail[0].enable == -100 || wifiInfo.wifiDetail[0].enable == 1) {
                has24G = wifiInfo.wifiDetail[0].enable == 1;
            } else {
                reboot = true;
            }
            // A usable second band clears the forbidden flag. Example: band 0 enable 0 and band 1
            // enable 1 give reboot false and has5G true, so the guest form is shown. has5G is
            // updated even when band 1 is unusable.
            if (wifiInfo.wifiDetail.length == 2) {
                if (wifiInfo.wifiDetail[1].enable == -100 || wifiInfo.wifiDetail[1].enable == 1) {
                    reboot = false;
                }
                has5G = wifiInfo.wifiDetail[1].enable == 1;
            }
            // The forbidden view and the guest form exclude each other. The empty string the
            // combiner returns is ignored by the subscriber.
            if (reboot) {
                mView.showForbidGuestNet();
            }else {
                mView.initGuestNetInfo(protocal0503Parser);
            }
            return "";
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(o ->{

        }, throwable -> {
            mView.ErrorHandle(0);
        });
    }

    @Override
    public Protocal0503Parser getGUestInfo() {
        return protocal0503Parser;
    }

    @Override
    public void setGUestInfo(Protocal0503Parser protocal0503Parser) {
        this.protocal0503Parser = protocal0503Parser;
    }

    /**
     * Save path for a single 2.4G guest network. Each validation helper gives its own feedback and
     * stops the save on failure. The SSID is limited to 32 and must differ from the main 2.4G
     * SSID, which needs wifiInfo to be loaded.
     */
    @Override
    public void saveGuestInfo(int status, String ssid2g, String paw) {
        int[] resID = {R.string.router_toolbox_guest_24g_wifi_name_android};
        String[] content = {ssid2g};
        if (!DetectedDataValidation.VerifyEmptyField(mContext, resID, content)) {
            return;
        }
        if (!DetectedDataValidation.verifyWifi(mContext, ssid2g, 32, paw)) {
            return;
        }
        if (!DetectedDataValidation.verifyWifiSSIDAndGuestSSID(wifiInfo.wifiDetail[0].ssid, ssid2g)) {
            return;
        }
        // Unchanged check: if the state, SSID and password equal the loaded 2.4G values, and
        // either there are no rate options or the limit rate and time still match the loaded ones,
        // the screen reports success and closes without sending a request.
        if (protocal0503Parser != null){
            if (status == protocal0503Parser.getEnable(true) && ssid2g.equals(protocal0503Parser.getSsid(true))
                    && paw.equals(protocal0503Parser.getPasswd(true))) {
                if (protocal0503Parser.getRatetToptions().size() == 0) {
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                    mView.finishActivity();
                    return;
                } else {
                    if (protocal0503Parser.getLimitRate() == oldLimitRate && protocal0503Parser.getLimitTime() == oldLimitTime) {
                        CustomToast.ShowCustomToast(R.string.common_save_success);
                        mView.finishActivity();
                        return;
                    }
                }
            }
        }
        // Writes the edits into the shared parser, which is the object setWiFiGuestInfo sends.
        if (protocal0503Parser != null){
            protocal0503Parser.setEnable(true, status).setSsid(true, ssid2g).setPasswd(true, paw);
        }
        setWiFiGuestInfo();
    }

    /**
     * Two-band save. Validation runs only when status is 1, so turning the guest network off never
     * checks names or password. When validation runs it reads the second main band's SSID, so
     * wifiInfo must hold two bands. Both bands use the same password.
     */
    @Override
    public void saveGUestSetting(int status, String ssid2G, String ssid5G, String paw) {
        int[] resID = {R.string.router_toolbox_guest_24g_wifi_name_android, R.string.router_toolbox_guest_5g_wifi_name};
        String[] content = {ssid2G, ssid5G};
        if (status == 1 && !DetectedDataValidation.VerifyEmptyField(mContext, resID, content)) {
            return;
        }
        if (status == 1 && !DetectedDataValidation.verifyWifi(mContext, ssid2G, 32, paw)) {
            return;
        }
        if (status == 1 && !DetectedDataValidation.verifyWifi(mContext, ssid5G, 32, paw)) {
            return;
        }
        if (status == 1 && !DetectedDataValidation.verifyWifiSSIDAndGuestSSID(mContext, wifiInfo.wifiDetail[0].ssid,
                ssid2G, wifiInfo.wifiDetail[1].ssid, ssid5G)) {
            return;
        }
        if (protocal0503Parser != null){
            // Counts as unchanged only if both bands match status, their own SSIDs and the shared
            // password. Then the same speed-limit rule as in saveGuestInfo decides whether to skip
            // the request.
            if (status == protocal0503Parser.getEnable(true) && status == protocal0503Parser.getEnable(false)
                    && ssid2G.equals(protocal0503Parser.getSsid(true)) && ssid5G.equals(protocal0503Parser.getSsid(false))
                    && paw.equals(protocal0503Parser.getPasswd(true)) && paw.equals(protocal0503Parser.getPasswd(false))) {
                if (protocal0503Parser.getRatetToptions().size() == 0) {
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                    mView.finishActivity();
                    return;
                } else {
                    if (protocal0503Parser.getLimitRate() == oldLimitRate && protocal0503Parser.getLimitTime() == oldLimitTime) {
                        CustomToast.ShowCustomToast(R.string.common_save_success);
                        mView.finishActivity();
                        return;
                    }
                }
            }
        }
        if (protocal0503Parser != null){
            // A band whose has flag is false is written as off, whatever status asks. Example:
            // status 1 with has24G true and has5G false sends 2.4G enable 1 and 5G enable 0.
            int s2g, s5g;
            if (has24G) {
                s2g = status;
            } else {
                s2g = 0;
            }
            if (has5G) {
                s5g = status;
            }else {
                s5g = 0;
            }
            protocal0503Parser.setEnable(true, s2g).setEnable(false, s5g)
                    .setSsid(true, ssid2G).setSsid(false, ssid5G)
                    .setPasswd(true, paw).setPasswd(false, paw);
        }
        setWiFiGuestInfo();
    }

    /**
     * Sends the shared parser's guest_info and dereferences the parser directly, so it must have
     * been loaded or set first. The saving dialog shown here is hidden in both callbacks.
     */
    private void setWiFiGuestInfo() {
        mView.showSaveingDialog();
        LogUtil.e("protocal0503", protocal0503Parser.guest_info.toString());
        mRequestService.setWifiGuestNet(protocal0503Parser.guest_info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult pResult) {

                // When command 1103 is available and rate options exist, the global speed control
                // is also set to 1. That request is not awaited: the dialog is hidden and the
                // screen closes right after it is sent, and only its failure reaches the view.
                if (Utils.IsModleCmdAlive(1103)){
                    if (protocal0503Parser != null && protocal0503Parser.getRatetToptions().size() > 0){
                        mRequestService.setSpeedControlGlobal(1, new ICompletionListener() {
                            @Override
                            public void onSuccess(BaseResult pResult) {

                            }

                            @Override
                            public void onFailure(int pResponseCode) {
                                mView.ErrorHandle(pResponseCode);
                            }
                        });
                    }
                }
                mView.hideSaveingDialog();
                // On a local link a reboot dialog stays up for 12000 ms (12 s) before the screen
                // closes. A remote link closes at once with a success toast.
                if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)){
                    mView.showWifiRebootDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideWifiRebootDialog();
                            mView.finishActivity();
                        }
                    }, 12000);
                }else {
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                    mView.finishActivity();
                }
            }

            @Override
            public void onFailure(int pResponseCode) {
                mView.hideSaveingDialog();
                // Codes 84, 85 and 86 are handled exactly like success, including the local-link
                // reboot wait. Code 82 gets its own message and no error handling. Any other code
                // shows a failure toast and goes to ErrorHandle.
                if (pResponseCode == 84 || pResponseCode == 86 || pResponseCode == 85) {
                    if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)){
                        mView.showWifiRebootDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideWifiRebootDialog();
                                mView.finishActivity();
                            }
                        }, 12000);
                    }else {
                        CustomToast.ShowCustomToast(R.string.common_save_success);
                        mView.finishActivity();
                    }
                } else if (pResponseCode == 82){
                    CustomToast.ShowCustomToast(R.string.router_toolbox_guest_all_failed);
                }else {
                   CustomToast.ShowCustomToast(R.string.common_save_failed);
                    mView.ErrorHandle(pResponseCode);
                }
            }
        });
    }
}
