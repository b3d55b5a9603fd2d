/*
 * Loads the mesh node list to find the master device, and handles deleting the master, rebooting
 * it, unbinding a router from the cloud account and listing the account's cloud routers. Each
 * method sends one request through mRequestService and hands the result or error code to the view
 * through its listener. Two fields carry state between callbacks: mInfo keeps the node matched by
 * the latest getMasterDev, and sendNumber counts resends of the unbind request across its retry
 * timers. Unbinding the router that is currently logged in also resets the device socket and
 * clears the stored login sn and mesh id.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;
import com.obrelor.router.network.net.NetWorkUtils;

import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MasterDevPresenter extends BaseModel implements MasterDevContract.masterDevPresenter {
    MasterDevContract.masterDevView mView;
    /**
     * Set only by getMasterDev; it is null after a lookup that matched no serial number.
     */
    private Node.MxpInfo mInfo;
    /**
     * Being a field, not a local, this counter is shared by every unbind in flight.
     */
    private int sendNumber;

    public MasterDevPresenter(MasterDevContract.masterDevView view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    /**
     * 获取主设备信息
     *
     * @param sn 主设备sn
     */
    @Override
    public void getMasterDev(final String sn) {

        // The success path casts the result to Protocal1700Parser, so the node status response
        // must be of that type.
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                List<Node.MxpInfo> infos = ((Protocal1700Parser) result).getMeshNodeList().getNodeList();
                if (null != infos && infos.size() > 0) {
                    // Counts nodes whose role is not 2, e.g. roles 1, 2, 3 give a count of 2. The
                    // count is shown even when no serial matches.
                    int size = 0;
                    // mInfo ends up as the last node whose serial equals sn. If no node matches,
                    // mInfo stays null and the view gets error 546.
                    mInfo = null;
                    for (Node.MxpInfo info : infos) {

                        // sn must not be null here, or equals throws.
                        if (sn.equals(info.getSerialNum())) {
                            mInfo = info;
                        }
                        if (info.getRole() != 2) {
                            size++;
                        }
                    }
                    if (null == mInfo) {
                        mView.showError(546);
                    } else {
                        mView.showMasterDev(mInfo);
                    }
                    mView.showNodeCount(size);
                } else {
                    // A null or empty node list gives error 546 and no node count.
                    mView.showError(546);
                }
            }

            @Override
            public void onFailure(int error) {
                mView.showError(error);
            }
        });

    }

    /**
     * 删除主设备
     *
     * @param info MxpManageList
     */
    @Override
    public void delMasterDev(Node.MxpManageList info) {
        mRequestService.GrantNodeDel(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showDelSuccess();
            }

            @Override
            public void onFailure(int error) {
                // The failure code goes to the view unchanged; the same holds for reboot below.
                mView.showDelFailed(error);
            }
        });
    }

    /**
     * 重启主路由器
     *
     * @param info MxpManageList
     */
    @Override
    public void rebootNode(Node.MxpManageList info) {
        mRequestService.RebootMesh(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.rebootNodeSuccess();
            }

            @Override
            public void onFailure(int error) {
                mView.rebootNodeFailed(error);
            }
        });
    }

    @Override
    public void unbindRouter(RouterData data) {
        // True when the router's non-empty mesh id matches the current mesh_id, or its sn matches
        // the current sn. Base info and data.getSn() must be non-null here.
        if ((!TextUtils.isEmpty(data.getMesh()) && data.getMesh().equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id))
                || data.getSn().equals(NetWorkUtils.getInstence().getBaseInfo().sn)) {
            SocketManagerDevicesServer.getInstance().resetSocket();
            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
            EMUtils.clearManagerEasyMesh();
        }
        // Clears the per-router stored values keyed by sn and, if present, by mesh id; this runs
        // for every router, current or not.
        SharedPreferencesUtils.saveSharedPrefrences("login", data.getSn(), "");
        if (!TextUtils.isEmpty(data.getMesh())) {
            SharedPreferencesUtils.saveSharedPrefrences("login", data.getMesh(), "");
        }
        // One-element arrays, final so the retry callback can resend the same ids. Exactly one
        // holds a value: mesh "m1" with sn "s1" gives meshIds ["m1"] and snID [null].
        final String meshIds[] = new String[1];
        final String snID[] = new String[1];
        //如果mesh id 为空，sn解绑
        if (TextUtils.isEmpty(data.getMesh())) {
            snID[0] = data.getSn();
        } else {//否则mesh id解绑
            meshIds[0] = data.getMesh();
        }
        mRequestService.cloudSnListDelQ(meshIds, snID, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Reset so the next unbind starts with a full retry budget.
                sendNumber = 0;
                mView.showUnbindSuccess();
            }

            @Override
            public void onFailure(final int error) {
                LogUtil.i(TAG,"unbind error = " + error);
                // Only error 19 is retried, 3 s later, with this same listener. sendNumber is
                // checked before it is incremented, so from 0 there are up to 4 retries, or 5
                // requests in all. It is reset on success and on the give-up path.
                if (error == 19 && sendNumber <= 3){
                    // this is the anonymous listener, so a resent request reports back into these
                    // same onSuccess and onFailure methods.
                    final ICompletionListener Ilistener = this;
                    Observable.timer(3000, TimeUnit.MILLISECONDS)
                            .subscribe(aLong -> {
                                mRequestService.cloudSnListDelQ(meshIds, snID, Ilistener);
                                // The counter is raised only after the resend has been issued from
                                // the timer callback; timer errors are ignored.
                                sendNumber ++;
                            }, throwable -> { });
                }else {
                    // On give-up only a toast is shown; the view gets no unbind callback.
                    CustomToast.ShowCustomToast(R.string.connectdevices_tip_unbindfailed);
                    sendNumber = 0;
                }
            }
        });
    }

    @Override
    public void getCloudList() {
        SocketManagerAssignServer.getInstance().resetSocket();
        // The CLOUD_ACCOUNT_AUTH request is sent with an empty array as its second argument.
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdRouterListAResult result1 = (CmdRouterListAResult) result;
                List<RouterData> cloudDevs = new ArrayList<>();
                // A null result still reaches the view, as an empty list.
                if (result1 != null) {
                    for (CmdRouterListAResult.DevInfo devInfo : result1.devs) {
                        RouterData cloudData = new RouterData();

                        // Installs an empty base info with sn "" so the sn comparison below cannot
                        // meet a null. Later loop passes skip this, since sn is then non-null.
                        if (NetWorkUtils.getInstence().getBaseInfo() == null || NetWorkUtils.getInstence().getBaseInfo().sn == null) {
                            NetWorkUtils.getInstence().setBaseInfo(new Protocal0100Parser());
                            NetWorkUtils.getInstence().getBaseInfo().sn = "";
                        }

                        // A router is selected when its sn equals the current sn, or its non-empty
                        // mesh equals the current mesh_id.
                        cloudData.setFirm(devInfo.product).setSn(devInfo.sn)
                                .setShared(devInfo.isShared).setMark(devInfo.mark).setLocal(false)
                                .setOnline(devInfo.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE)
                                .setSelected(devInfo.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)
                                        || (!TextUtils.isEmpty(devInfo.mesh) && devInfo.mesh.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id)));
                        // The 2.4 GHz "wifi" SSID is preferred over "wifi-5g". With neither key,
                        // the SSID is not set.
                        if (null != devInfo.features){
                            if (devInfo.features.containsKey("wifi")) {
                                cloudData.setSsid(devInfo.features.get("wifi").ssid);
                            }else if (devInfo.features.containsKey("wifi-5g")) {
                                cloudData.setSsid(devInfo.features.get("wifi-5g").ssid);
                            }
                        }

                        cloudData.setBindTime(devInfo.bindtime).setMesh(devInfo.mesh).setAddr(devInfo.addr);
                        cloudDevs.add(cloudData);
                    }
                }
                // Routers reach the view in the order of result1.devs.
                mView.addCloudRouters(cloudDevs);
            }

            @Override
            public void onFailure(int error) {
                mView.ErrorHandle(error);
            }
        });
    }
}
