/*
 * Model that builds client device lists by combining router replies. getMasterNetHost pairs the
 * online-host reply with the blacklist reply and keeps devices whose access type EMUtils counts as
 * master network. getNodeNetHost pairs an older host reply with the mesh node status from
 * getNodeList and labels each host with the node it connects through. Both flows reduce three
 * possible host parser types to one OlHostDev list, and both hand NetWorkUtils a MAC-to-name map
 * of every reported host. The Subscriber overloads deliver results on the Android main thread.
 */
package com.obrelor.old.router.Anew.EasyMesh.base;

import com.obrelor.router.network.net.NetWorkUtils;
import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class EasyMeshBaseMode extends BaseModel {
    /**
     * Subscribes the caller to the Observable form below and moves delivery to the main thread.
     */
    public void getMasterNetHost(final boolean containsOffline, Subscriber<List<OlHostDev>> observer){
        getMasterNetHost(containsOffline).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Emits hosts whose access serial equals masterSN, compared without case. A null or empty
     * masterSN keeps every host, and each entry gets a label for its access node.
     */
    public void getNodeNetHost(final String masterSN, Subscriber<List<EMUtils.HostList.HostInfo>> observer){
        LogUtil.d(TAG, "获取网络设备列表，SN：" + masterSN);
        // combineLatest runs the lambda only after both sources have emitted, and again each time
        // either emits later, so the list and the name map are rebuilt for every new reply.
        Observable.combineLatest(mergeRequestService.getOnlineHostOld(), getNodeList(), (hostParser, nodeParser) -> {
            List<Node.MxpInfo> nodeList = nodeParser.getMeshNodeList().getNodeList();
            // Anything that is neither a 1005 nor a 1000 parser is cast to Protocal1001Parser, so
            // another result type ends in a ClassCastException inside the stream.
            ArrayList<OlHostDev> allHosts = hostParser instanceof Protocal1005Parser ?
                    ((Protocal1005Parser) hostParser).olHostDevArray
                    : hostParser instanceof Protocal1000Parser ?
                        ((Protocal1000Parser) hostParser).olHostDevArray : ((Protocal1001Parser) hostParser).allBaseInfoHosts;
            List<EMUtils.HostList.HostInfo> list = new ArrayList<>(allHosts.size());
            Map<String, String> hostNameMap = new HashMap<>(allHosts.size());
            for (OlHostDev dev : allHosts) {
                // The name map is filled before the serial filter, so it covers every reported
                // host. MACs are upper-cased as keys, and a repeated MAC keeps the last name.
                hostNameMap.put(dev.getMac().toUpperCase(), dev.getHostDeviceName());
                if(!TextUtils.isEmpty(masterSN) && !masterSN.equalsIgnoreCase(dev.getAccess_sn())){
                    continue;
                }
                EMUtils.HostList.HostInfo info = new EMUtils.HostList.HostInfo();
                info.hostInfo = dev;
                if (nodeList != null && nodeList.size() > 0) {
                    for (Node.MxpInfo nodeInfo : nodeList) {
                        // Role 1 gives the primary label and any other role the secondary one. A
                        // non-empty location replaces either, so role 2 with location "Kitchen"
                        // yields "Kitchen". If no node matches, accessNode is not set here.
                        if (dev.getAccess_sn().equals(nodeInfo.getSerialNum())) {
                            String accessNode = nodeInfo.getRole() == 1 ?
                                    NetWorkUtils.getInstence().getMain().getString(R.string.master_device_node_primary) :
                                    NetWorkUtils.getInstence().getMain().getString(R.string.master_device_node_secondary);
                            if (!TextUtils.isEmpty(nodeInfo.getLocation())) {
                                accessNode = nodeInfo.getLocation();
                            }
                            info.accessNode = accessNode;
                            break;
                        }
                    }
                } else {
                    // With a null or empty node list, every kept host is labelled as on the
                    // primary node.
                    info.accessNode = NetWorkUtils.getInstence().getMain().getString(R.string.master_device_node_primary);
                }
                list.add(info);
                LogUtil.d(TAG, "add host list:" + dev.getHostDeviceName());
            }
            NetWorkUtils.getInstence().setHostNameMap(hostNameMap);
            LogUtil.d(TAG, "host list size:" + list.size());
            return list;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * No scheduler is set here, so results arrive on whatever thread the sources emit on.
     */
    public Observable<List<OlHostDev>> getMasterNetHost(final boolean containsOffline) {
        LogUtil.d(TAG, "获取主网络设备列表，" + (containsOffline ? "包含离线设备" : "不包含离线设备"));
        return Observable.combineLatest(mergeRequestService.getOnlineHost(), mergeRequestService.getBlackList(), (hostParser, blackParser) -> {
            ArrayList<OlHostDev> allHosts = hostParser instanceof Protocal1005Parser ?
                    ((Protocal1005Parser) hostParser).olHostDevArray
                    : hostParser instanceof Protocal1000Parser ?
                        ((Protocal1000Parser) hostParser).olHostDevArray : ((Protocal1001Parser) hostParser).allBaseInfoHosts;
            List<OlHostDev> list = new ArrayList<>(allHosts.size());
            Map<String, String> hostNameMap = new HashMap<>(allHosts.size());
            for (OlHostDev dev : allHosts) {
                hostNameMap.put(dev.getMac().toUpperCase(), dev.getHostDeviceName());
                boolean isAdd;
                // With containsOffline, only the access type decides. Otherwise the device must
                // also be online, so an offline master-network device is kept only when
                // containsOffline is true.
                if(containsOffline){
                    isAdd = EMUtils.HostList.isMasterNet(dev.access_type);
                } else {
                    isAdd = dev.isOnline() && EMUtils.HostList.isMasterNet(dev.access_type);
                }
                if(isAdd) {
                    list.add(dev);
                    LogUtil.d(TAG, "add host list:" + dev.getHostDeviceName());
                }
            }
            NetWorkUtils.getInstence().setHostNameMap(hostNameMap);
            LogUtil.d(TAG, "host list size:" + list.size());
            return list;
        });
    }

    /**
     * Wraps the callback-based em_GetNodeStatus in an Observable, and each subscription sends a
     * new request. Success emits the result cast to Protocal2900Parser and does not call
     * onCompleted. Failure emits an error whose message is the status code, for example "404".
     */
    public Observable<Protocal2900Parser> getNodeList() {
        LogUtil.d(TAG, "获取节点列表");
        Observable<Protocal2900Parser> observable = Observable.create(new Observable.OnSubscribe<Protocal2900Parser>() {
            @Override
            public void call(Subscriber<? super Protocal2900Parser> subscriber) {
                mRequestService.em_GetNodeStatus(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        subscriber.onNext((Protocal2900Parser) result);
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        subscriber.onError(new Throwable("" + statusCode));
                    }
                });
            }
        });
        return observable;
    }

}
