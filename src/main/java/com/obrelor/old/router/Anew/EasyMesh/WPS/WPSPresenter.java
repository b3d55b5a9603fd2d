/*
 * Loads and changes per-node WPS settings for the mesh and reports the results to the WPS view.
 * getWPSList joins the WPS configuration reply with the mesh node list and turns each WPS record
 * into a WPSInfo. Each WPSInfo carries a display name and model looked up by serial number. setWPS
 * sends one node's WPS record and GetWanDiag reads WAN state; both report straight to the view
 * through its callbacks. Network calls go through mRequestService inherited from EasyMeshBaseMode.
 */
package com.obrelor.old.router.Anew.EasyMesh.WPS;

import com.obrelor.router.network.net.NetWorkUtils;
import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseMode;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0516Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class WPSPresenter extends EasyMeshBaseMode implements WPSContract.IPresenter {
    WPSContract.IView mView;

    public WPSPresenter(WPSContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    /**
     * Keeps a non-empty name. Otherwise it names the node by role, using the node whose serial
     * matches case-insensitively: role 1 gives the primary label and any other role gives the
     * secondary one. With no match the empty name is returned, and with several matches the last
     * one wins because the loop does not stop.
     */
    private String findNodeName(String name, Protocal2900Parser parser4932, String sn) {
        if (TextUtils.isEmpty(name)) {
            for (Node.MxpInfo node : parser4932.meshNodeList.getNodeList()) {
                if (node.getSerialNum().equalsIgnoreCase(sn)) {
                    String primary = NetWorkUtils.getInstence().getMain().getString(R.string.master_device_node_primary);
                    String secondary = NetWorkUtils.getInstence().getMain().getString(R.string.master_device_node_secondary);
                    int type = node.getRole();
                    name = type == 1 ?primary // 主节点
                            :secondary;  // 从节点
                }
            }
        }
        return name;
    }

    /**
     * Returns the model of the first node whose serial matches case-insensitively, or an empty
     * string when none does.
     */
    private String findNodeModel(Protocal2900Parser parser4932, String sn) {
        for (Node.MxpInfo node : parser4932.meshNodeList.getNodeList()) {
            if (node.getSerialNum().equalsIgnoreCase(sn)) {
                return node.getMode();
            }
        }
        return "";
    }

    @Override
    public void getWPSList() {
        // combineLatest emits only after both the WPS reply and the node list have arrived. It
        // emits again whenever either source emits later, so the view may get the list more than
        // once.
        Observable<List<WPSContract.WPSInfo>> observable = Observable.combineLatest(getWps(), getNodeList(), new Func2<Protocal0516Parser, Protocal2900Parser, List<WPSContract.WPSInfo>>() {
            @Override
            public List<WPSContract.WPSInfo> call(Protocal0516Parser parser05, Protocal2900Parser parser4932) {
                List<WPSContract.WPSInfo> wpsList=new ArrayList<>(parser05.wpsCfg.getWpsinfoCount());
                for (UcMWifi.NodeWpsInfo wps : parser05.getWPSCfg().getWpsinfoList()) {
                    WPSContract.WPSInfo wpsInfo = new WPSContract.WPSInfo();
                    wpsInfo.name=(findNodeName(wps.getName(), parser4932, wps.getSn()));
                    wpsInfo.model=(findNodeModel(parser4932, wps.getSn()));
                    wpsInfo.wpsNode = wps;
                    wpsList.add(wpsInfo);
                }
                return wpsList;
            }
        });
        // onError is left empty because a WPS request failure is already reported to the view
        // inside getWps. This subscriber only forwards successful lists.
        observable.observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<List<WPSContract.WPSInfo>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<WPSContract.WPSInfo> wpsInfoList) {
                        mView.getWPSListSuccess(wpsInfoList);
                    }
                });
    }
    private Observable<Protocal0516Parser> getWps(){
        // Wraps the callback-based em_GetWPS request in an Observable that emits the parsed reply
        // on success and never completes. Each subscription sends a new request.
        Observable<Protocal0516Parser> wpsObserver = Observable.create(new Observable.OnSubscribe<Protocal0516Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0516Parser> subscriber) {
                mRequestService.em_GetWPS(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0516Parser parser = (Protocal0516Parser) result;
                        subscriber.onNext(parser);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // A failure ends the stream with the response code as its message and also
                        // tells the view directly.
                        subscriber.onError(new Throwable(""+responseCode));
                        mView.getWPSListFailed(responseCode);
                    }
                });
            }
        });
        return wpsObserver;
    }

    @Override
    public void setWPS(UcMWifi.NodeWpsInfo wpsInfo) {
        mRequestService.em_SetWPS(wpsInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setWPSListSuccess();
            }


            @Override
            public void onFailure(int responseCode) {
                mView.setWPSListFailed(responseCode);
            }
        });
    }

    @Override
    public void GetWanDiag() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser parser = (Protocal0601Parser) result;
                // The view is told once per WAN entry, so with several WANs the last entry decides
                // the final state, and with none it is not told at all. A WAN counts as online
                // when the view is local, or when the WAN reports err 0 and sta 3.
                for (int i = 0; i < parser.getWanCount(); i++) {
                    if (mView.isLocal() || (parser.getWanState(i).getErr() == 0 && parser.getWanState(i).getSta() == 3)) {
                        mView.cloudOnline();
                    } else {
                        mView.cloudOffline();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed WAN request is shown as offline.
                mView.cloudOffline();
            }
        });
    }
}
