/*
 * Loads the priority devices by combining two router requests: the online host list and the
 * priority MAC list. It keeps only hosts whose MAC is in the priority list and hands the result,
 * or an error code, to the view on the main thread. Saving sends a dev_pri message with sign 0 and
 * the MACs of the given devices, then reports success or the failure code to the view.
 */
package com.obrelor.old.router.Anew.EasyMesh.Priority;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

class PriorityPresenter extends BaseModel implements IPriorityContract.IPresenter{


    /**
     * Rebuilt on every combined emission and handed to the view as is, so the activity's later
     * removals change this same object.
     */
    private ArrayList<OlHostDev> hostInfos;
    private IPriorityContract.IView mView;
    PriorityPresenter(IPriorityContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void getPriorityList() {


        // combineLatest emits only after both requests have produced a value, and runs the
        // function again if either emits again.
        Observable.combineLatest(
                mergeRequestService.getOnlineHost(),
                mergeRequestService.getDevPriorityList(),
                (parser, parser2) -> {
                    hostInfos = new ArrayList<OlHostDev>();
                    ArrayList<OlHostDev> hosts;
                    // The online-host reply can arrive as one of three parser types. Any type
                    // other than the first two reaches the 1001 cast, and a failed cast ends in
                    // onError.
                    if(parser instanceof Protocal1005Parser)
                    {
                        hosts = ((Protocal1005Parser) parser).olHostDevArray;
                    }
                    else if (parser instanceof Protocal1000Parser) {
                        hosts = ((Protocal1000Parser) parser).olHostDevArray;
                    }
                    else
                    {
                        hosts = ((Protocal1001Parser) parser).allBaseInfoHosts;
                    }
                    // Result order follows the host list, not the priority list. For example,
                    // hosts A, B, C with priority MACs C, A give A, C. Matching uses
                    // case-sensitive equals, and a MAC listed twice adds its host twice.
                    for(OlHostDev host:hosts)
                    {
                        for (String priDev:parser2.getDev_pri().getMacList())
                        {
                            if(host.mac.equals(priDev))
                            {
                                hostInfos.add(host);
                            }
                        }
                    }
                    return hostInfos;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<OlHostDev>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, e.toString());
                        // EMUtils.getErrCode reduces the throwable to the int the view takes,
                        // though the view shows one generic toast for every code.
                        mView.showHostError(EMUtils.getErrCode(e));
                    }


                    @Override
                    public void onNext(ArrayList<OlHostDev> olHostDevs) {
                        mView.showPriorityList(olHostDevs);
                    }
                });
    }

    @Override
    public void savePriorityList(ArrayList<OlHostDev> priDevList) {
        ArrayList<String> macList = new ArrayList<String>();
        // MACs are sent in list order, and an empty list sends a message with no MACs.
        for(OlHostDev dev:priDevList)
        {
            macList.add(dev.getMac());
        }
        UcMOlHost.dev_pri devList = UcMOlHost.dev_pri.newBuilder()
                .setSign(0)
                .addAllMac(macList)
                .build();
        // Saving uses the callback-style service rather than Rx. Each outcome maps directly to one
        // view method.
        mRequestService.setDevPriorityList(devList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showSetFailed(responseCode);
            }
        });
    }
}
