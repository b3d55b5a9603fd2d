/*
 * Fetches the router's host list for the port-forwarding device picker and hands a filtered copy
 * to its view. getHostList sends the request through the request service from BaseModel. On
 * success the reply is read as a Protocal2000Parser, hosts that are offline or have an access
 * value of 3 or more are dropped, and the rest go to showHostList. On failure the response code
 * goes to showHostError. start and pause do nothing.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2000Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;

public class PortDevPresenter extends BaseModel implements PortDevContract.portDevPresenter {

    PortDevContract.portDevView mView;

    public PortDevPresenter(PortDevContract.portDevView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getHostList() {
        mRequestService.GetHostList(new ICompletionListener() {
            private List<Onhosts.hostInfo> hostsList;
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes GetHostList answers with a Protocal2000Parser; any other result
                // type would throw ClassCastException here.
                hostsList = ((Protocal2000Parser) result).getHostLists().getHostsList();
                List<Onhosts.hostInfo> list = new ArrayList<>();
                // keep only online hosts with an access type below 3
                for(Onhosts.hostInfo info : hostsList){
                    if(info.getOnline() && info.getAccess()<3)
                        list.add(info);
                }
                mView.showHostList(list);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showHostError(responseCode);
            }
        });
    }
}
