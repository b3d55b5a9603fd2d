/*
 * Requests the port-forwarding rules and gives the view the rule list plus the WAN count read from
 * the same reply. On failure the view gets the response code instead. Nothing is filtered or kept
 * outside the callback, and start and pause do nothing.
 */
package com.obrelor.old.router.Anew.G0.Port;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2818Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.List;

public class PortListPresenter extends BaseModel implements PortListContract.portPresenter {
    PortListContract.portView mView;
    public PortListPresenter(PortListContract.portView view){
        this.mView=view;
    }
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getPortList() {
        mRequestService.getPort(new ICompletionListener() {
            private List<G0.PORT_FWD_INFO> portList;
            // Starts at 0 but is overwritten from the reply before the view is called, so the view
            // never sees this initial value.
            private int wanNum =0;
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2818Parser parser = (Protocal2818Parser) result;
                portList =parser.getPort_fwd_list().getRuleList();
                wanNum=parser.getPort_fwd_list().getWanCount();
                mView.showPortList(portList,wanNum);

            }

            @Override
            public void onFailure(int responseCode) {
                mView.showError(responseCode);
            }
        });
    }
}
