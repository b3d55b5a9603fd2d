/*
 * Asks the router for all users, keeps those whose access type is not zero, and passes the
 * filtered list to the view. A failed request passes its response code to showHostError instead.
 * The view is set once in the constructor, and start and pause do nothing.
 */
package com.obrelor.old.router.Anew.G0.Port;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2812Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.List;

public class PortDevPresenter extends BaseModel implements PortDevContract.portDevPresenter {
    PortDevContract.portDevView mView;
    public PortDevPresenter(PortDevContract.portDevView view){
        this.mView=view;
    }
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
    @Override
    public void getHostList(){
        mRequestService.getAllUser(new ICompletionListener() {
            private List<G0.USR_INFO> hostsList;
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast to Protocal2812Parser, so getAllUser has to answer with that
                // parser type or the cast throws.
                hostsList=((Protocal2812Parser) result).getUsr_list_info().getUsrListList();
                List<G0.USR_INFO> hostsList1=new ArrayList<>();
                for (G0.USR_INFO hostInfo : hostsList) {
                    // Hosts with access type 0 are dropped: for hosts with access types 0, 1 and
                    // 2, only the last two reach the view.
                    if (hostInfo.getAccessType()!=0){
                        hostsList1.add(hostInfo);
                    }
                }
                mView.showHostList(hostsList1);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showHostError(responseCode);
            }
        });
    }

}
