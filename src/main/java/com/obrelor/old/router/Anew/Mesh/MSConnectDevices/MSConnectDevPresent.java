/*
 * Loads the host list, the MAC filter rules and the mesh node status together. It drops hosts
 * whose MAC matches a filter rule or that belong to another node, then pushes the result to the
 * view. Each successful load schedules another one four seconds later while polling is on, so
 * start, pause and delayInfo share the isCountinue flag and the pending timer held in mSubscriber.
 * Remark names are fetched separately through a callback. A request failure reaches the view
 * through showError and, for the host load, through a zero online count.
 */
package com.obrelor.old.router.Anew.Mesh.MSConnectDevices;
import com.obrelor.router.network.net.NetWorkUtils;

import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2002Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MSConnectDevPresent extends BaseModel implements MSConnectDevContract.msConnectDevPresenter {
    MSConnectDevContract.msConnectDevView mView;
    //过滤后的设备列表
    private List<Onhosts.hostInfo> newHosts;
    //备注名
    private List<Onhosts.DevicMarks> marksList;
    //是否继续轮询
    private boolean isCountinue;
    //是否在黑名单中
    private boolean isMac;
    //当前的延时订阅
    private Subscriber mSubscriber;
    //mesh节点列表
    private List<Node.MxpInfo> nodeList;

    public MSConnectDevPresent(MSConnectDevContract.msConnectDevView msConnectDevView) {
        mView = msConnectDevView;
    }

    @Override
    public void start() {
        isCountinue = true;
    }

    @Override
    public void pause() {
        isCountinue = false;
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }

    //延迟second秒后重新获取设备列表
    private void delayInfo(int second) {
        Observable.timer(second, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onStart() {
                        // Cancels any earlier pending timer before this one takes its place, so
                        // overlapping calls leave only the newest poll scheduled.
                        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                            mSubscriber.unsubscribe();
                        }
                        mSubscriber = this;
                    }

                    @Override
                    public void onNext(Long num) {
                        getHostList();
                    }
                });
    }
    //获取设备列表
    @Override
    public void getHostList() {
        // combineLatest subscribes to all three requests and calls the combiner only once each of
        // them has emitted; since each source emits one value, one load gives one list. If any
        // request fails, the combined stream ends in onError and no next poll is scheduled.
        Observable.combineLatest(getHosts(), getMacs(),getNodeStatus(),
                (hostsParser, macsParser,statusParser) -> {
                    List<Onhosts.hostInfo> hostInfos = hostsParser.getHostLists().getHostsList();
                    nodeList=statusParser.getMeshNodeList().getNodeList();
                    //获取Macfilter对象
                    Macfilter.mf_lists mflist = macsParser.getMf_lists();
                    newHosts = new ArrayList<>();
                    {
                        //获取黑名单集合
                        List<Macfilter.mf_rule> mfHosts = mflist != null ? mflist.getRulesList() : new ArrayList<Macfilter.mf_rule>();
                        //过滤黑名单
                        for (Onhosts.hostInfo hostInfo : hostInfos) {
                            String mac = hostInfo.getEthaddr();
                            isMac = false;
                            for (Macfilter.mf_rule mf : mfHosts) {
                                if (mac.equalsIgnoreCase(mf.getEthaddr())) {
                                    isMac = true;
                                }
                            }
                            //黑名单过滤和节点筛选
                            if (!isMac) {
                                //节点
                                if (TextUtils.isEmpty(mView.getCheckNodeSn()) ||mView.getCheckNodeSn().equals(hostInfo.getAssocSn())) {
                                    newHosts.add(hostInfo);
                                }
                            }
                        }
                    }
                    return newHosts;
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Onhosts.hostInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the count line is still filled, formatted with zero online
                        // and zero total.
                        mView.showOnlineNum(String.format(NetWorkUtils.getInstence().getMain().getString(R.string.mesh_devlist_num), 0, 0));
                    }

                    @Override
                    public void onNext(List<Onhosts.hostInfo> hostInfos) {
                        mView.showHostList(hostInfos);
                        mView.showNodeList(nodeList);
                        // Counts online hosts for the title; for example, 3 hosts with 2 online
                        // give the format arguments 2 and 3, or the text Name(2/3) when a node
                        // name is set.
                        int onlineNum = 0;
                        for (Onhosts.hostInfo info : hostInfos) {
                            if (info.getOnline()) {
                                onlineNum++;
                            }
                        }
                        //进来查看的节点名称要显示在title上
                        String checkNodeName=mView.getCheckNodeName();
                        if(TextUtils.isEmpty(checkNodeName)){
                            mView.showOnlineNum(String.format(mContext.getString(R.string.mesh_devlist_num), onlineNum, hostInfos.size()));
                        }else {
                            String text=checkNodeName+"("+onlineNum+"/"+hostInfos.size()+")";
                            mView.showOnlineNum(text);
                        }
                        // Only a successful load continues the poll, and only while pause has not
                        // been called.
                        if (isCountinue) {
                            delayInfo(4);
                        }
                    }
                });
    }
    //获取备注名
    @Override
    public void getRemarks() {
        // When the reply carries no list, the view is told of a failure with code -1.
        mRequestService.GetRemarkList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                Protocal2002Parser reParser = (Protocal2002Parser) response;
                Onhosts.DeviceMarkList markList = reParser.getDeviceMarkList();
                if (markList != null) {
                    marksList = markList.getMarksList();
                } else {
                    mView.showRemarksFailed(-1);
                }
                mView.showRemarks(marksList);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showRemarksFailed(responseCode);
            }
        });
    }

    /**
     * Wraps the callback request in an Observable: each subscription sends a new request, success
     * emits the parsed reply once without completing, and failure emits an error carrying the
     * response code as its message and also informs the view.
     */
    Observable<Protocal2000Parser> getHosts() {
        return Observable.create(subscriber -> {
            mRequestService.GetHostList(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult response) {
                    subscriber.onNext((Protocal2000Parser) response);
                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onError(new Throwable("" + responseCode));
                    mView.showError(responseCode);
                }
            });

        });
    }

    /**
     * Same pattern as getHosts, for the MAC filter rules.
     */
    Observable<Protocal2100Parser> getMacs() {
        return Observable.create(subscriber -> {
            mRequestService.GetMacfilter(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult response) {
                    subscriber.onNext((Protocal2100Parser) response);
                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onError(new Throwable("" + responseCode));
                    mView.showError(responseCode);
                }
            });
        });
    }
    //获取节点信息
    Observable<Protocal1700Parser> getNodeStatus(){
        // Same pattern as getHosts, for the mesh node status used to fill nodeList.
        return Observable.create(subscriber -> {
            mRequestService.GetNodeStatus(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult response) {
                    subscriber.onNext((Protocal1700Parser) response);
                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onError(new Throwable("" + responseCode));
                    mView.showError(responseCode);
                }
            });
        });
    }
}
