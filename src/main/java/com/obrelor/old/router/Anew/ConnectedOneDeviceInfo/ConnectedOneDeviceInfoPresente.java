/*
 * Fetches the router's online host list and fills the view for one MAC address. The constructor
 * stores the view and the MAC, then registers itself through setPresenter. start issues the
 * request; on success it searches for the matching host, and on failure it passes the code to the
 * view's ErrorHandle. pause does nothing.
 */
package com.obrelor.old.router.Anew.ConnectedOneDeviceInfo;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;

import java.util.ArrayList;

public class ConnectedOneDeviceInfoPresente extends BaseModel
implements ConnectedOneDeviceInfoConstract.OneDeviceInfoPresente{
    ConnectedOneDeviceInfoConstract.onDeviceInfoView mView;
    String mac;

    public ConnectedOneDeviceInfoPresente(ConnectedOneDeviceInfoConstract.onDeviceInfoView view,String mac) {
        this.mView = view;
        this.mac = mac;
        view.setPresenter(this);
    }
    @Override
    public void start() {
        mRequestService.getOlHosts(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is read as a Protocal1000Parser to reach its host array.
                ArrayList<OlHostDev> list = ((Protocal1000Parser) result).olHostDevArray;
                if (list.isEmpty()) {
                    // no online hosts at all: show the device as offline
                    mView.setIPAndMac(mac,"0.0.0.0");
                    mView.setConnectType(-1);
                    mView.setOnlineTime(0);
                }
                for (OlHostDev value : list) {
                    // The match uses exact String equality, so a MAC that differs only in letter
                    // case does not match.
                    if(mac.equals(value.getMac())) {
                        mView.setIPAndMac(value.getMac(),value.getIp());
                        // A host in the OFFLINE state is reported as -1 whatever its access type,
                        // and the fragment shows -1 as offline.
                        mView.setConnectType(value.getState() == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE
                                ?-1:value.getAccess_type());
                        mView.setOnlineTime(value.getOnline_time());
                        // Stopping at the first match means later entries with the same MAC are
                        // ignored.
                        break;
                    } else if(list.indexOf(value) == list.size()-1) {
                        // device not among the online hosts: show it as offline
                        mView.setIPAndMac(mac,"0.0.0.0");
                        mView.setConnectType(-1);
                        mView.setOnlineTime(0);
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                    mView.ErrorHandle(code);
            }
        });
    }

    @Override
    public void pause() {

    }
}
