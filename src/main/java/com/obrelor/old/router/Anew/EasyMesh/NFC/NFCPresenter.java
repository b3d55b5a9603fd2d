/*
 * Loads the router's main and guest Wi-Fi settings together and turns them into one WiFiItem list
 * for the view. getWiFi joins both requests with combineLatest. The combiner filters the main
 * networks, appends the enabled guest ones, sets selectPos and hands the list to the view. On
 * error the view gets an empty list and an error code instead.
 */
package com.obrelor.old.router.Anew.EasyMesh.NFC;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.WiFiItem;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NFCPresenter extends BaseModel implements NFCContract.IPresenter{

    private NFCContract.IView mView;
    /**
     * Index into the most recently delivered list that should start selected; it is reset to 0 on
     * each result and each error.
     */
    public int selectPos = 0;
    public NFCPresenter(NFCContract.IView view){
        mView = view;
    }


    @Override
    public void getWiFi() {
        // combineLatest emits only after both requests have emitted, and again whenever either
        // emits later, so the view can be told more than once per call.
        Observable.combineLatest(mergeRequestService.getMainWifiInfo()
                ,mergeRequestService.getGuestInfo()
                , (sec,guest) -> {
                    List<WiFiItem> wiFiItems = new ArrayList<>();

                    // MAIN WIFI
                    if(sec != null){
                        for (Protocal0501Parser.WifiDetail detail : sec.wifiDetail){
                            //skip bands that report an enable state and are switched off
                            boolean haveEnable = detail.enable != -100;
                            boolean hasOpen = detail.enable == 1;

                            if(haveEnable && !hasOpen){
                                continue;
                            }
                            // Main networks are de-duplicated by SSID, keeping the first one seen:
                            // a 2G and then a 5G entry both named Home yield only the 2G item.
                            if(!judgeHaveWifi(wiFiItems,detail.ssid)){
                                wiFiItems.add(new WiFiItem(detail.ssid,detail.passwd,getWifiType(detail.type),detail.sec,false));
                            }
                        }
                    }


                    // GUEST WIFI
                    if(guest != null){
                        for (Protocal0503Parser.GuestDetail detail : guest.mGuestDetails){
                            if(detail.type == UcMWifi.WIFI_TYPE.WIFI_2G && detail.guest_enable == 1){
                                // Guest entries get type -1 and an empty security string and are
                                // not de-duplicated, so they can never be preselected below.
                                wiFiItems.add(new WiFiItem(detail.Guest_ssid,detail.guest_passwd,-1,"",false));
                            }
                            if(detail.type == UcMWifi.WIFI_TYPE.WIFI_5G && detail.guest_enable == 1){
                                wiFiItems.add(new WiFiItem(detail.Guest_ssid,detail.guest_passwd,-1,"",false));
                            }

                            if(detail.type == UcMWifi.WIFI_TYPE.WIFI_6G && detail.guest_enable == 1){
                                wiFiItems.add(new WiFiItem(detail.Guest_ssid,detail.guest_passwd,-1,"",false));
                            }
                        }
                    }

                    selectPos = 0;
                    //without band blending, preselect the first 5G network
                    if(sec != null){
                        boolean sameESSID_5G = sec.protoWifiBasic.hasDoubleBandBlend();
                        // Preselection runs when the blend flag is absent or false: the first item
                        // of type 1 (5G) wins, so [2G, 5G, guest] gives selectPos 1.
                        if(!sameESSID_5G || !sec.protoWifiBasic.getDoubleBandBlend()){
                            for(int i=0;i<wiFiItems.size();i++) {
                                if (wiFiItems.get(i).getType() == 1) {
                                    selectPos = i;
                                    break;
                                }
                            }
                        }
                    }

                    mView.getWiFiSuccess(wiFiItems);

                    return "";
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s->{
                },e->{
                    // On failure the view first gets an empty list and then ErrorHandle with code
                    // 0.
                    selectPos = 0;
                    mView.getWiFiSuccess(new ArrayList<>());
                    mView.ErrorHandle(0);
                });
    }

    private boolean judgeHaveWifi(List<WiFiItem> wiFiItems,String target){
        for(WiFiItem wiFiItem:wiFiItems){
            if(wiFiItem.getWifiName().equals(target)){
                return true;
            }
        }
        return false;
    }

    private int getWifiType(UcMWifi.WIFI_TYPE type) {
        switch (type) {
            case WIFI_2G:
                return 0;
            case WIFI_5G:
                return 1;
            case WIFI_6G:
                return 2;
        }
        return 0;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
